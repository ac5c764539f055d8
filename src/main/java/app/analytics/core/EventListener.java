/*
 * Listener for events as they are raised, with name and params, and after storage, with id and
 * duration.
 */
package app.analytics.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public abstract interface EventListener {
    void onEvent(@NonNull String eventName, @Nullable JSONObject eventParams);

    void onEventStored(@NonNull String event, @NonNull String category, String label, long eventId, long duration, String extra);
}
