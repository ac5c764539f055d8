/*
 * Sends debug and error messages to a replaceable static sink, gated by a static level threshold.
 */
package analytics.event;

import android.util.Log;

public final class Logger {
    /**
     * Both methods cast sink to LogSink.Default, so assigning another LogSink type makes them
     * throw ClassCastException.
     */
    public static LogSink sink = new LogSink.Default();
    /**
     * At VERBOSE both d and e log; any higher level silences d.
     */
    public static int level = Log.VERBOSE;

    public static void d(String tag, String message) {
        if (sink != null && level <= Log.VERBOSE) ((LogSink.Default) sink).debug(tag, message, null);
    }

    public static void e(String tag, String message, Throwable th) {
        if (sink != null && level <= Log.ERROR) ((LogSink.Default) sink).error(tag, message, th);
    }
}
