/*
 * A ThreadPoolExecutor whose shutdown methods do nothing, so shared pools keep accepting and
 * running tasks. Unless a handler is passed, it aborts rejected tasks.
 */
package thread.pool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SafeThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * AbortPolicy throws RejectedExecutionException to the submitter; the six-argument constructor
     * uses it when no handler is passed.
     */
    public static final RejectedExecutionHandler abortHandler = new AbortPolicy();

    // Shared pools ignore shutdown requests.
    public void shutdown() {
    }

    /**
     * Neither interrupts workers nor drains the queue; the fresh list it returns is always empty.
     */
    public List<Runnable> shutdownNow() {
        return new ArrayList<>();
    }

    public SafeThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory, abortHandler);
    }

    public SafeThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
