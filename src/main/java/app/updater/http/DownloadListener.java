/*
 * Abstract callbacks for a download. The start, error, cancel and completion calls are posted to
 * the main thread by OkHttpManager and the runnables.
 */
package app.updater.http;

public abstract class DownloadListener {

    public abstract void onStart();

    public abstract void onProgress(long current, long total, boolean done);

    public abstract void onError(String errorInfo);

    public abstract void onCancel();

    public abstract void onComplete(String result);
}
