package analytics.event;

import app.analytics.core.DataCallback;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventBroadcaster implements DataCallback {
    public static volatile EventBroadcaster instance;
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
    public void onHeaderUpdated(boolean z, String str, String str2, String str3, String str4, String str5, String str6) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onHeaderUpdated(z, str, str2, str3, str4, str5, str6);
        }
    }

    @Override
    public void onEventResult(boolean z, JSONObject result) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onEventResult(z, result);
        }
    }

    @Override
    public void onAbTestChanged(String str, String str2, String str3) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onAbTestChanged(str, str2, str3);
        }
    }

    @Override
    public void onKeyValueChanged(String str, String str2) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onKeyValueChanged(str, str2);
        }
    }

    @Override
    public void onConfigChanged(boolean z, JSONObject jSONObject) {
        for (DataCallback dataCallback : listeners) {
            dataCallback.onConfigChanged(z, jSONObject);
        }
    }

    public void addListener(DataCallback dataCallback) {
        if (dataCallback != null) {
            listeners.add(dataCallback);
        }
    }
}
