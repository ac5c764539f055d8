/*
 * Storage hooks that save and delete an event's JSON data by id and name.
 */
package app.analytics.core;

import org.json.JSONObject;

public abstract interface EventStore {
    void saveEvent(long id, String eventName, JSONObject data);

    void deleteEvent(long id, String eventName);
}
