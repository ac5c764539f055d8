/*
 * Holds an app's platform, version and info and serializes them into a JSON object under short
 * keys, returning null if building the object throws.
 */
package app.cache.model;

import org.json.JSONObject;

public final class AppAttributes {
    public String info;
    public int platform;
    public String version;

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("att_pl", this.platform);
            json.put("att_ver", this.version);
            json.put("att_inf", this.info);
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
