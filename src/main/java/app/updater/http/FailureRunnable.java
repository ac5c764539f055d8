package app.updater.http;

import android.util.Log;

public class FailureRunnable implements Runnable {
    public final DownloadCallback callback;
    public final Exception exception;

    public FailureRunnable(DownloadCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.e(OkHttpManager.getTag(), "onFailure:" + exception.getMessage());
        if ("Socket closed".equals(exception.getMessage())) {
            callback.listener.onCancel();
        }
        else {
            callback.listener.onError(exception.toString());
        }

    }
}
