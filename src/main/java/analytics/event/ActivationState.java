package analytics.event;

import android.app.Application;
import android.text.TextUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header sent with every batch, and the device and session ids.
 */
public class ActivationState {
    public final JSONObject headerData = new JSONObject();
    /**
     * When set, AppLog reads ab_sdk_version from the header instead of the ConfigStore.
     */
    public boolean abFromHeader;
    public final ConfigStore configStore;
    public boolean simSerialNumberEnabled;
    /**
     * Set once the collector has taken a batch with this header.
     */
    public volatile boolean started;

    private final String sessionId = UUID.randomUUID().toString();
    private final String sessionKey = UUID.randomUUID().toString();

    public ActivationState(Application application, ConfigStore configStore) {
        this.configStore = configStore;
        putParam("aid", configStore.initConfig.getAppId());
        putParam("channel", configStore.initConfig.getChannelName());
        putParam("device_id", getDeviceId());
        String abSdkVersion = configStore.getAbSdkVersion();
        putParam("ab_sdk_version", TextUtils.isEmpty(abSdkVersion) ? null : abSdkVersion);
    }

    /**
     * Made on the first start and kept in the SharedPreferences after that.
     */
    public synchronized String getDeviceId() {
        String deviceId = configStore.prefs.getString("device_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            StringHelper.putStringPref(configStore.prefs, "device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * A new session starts with each process.
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isStarted() {
        return started;
    }

    public JSONObject getHeader() {
        synchronized (headerData) {
            try {
                return new JSONObject(headerData.toString());
            } catch (JSONException e) {
                IdLog.log("U SHALL NOT PASS!", e);
                return new JSONObject();
            }
        }
    }

    /**
     * A null value removes the key.
     */
    public void putParam(String key, Object value) {
        synchronized (headerData) {
            if (value == null) {
                headerData.remove(key);
            } else {
                try {
                    headerData.put(key, value);
                } catch (JSONException e) {
                    IdLog.log("U SHALL NOT PASS!", e);
                }
            }
        }
    }
}
