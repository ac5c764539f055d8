/*
 * Downloads an update APK and starts its installation. init stores the application context and
 * returns one shared instance, and chained setters give it a URL, a save path and a progress
 * listener. download cancels any request still running under the AppUpdater.class tag, picks a
 * default path if none is set, and enqueues the request through OkHttpManager. Its listener
 * updates the static downloading flag and forwards each event to the static progress listener.
 * installApk is independent of download: it opens the system installer for a file path and reports
 * back through an InstallListener.
 */
package app.updater;

import app.updater.activity.ActivityResultHelper;
import app.updater.activity.ActivityResultListener;
import app.updater.activity.FileUtils;
import app.updater.http.DownloadListener;
import app.updater.http.OkHttpManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppUpdater {
    public static final String TAG = "AppUpdater";
    /**
     * Created only on the first init call and returned by every later one.
     */
    public static AppUpdater instance = null;
    /**
     * Reassigned on every init call. download needs it to build the default save path, so init
     * must run first.
     */
    public static Context appContext;
    /**
     * Static, so setProgressListener on any instance replaces the single listener that every
     * download reports to.
     */
    public static DownloadProgressListener progressListener;
    public String downloadUrl;
    public String savePath;
    /**
     * Set true on start and on each progress event, and false on error, cancel or completion.
     * download reads it to decide whether to cancel an earlier request.
     */
    public static boolean downloading = false;

    /**
     * Returns the value it was given.
     */
    public static boolean setDownloading(boolean downloading) {
        AppUpdater.downloading = downloading;
        return downloading;
    }

    public static DownloadProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * Lets the anonymous download listener read the savePath field of the instance that started
     * the download.
     */
    public static String getSavePath(AppUpdater appUpdater) {
        return appUpdater.savePath;
    }

    public static String getTag() {
        return TAG;
    }

    public interface DownloadProgressListener {
        void onStart();

        void onLoading(long total, long current);

        void onComplete(String filePath);

        void onFail(Exception e);

        void onCancel();
    }

    public interface InstallListener {
        void onSuccess();

        void onFail(Exception e);
    }

    /**
     * listener may be null. An exception from building the URI or launching the installer goes to
     * onFail. onSuccess fires for every result code, which is only logged.
     */
    public static void installApk(Activity activity, String apkPath,final InstallListener listener) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = null;
            File file = new File(apkPath);
            // 7.0 起需要通过 FileProvider 提供 Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the installer activity read the content URI this intent carries.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".updateFileProvider", for example
                // "my.app.updateFileProvider". It must match a provider declared with that
                // authority, or getUriForFile throws and the catch below reports it.
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updateFileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            // Adds a headless fragment to the activity so the installer's result comes back to the
            // listener below.
            ActivityResultHelper activityResultHelper = new ActivityResultHelper(activity);
            activityResultHelper.startForResult(intent, new ActivityResultListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    Log.i(getTag(), "onActivityResult:" + resultCode);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFail(e);
            }
        }
    }

    /**
     * Uses the same tag that download registers its call under.
     */
    public static void cancelRequests() {
        OkHttpManager.cancelCall(AppUpdater.class);
    }

    /**
     * Keeps only the application context, so no activity is held. A later call returns the
     * existing instance with its URL and save path unchanged.
     */
    public static AppUpdater init(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }



    public AppUpdater setProgressListener(AppUpdater.DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public AppUpdater setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public AppUpdater setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }


    /**
     * init must have run, and downloadUrl should be set before this call.
     */
    public void download() {
        if (downloading) {
            // Cancels the earlier download so two requests do not write to the same file.
            cancelRequests();
        }
        if (TextUtils.isEmpty(savePath)) {
            // The default path is FileUtils' download directory plus "/update.apk". Once chosen,
            // it stays in savePath for later downloads.
            savePath = FileUtils.getDownloadDir(appContext) + "/update.apk";
        }
        // Asks FileUtils to delete any file already at the path before the new download.
        FileUtils.deleteFile(new File(savePath));
        OkHttpManager.newInstance().setFilePath(savePath)
                .setUrl(downloadUrl).setTag(AppUpdater.class)
                .enqueue(new DownloadListener() {

                    // Holds the integer percent from the previous progress call, so progress
                    // events can be thinned.
                    public int lastPercent = 0;

                    @Override
                    public void onStart() {
                        setDownloading(true);
                        if (AppUpdater.getProgressListener() != null) {
                            AppUpdater.getProgressListener().onStart();
                        }
                    }

                    @Override
                    public void onProgress(long current, long total, boolean done) {
                        setDownloading(true);
                        if (AppUpdater.getProgressListener() != null) {
                            // Integer percent of the download. For example, current 512000 and
                            // total 2048000 give 25. The product is computed as a long before the
                            // cast.
                            int percent = (int) (100 * current / total);
                            // Reports only when the whole percent has gone up. If the last value
                            // was 24 and this one is 25, onLoading fires; a further call still at
                            // 25 is skipped.
                            if (percent - lastPercent >= 1) {
                                AppUpdater.getProgressListener().onLoading(total, current);
                            }
                            // Updated on every call, even when nothing was reported.
                            lastPercent = percent;
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        setDownloading(false);
                        if (AppUpdater.getProgressListener() != null) {
                            AppUpdater.getProgressListener().onFail(new Exception(errorInfo));
                        }
                    }


                    @Override
                    public void onCancel() {
                        setDownloading(false);
                        if (AppUpdater.getProgressListener() != null) {
                            AppUpdater.getProgressListener().onCancel();
                        }
                    }

                    @Override
                    public void onComplete(String result) {
                        setDownloading(false);
                        if (AppUpdater.getProgressListener() != null) {
                            // Passes the save path rather than result, because the completion
                            // runnable sends an empty string.
                            AppUpdater.getProgressListener().onComplete(AppUpdater.getSavePath(AppUpdater.this));
                        }
                    }
                });
    }

}
