/*
 * Holds a shared static pool configured like BinderConnection's but as a separate instance. Having
 * no other members and being abstract, the class only holds this executor.
 */
package app.task.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {

    // 核心线程池大小为0，最大线程数为3，空闲时间为60秒的ThreadPoolExecutor
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, // corePoolSize 核心线程池中的线程数量
            3, // maximumPoolSize 最大线程池中的线程数量
            60L, TimeUnit.SECONDS, // 当前线程数量大于核心线程池中的线程数量时的存活时间
            new LinkedBlockingQueue<>(2048), // 工作队列，阻塞队列容量为2048
            new ThreadPoolExecutor.DiscardPolicy() // 拒绝策略
    );
}
