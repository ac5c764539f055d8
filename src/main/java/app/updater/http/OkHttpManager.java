/*
 * Runs file downloads with OkHttp. newInstance creates a fresh manager with its own RequestModel,
 * and chained setters fill in the URL, tag and file path. enqueue stores the listener, using a
 * no-op one for null, and calls execute. execute builds a client with 30-second timeouts and an
 * interceptor that wraps each response body for progress, and posts onStart to the main thread. It
 * then records the Call in a static map under its tag and enqueues a DownloadCallback. cancelCall
 * uses that map to cancel and forget a call by tag. The map, the main-thread Handler and the last
 * created instance are static, so all managers share them.
 */
package app.updater.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpManager {
    public static final String TAG = "AppUpdater";
    /**
     * Keyed by request tag. Putting a new call under an existing tag replaces the old entry, and
     * entries are removed only by cancelCall.
     */
    public static HashMap<Object, Call> calls = new HashMap<>();
    public RequestModel requestModel;
    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each newInstance call, so it holds only the most recently created manager.
     */
    public static OkHttpManager instance;
    /**
     * Ignores every event. enqueue substitutes it for a null listener.
     */
    public DownloadListener defaultListener = new DownloadListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long current, long total, boolean done) {

        }

        @Override
        public void onError(String errorInfo) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(String result) {

        }
    };

    public static String getTag() {
        return TAG;
    }

    public OkHttpManager() {
        this.requestModel = new RequestModel();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void ensureFile(String filePath) {
        createFile(filePath);
    }

    /**
     * Does nothing if no call is stored under the tag, and swallows any exception. After cancel,
     * OkHttp fails the call, and the runnables then report onCancel.
     */
    public static void cancelCall(Object tag) {
        try {
            if (calls !=null && calls.size() > 0) {
                if (calls.containsKey(tag)) {
                    Call call = calls.get(tag);
                    if (call != null) {
                        if (!call.isCanceled()) {
                            call.cancel();
                        }

                        calls.remove(tag);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void createFile(String file) {
        // The parent directory is everything up to and including the last "/". For example,
        // "/data/dl/update.apk" gives "/data/dl/".
        File dir = new File(file.substring(0, file.lastIndexOf("/") + 1));
        File newFile = new File(file);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (!newFile.exists()) {
            try {
                // A failure here is only printed. Opening the output stream later is what surfaces
                // it.
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @NonNull
    public static OkHttpClient.Builder createClientBuilder() {
        // 设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 30 seconds.
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        return builder;
    }

    /**
     * A new manager per request keeps request models from being shared between downloads.
     */
    public static OkHttpManager newInstance() {
        instance = new OkHttpManager();
        return instance;
    }


    /**
     * The URL must be set first; Request.Builder rejects a missing or malformed one. enqueue is
     * the entry point that makes sure a listener is present.
     */
    public final void execute() {
        if (this.requestModel == null) {
            throw new NullPointerException("OkhttpRequestModel初始化失败");
        }
        String url = this.requestModel.getUrl();
        Object tag = this.requestModel.getTag();
        if (tag == null) {
            // Untagged requests are stored under their URL, so cancelCall(url) can cancel them.
            tag = url;
        }

        final Map<String, String> headers = this.requestModel.getHeaders();
        final String filePath = this.requestModel.getFilePath();
        final DownloadListener listener = this.requestModel.getListener();
        final OkHttpClient.Builder clientBuilder = createClientBuilder();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        // 设置加载拦截器
        clientBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            }
        });
        // onStart is posted before the call is enqueued, and it runs on the main thread.
        OkHttpManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        Call call = clientBuilder.build().newCall(requestBuilder.get().build());
        // Registered before enqueue, so cancelCall can find the call as soon as this method
        // returns.
        OkHttpManager.calls.put(tag, call);
        call.enqueue(new DownloadCallback(this, listener, filePath));
    }


    public OkHttpManager setFilePath(String filePath) {
        this.requestModel.setFilePath(filePath);
        return this;
    }

    public void enqueue(DownloadListener listener) {
        if (listener == null) {
            listener = this.defaultListener;
        }

        this.requestModel.setListener(listener);
        this.execute();
    }


    public OkHttpManager setTag(Object tag) {
        this.requestModel.setTag(tag);
        return this;
    }

    public OkHttpManager setUrl(String url) {
        this.requestModel.setUrl(url);
        return this;
    }

}
