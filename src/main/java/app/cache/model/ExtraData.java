/*
 * Public holder pairing a JSON payload with a deprecated text label.
 */
package app.cache.model;

import org.json.JSONObject;

public final class ExtraData {
    @Deprecated
    public String label;
    public JSONObject json;
}
