package analytics.event;

import android.util.Log;

public final class Logger {
    public static LogSink s = new LogSink.Default();
    public static int level = Log.VERBOSE;

    public static void d(String tag, String message) {
        LogSink sink = s;
        if (sink != null && level <= Log.VERBOSE) ((LogSink.Default) sink).debug(tag, message, null);
    }

    public static void e(String tag, String message, Throwable th) {
        LogSink sink = s;
        if (sink != null && level <= Log.ERROR) ((LogSink.Default) sink).error(tag, message, th);
    }
}
