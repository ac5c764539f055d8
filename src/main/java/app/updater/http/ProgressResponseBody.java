/*
 * Wraps an OkHttp body so that each read reports the bytes read so far to the listener on the main
 * handler. Content type and length pass straight through from the wrapped body. source() builds
 * the counting source once and returns it on every later call, so the count is not restarted.
 */
package app.updater.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final DownloadListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created on first use and reused afterwards.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(progressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    // 读取时统计已读字节数，并在主线程回调进度
    private Source progressSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, and no callback is posted.
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                    // Copied into finals because the posted Runnable runs later, after
                    // totalBytesRead may have grown.
                    final long current = totalBytesRead;
                    // When the length is unknown (-1), the done flag passed to the listener stays
                    // false.
                    final long total = contentLength();
                    OkHttpManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, with total 1000 and reads of 400 and 600, the listener
                            // gets (400, 1000, false) and then (1000, 1000, true).
                            listener.onProgress(current, total, current == total);
                        }
                    });
                }
                return bytesRead;
            }
        };
    }
}
