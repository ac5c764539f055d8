package app.analytics.event;

import org.json.JSONObject;

public class JsonValueReader {

    /**
     * def when the key is missing or its value is not of the given type.
     */
    public static <T> T getValue(JSONObject json, String key, T def, Class<T> valueType) {
        Object value = json.opt(key);
        return valueType.isInstance(value) ? valueType.cast(value) : def;
    }
}
