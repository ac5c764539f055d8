/*
 * Runs on the main thread after OkHttp's onFailure. It reports a cancelled call as onCancel and
 * any other failure as onError, passing the exception's toString (class name plus message, such as
 * "java.net.SocketTimeoutException: timeout").
 */
package app.updater.http;

import java.io.IOException;

import okhttp3.Call;

public class CancelOrFailRunnable implements Runnable {
    public final DownloadCallback callback;
    public final Call call;
    public final IOException exception;

    public CancelOrFailRunnable(DownloadCallback callback, Call call, IOException exception) {
        this.callback = callback;
        this.call = call;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Checks for cancellation first, because cancelCall makes OkHttp fail the call with an
        // IOException too.
        if (call.isCanceled()) {
            callback.listener.onCancel();
        }
        else {
            callback.listener.onError(exception.toString());
        }

    }
}
