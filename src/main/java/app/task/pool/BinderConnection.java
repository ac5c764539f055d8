/*
 * Receives a bound service's IBinder and, through a small shared thread pool, puts it on a
 * one-slot queue that other code can take from.
 */
package app.task.pool;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BinderConnection implements ServiceConnection {
    /**
     * Runs at most three threads, which die after 60 idle seconds. Up to 2048 tasks can wait, and
     * DiscardPolicy silently drops any more.
     */
    public static final ThreadPoolExecutor callbackExecutor = new ThreadPoolExecutor(
            0,
            3,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(2048),
            new ThreadPoolExecutor.DiscardPolicy());

    public boolean connected = false;
    /**
     * Capacity one: offer returns false without blocking when a binder is already queued, so a
     * later binder is lost until the first is taken.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    /**
     * 连接回调
     **/
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Queued on the pool so the connection callback returns at once.
        callbackExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    String s = "onServiceConnected " + System.currentTimeMillis();
                    binderQueue.offer(binder); // 将 binder 对象添加到队列中
                } catch (Throwable e) {
                    String s = "onServiceConnected  " + e.getClass().getSimpleName();
                }
            }
        });
    }

    /**
     * 短暂且意外地与应用程序的连接丢失（例如进程崩溃，被杀死或资源正在回收）
     **/
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        String s = "onServiceDisconnected " + System.currentTimeMillis();
    }
}
