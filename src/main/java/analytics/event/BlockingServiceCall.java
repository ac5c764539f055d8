/*
 * Turns an asynchronous service bind into a synchronous call on a worker thread. call() binds with
 * the stored intent and waits on a single-count latch until a BlockingConnection callback releases
 * it. It then runs the converter's remote call on the bound service and unbinds on every path
 * after a successful bind. toService runs inside the connection callback and callService on the
 * calling thread. Each failure is swallowed and returned as null.
 */
package analytics.event;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

/**
 * bindService -> 等待 ServiceConnection 回调拿到 Binder 并转换为服务接口 -> 调用远程方法 -> unbindService
 */
public final class BlockingServiceCall<SERVICE, RESULT> {

    public final Context context;
    public final Intent intent;
    public final Converter<SERVICE, RESULT> converter;
    public final CountDownLatch latch;

    public BlockingServiceCall(Context context, Intent intent, Converter<SERVICE, RESULT> converter) {
        this.context = context;
        this.intent = intent;
        this.converter = converter;
        // The latch is created once and never reset, so each instance serves a single call(); a
        // second call finds it already at zero and does not wait.
        latch = new CountDownLatch(1);
    }

    public RESULT call() {
        // Connection callbacks arrive on the main thread, so awaiting the latch there would block
        // the thread that must release it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 不在主线程中阻塞等待
            return null;
        }
        BlockingServiceCall<SERVICE, RESULT>.BlockingConnection conn;
        try {
            conn = new BlockingConnection(latch ,converter);
            // A service that is missing or refuses the bind never calls back, so there is nothing
            // to wait for.
            if (!context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                unbind(conn);
                return null;
            }
            // Released by onServiceConnected, onServiceDisconnected or onNullBinding.
            latch.await();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
        try {
            // conn.service is still null here when toService threw, or when onServiceDisconnected
            // or onNullBinding did the release, so callService can receive null.
            return converter.callService(conn.service);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            unbind(conn);
        }
    }

    /**
     * Accepts a null connection and swallows unbind errors, so it can run from any exit path
     * without replacing the result.
     */
    public final void unbind(@Nullable BlockingServiceCall<SERVICE, RESULT>.BlockingConnection conn) {
        try {
            if (null != conn) {
                context.unbindService(conn);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * toService adapts the raw binder inside onServiceConnected; callService runs after the latch
     * opens, and any exception it throws becomes a null result of call().
     */
    public interface Converter<T, RESULT> {

         T toService(IBinder binder);
         RESULT callService(T t) throws RemoteException;
    }

    public class BlockingConnection implements ServiceConnection{

        public final CountDownLatch latch;
        public final Converter<SERVICE, RESULT> converter;
        @Nullable
        public SERVICE service;

        public BlockingConnection(CountDownLatch latch, Converter<SERVICE, RESULT> converter) {
            this.latch = latch;
            this.converter = converter;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.e(LogTags.TAG, "ServiceBlockBinder#onServiceConnected " + name, null);
            try {
                 service = converter.toService(binder);
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.e(LogTags.TAG, "ServiceBlockBinder#onServiceConnected", e);
            } finally {
                try {
                    // Counting down in finally releases the waiting caller even when conversion
                    // fails, leaving service null.
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.e(LogTags.TAG, "ServiceBlockBinder#onServiceDisconnected" + name, null);
            try {
                latch.countDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // No binder will follow; the waiter is released with service still null.
            latch.countDown();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // 不考虑
        }
    }
}
