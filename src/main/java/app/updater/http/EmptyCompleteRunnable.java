/*
 * Posted after a download finishes writing, so the listener's onComplete runs on the main thread
 * with an empty result string.
 */
package app.updater.http;

public class EmptyCompleteRunnable implements Runnable {
    public final DownloadCallback callback;

    public EmptyCompleteRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.onComplete("");
    }
}
