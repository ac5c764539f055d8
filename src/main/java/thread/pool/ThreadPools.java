/*
 * Builds the process-wide executors once, in a static initializer: an I/O-sized main pool, a
 * CPU-sized pool, a two-thread download pool, a single-thread serial pool and a low-priority
 * background pool. Pool sizes derive from the available processor count, each pool gets its own
 * named thread factory, and every pool lets idle core threads end after 30 seconds. All five are
 * SafeThreadPoolExecutor instances, so shutdown calls on them do nothing. The main, CPU and
 * download pools send rejected tasks to a fallback handler, while the serial and background pools
 * use the abort handler.
 */
package thread.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static final int cpuCount;
    public static final int safeCpuCount;
    public static final int ioCorePoolSize;
    public static final int ioMaxPoolSize;
    public static final int cpuCorePoolSize;
    public static final int cpuMaxPoolSize;
    public static final NamedThreadFactory defaultThreadFactory;
    public static final NamedThreadFactory cpuThreadFactory;
    public static final NamedThreadFactory scheduledThreadFactory;
    public static final NamedThreadFactory downloadThreadFactory;
    public static final NamedThreadFactory serialThreadFactory;
    public static final PriorityThreadFactory backgroundThreadFactory;
    public static final BlockingQueue<Runnable> defaultQueue;
    public static final BlockingQueue<Runnable> cpuQueue;
    public static final BlockingQueue<Runnable> downloadQueue;
    public static final RejectedExecutionHandler fallbackRejectionHandler;
    public static ExecutorService mainExecutor;
    public static ExecutorService cpuExecutor;
    public static ExecutorService downloadExecutor;
    public static ExecutorService serialExecutor;
    public static ExecutorService backgroundExecutor;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // Guards against a non-positive processor count so the size math below always starts from
        // at least 1.
        safeCpuCount = (cpuCount <= 0) ? 1 : cpuCount;
        // The I/O pool base is processors minus one, clamped to 2..6. With 8 processors,
        // min(7,6)=6 gives core 12 and max 25; with 1 processor, max(2,0)=2 gives core 4 and max
        // 9.
        int ioPool = Math.max(2, Math.min(safeCpuCount - 1, 6));
        ioCorePoolSize = ioPool * 2;
        ioMaxPoolSize = (ioCorePoolSize * 2) + 1;
        // The CPU core size is processors minus one, clamped to 2..3, while the maximum grows with
        // the full count: 8 processors give core 3 and max 17.
        int cpuPool = Math.max(2, Math.min(safeCpuCount - 1, 3));
        cpuCorePoolSize = cpuPool;
        cpuMaxPoolSize = (safeCpuCount * 2) + 1;
        defaultThreadFactory = new NamedThreadFactory("TTDefaultExecutors");
        cpuThreadFactory = new NamedThreadFactory("TTCpuExecutors");
        scheduledThreadFactory = new NamedThreadFactory("TTScheduledExecutors");
        downloadThreadFactory = new NamedThreadFactory("TTDownLoadExecutors");
        serialThreadFactory = new NamedThreadFactory("TTSerialExecutors");
        backgroundThreadFactory = new PriorityThreadFactory("TTBackgroundExecutors");
        // These queues are unbounded, and ThreadPoolExecutor only adds threads beyond the core
        // size when its queue refuses a task, so these pools queue work rather than grow toward
        // their maximum sizes.
        defaultQueue = new LinkedBlockingQueue<>();
        cpuQueue = new LinkedBlockingQueue<>();
        downloadQueue = new LinkedBlockingQueue<>();
        // Runs each rejected task on a fresh cached thread pool created for that rejection,
        // instead of throwing to the submitter.
        fallbackRejectionHandler = new RejectedExecutionHandler() {
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                Executors.newCachedThreadPool().execute(runnable);
            }
        };
        mainExecutor = new SafeThreadPoolExecutor(ioCorePoolSize, ioMaxPoolSize, 30, TimeUnit.SECONDS, defaultQueue, defaultThreadFactory, fallbackRejectionHandler);
        ((SafeThreadPoolExecutor) mainExecutor).allowCoreThreadTimeOut(true);
        cpuExecutor = new SafeThreadPoolExecutor(cpuCorePoolSize, cpuMaxPoolSize, 30, TimeUnit.SECONDS, cpuQueue, cpuThreadFactory, fallbackRejectionHandler);
        ((SafeThreadPoolExecutor) cpuExecutor).allowCoreThreadTimeOut(true);
        Executors.newScheduledThreadPool(3, scheduledThreadFactory);
        downloadExecutor = new SafeThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, downloadQueue, downloadThreadFactory, fallbackRejectionHandler);
        ((SafeThreadPoolExecutor) downloadExecutor).allowCoreThreadTimeOut(true);
        // The six-argument constructor applies SafeThreadPoolExecutor's abort handler, so a
        // rejected task here throws RejectedExecutionException; the one thread runs tasks in
        // submission order.
        serialExecutor = new SafeThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),serialThreadFactory);
        ((SafeThreadPoolExecutor) serialExecutor).allowCoreThreadTimeOut(true);
        // With zero core threads and an unbounded queue, ThreadPoolExecutor starts a worker only
        // when none is running, so background tasks typically run one at a time.
        backgroundExecutor = new SafeThreadPoolExecutor(0, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), backgroundThreadFactory);
        ((SafeThreadPoolExecutor) backgroundExecutor).allowCoreThreadTimeOut(true);
    }

    public static ExecutorService getMainExecutor() {
        return mainExecutor;
    }

    /**
     * Creates non-daemon threads named prefix-pool-Thread-n that lower their own priority to the
     * Android background level when they start.
     */
    public static class PriorityThreadFactory implements ThreadFactory {

        /**
         * Static, so pool numbers are shared by all PriorityThreadFactory instances but counted
         * separately from NamedThreadFactory; threadNumber counts per factory from 1.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public PriorityThreadFactory(String prefix) {
            SecurityManager sMgr = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            this.group = sMgr != null ? sMgr.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = prefix + "-" + poolNumber.getAndIncrement() + "-Thread-";
        }

        public Thread newThread(Runnable runnable) {
            // A stack size of 0 means the stack size argument is ignored.
            Thread t = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0) {
                public void run() {
                    // Runs on the new thread because this call sets the calling thread's priority.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            // New threads inherit daemon status from the creating thread, so it is reset to keep
            // pool threads non-daemon.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            return t;
        }
    }

    /**
     * Pool numbers follow creation order across all NamedThreadFactory instances. If the static
     * block above creates the first ones, default gets 1, cpu 2, scheduled 3, download 4 and
     * serial 5, giving thread names like TTCpuExecutors-2-Thread-1.
     */
    public static class NamedThreadFactory implements ThreadFactory {

        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String prefix) {
            SecurityManager sMgr = System.getSecurityManager();
            this.group = sMgr != null ? sMgr.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = prefix + "-" + poolNumber.getAndIncrement() + "-Thread-";
        }

        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // Priority is inherited from the creating thread, so it is reset to NORM_PRIORITY
            // whichever thread triggers the creation.
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
