/*
 * Keeps one lazily created dispatcher that forwards each EventStore call to every registered
 * listener in turn. The copy-on-write set lets listeners be added or removed while a dispatch is
 * iterating, and it ignores duplicate registrations.
 */
package analytics.event;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import app.analytics.core.EventStore;

public class EventListenerDispatcher implements EventStore {

    public volatile static EventListenerDispatcher INSTANCE;

    public final CopyOnWriteArraySet<EventStore> listeners = new CopyOnWriteArraySet<>();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static EventListenerDispatcher getInstance() {
        if (null == INSTANCE) {
            synchronized (EventListenerDispatcher.class) {
                if (null == INSTANCE) {
                    INSTANCE = new EventListenerDispatcher();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void saveEvent(long timestamp, String category, JSONObject jsonObject) {
        for (EventStore listener : listeners) {
            listener.saveEvent(timestamp, category, jsonObject);
        }
    }

    @Override
    public void deleteEvent(long upload_last_id, String category) {
        for (EventStore listener : listeners) {
            listener.deleteEvent(upload_last_id, category);
        }
    }
}
