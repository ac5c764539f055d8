/*
 * Receives a string map result or an exception, annotated for worker threads.
 */
package sdk.telemetry.request.callback;

import androidx.annotation.WorkerThread;

import java.util.Map;

public interface Callback2 {
    @WorkerThread
    void onResult(Map<String, String> map, Exception exception);
}
