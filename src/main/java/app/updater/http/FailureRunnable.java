/*
 * Runs on the main thread after a failure inside onResponse. It logs the exception message, then
 * reports onCancel if the call was cancelled and onError with the exception's toString otherwise.
 */
package app.updater.http;

import android.util.Log;

import okhttp3.Call;

public class FailureRunnable implements Runnable {
    public final DownloadCallback callback;
    public final Call call;
    public final Exception exception;

    public FailureRunnable(DownloadCallback callback, Call call, Exception exception) {
        this.callback = callback;
        this.call = call;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.e(OkHttpManager.getTag(), "onFailure:" + exception.getMessage());
        if (call.isCanceled()) {
            callback.listener.onCancel();
        }
        else {
            callback.listener.onError(exception.toString());
        }

    }
}
