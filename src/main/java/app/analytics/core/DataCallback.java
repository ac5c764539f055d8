/*
 * Listener for event results, header identity updates, key-value changes, A/B test values and
 * config readiness, each delivered through its own method.
 */
package app.analytics.core;

import org.json.JSONObject;

public interface DataCallback {
    void onEventResult(boolean success, JSONObject result);

    void onHeaderUpdated(boolean first, String deviceId, String installId, String sessionId, String userId, String aid, String udid);

    void onKeyValueChanged(String key, String value);

    void onAbTestChanged(String abVersion, String abConfig, String abSdkVersion);

    void onConfigChanged(boolean ready, JSONObject data);
}
