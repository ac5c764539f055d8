/*
 * Holds one shared thread pool with equal core and maximum size, at least five threads or the
 * processor count if higher, and a queue capped at 128 waiting tasks.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {
    public static final int poolSize = Math.max(Runtime.getRuntime().availableProcessors(), 5);

    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128));

    static {
        new Handler(Looper.getMainLooper());
    }

}
