package analytics.event;

import android.content.SharedPreferences;

public class StringHelper {

    /**
     * Appends both strings to the builder and returns its content.
     * @param stringBuilder Builder to append to
     * @param str1 First string to append
     * @param str2 Second string to append
     * @return Content of the builder
     */
    public static String appendAll(StringBuilder stringBuilder, String str1, String str2) {
        stringBuilder.append(str1);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    /**
     * Create a new StringBuilder with initial value.
     * @param str1 Initial string value
     * @return StringBuilder instance
     */
    public static StringBuilder newBuilder(String str1) {
        return new StringBuilder().append(str1);
    }

    /**
     * SharedPreferences helper for string storage.
     * @param sp SharedPreferences to write to
     * @param key SharedPreferences key
     * @param value String value to store
     */
    public static void putStringPref(SharedPreferences sp, String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

}
