package analytics.event;

import java.util.concurrent.CopyOnWriteArraySet;

import app.analytics.core.AppIdCallback;

/**
 * Keeps the AppID callbacks. A null callback is ignored.
 */
public class CallbackRegistry {
    public static final CopyOnWriteArraySet<AppIdCallback> callbacks = new CopyOnWriteArraySet<>();

    public static void register(AppIdCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }
}
