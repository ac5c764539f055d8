/*
 * Wraps Log.d and Log.w so they write only when the public static enabled flag is true; the flag
 * is false by default and callers may set it directly.
 */
package app.permission.log;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = false;

    public static void debug(String key, String value){
        if (enabled){
            Log.d(key, value);
        }
    }

    public static void warn(String key, String value){
        if (enabled){
            Log.w(key, value);
        }
    }

    public static boolean isEnabled(){
        return enabled;
    }
}
