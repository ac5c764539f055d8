/*
 * Holds one process-wide error logger and a debuggable flag, both set by init; log forwards each
 * message to that logger once it is set, and until then echoes to logcat only in debuggable
 * builds.
 */
package analytics.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import app.analytics.core.ErrorLogger;

public class IdLog {
    public static ErrorLogger logger;
    public static boolean debuggable;

    /**
     * The first digit of 6020290 is '6', which is not below '4', so this always evaluates to
     * 16019889.
     */
    public static final int buildVersion = String.valueOf(6020290).charAt(0) >= '4' ? 16019889 : 6020290;

    public static void init(Context context, @NonNull ErrorLogger errorLogger) {
        try {
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignore) {
            debuggable = true;
        }
        logger = errorLogger;
    }

    public static void log(String msg, Throwable tr) {
        ErrorLogger current = logger;
        if (current != null) {
            current.onError(msg, tr);
        } else if (debuggable) {
            // Without a logger, messages go to logcat in debuggable builds only
            Log.d("AppLog", msg, tr);
        }
    }
}
