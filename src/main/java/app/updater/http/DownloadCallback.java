/*
 * An OkHttp callback that writes a download's response body to a file. OkHttp calls it off the
 * main thread. Every outcome is posted to the main handler as a runnable, so the listener's
 * completion, error and cancel methods run on the UI thread. A failure before any response goes to
 * CancelOrFailRunnable. A bad status or a failure while writing goes to FailureRunnable, and a
 * complete write goes to EmptyCompleteRunnable.
 */
package app.updater.http;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final String filePath;
    public final DownloadListener listener;

    public DownloadCallback(OkHttpManager manager, DownloadListener listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(OkHttpManager.getTag(), "onFailure:" + e.toString());
        OkHttpManager.getMainHandler().post(new CancelOrFailRunnable(this, call, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] buf = new byte[2048];
        // Creates the parent directories and an empty file before the stream opens.
        OkHttpManager.ensureFile(filePath);// 确保文件是存在的,先创建

        InputStream is = null;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            // An error status (404, 500...) is a failure, not the APK.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            response.body().contentLength();
            File file = new File(filePath);
            // Opening the stream truncates any earlier content at the path.
            fos = new FileOutputStream(file);

            int len;
            // Copies the body in chunks of at most 2048 bytes until read returns -1 at end of
            // stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            fos.flush();
            // Posted only after the last chunk has been flushed to the file.
            OkHttpManager.getMainHandler().post(new EmptyCompleteRunnable(this));
        } catch (Exception e) {
            OkHttpManager.getMainHandler().post(new FailureRunnable(this, call, e));
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }

        }

    }
}
