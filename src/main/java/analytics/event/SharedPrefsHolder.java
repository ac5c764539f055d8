/*
 * Shares one static SharedPreferences reference, null until assigned.
 */
package analytics.event;

import android.content.SharedPreferences;

public final class SharedPrefsHolder {

    public static SharedPreferences prefs;
}
