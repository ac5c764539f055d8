/*
 * Submits non-null tasks to the shared main executor from ThreadPools.
 */
package thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundRunner implements Runnable {
    public static ExecutorService executor = ThreadPools.getMainExecutor();

    static {
        ThreadPools.getMainExecutor();
        new AtomicInteger();
    }

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            // submit wraps the task in a Future that is dropped here, so an exception the task
            // throws is stored in that Future rather than reaching the thread.
            executor.submit(runnable);
        }
    }

    @Override
    public void run() {
    }
}
