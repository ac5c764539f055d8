/*
 * Fans out every DataCallback event to registered listeners through one shared process-wide
 * instance. Each callback method forwards its arguments unchanged to each listener in turn.
 * Producers such as RemoteConfigLoader report results through getInstance rather than holding
 * their own listener lists.
 */
package analytics.event;

import app.analytics.core.DataCallback;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventBroadcaster implements DataCallback {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile EventBroadcaster instance;
    /**
     * Iteration works on a snapshot, so adding a listener during a dispatch cannot throw
     * ConcurrentModificationException; equal listeners are kept once.
     */
    public final CopyOnWriteArraySet<DataCallback> listeners = new CopyOnWriteArraySet<>();

    public static EventBroadcaster getInstance() {
        if (instance == null) {
            synchronized (EventBroadcaster.class) {
                if (instance == null) {
                    instance = new EventBroadcaster();
                }
            }
        }
        return instance;
    }

    @Override
    public void onHeaderUpdated(boolean first, String deviceId, String installId, String sessionId, String userId, String aid, String udid) {
        // A listener that throws stops delivery to the remaining listeners, and the exception
        // reaches the caller.
        for (DataCallback dataCallback : listeners) {
            dataCallback.onHeaderUpdated(first, deviceId, installId, sessionId, userId, aid, udid);
        }
    }

    @Override
    public void onEventResult(boolean success, JSONObject result) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onEventResult(success, result);
        }
    }

    @Override
    public void onAbTestChanged(String abVersion, String abConfig, String abSdkVersion) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onAbTestChanged(abVersion, abConfig, abSdkVersion);
        }
    }

    @Override
    public void onKeyValueChanged(String key, String value) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onKeyValueChanged(key, value);
        }
    }

    @Override
    public void onConfigChanged(boolean ready, JSONObject data) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onConfigChanged(ready, data);
        }
    }

    /**
     * A null listener is ignored, and adding an equal listener again has no effect.
     */
    public void addListener(DataCallback dataCallback) {
        if (dataCallback != null) {
            listeners.add(dataCallback);
        }
    }
}
