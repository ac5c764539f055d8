/*
 * Builds an event and parameter filter from a JSON config and applies it to outgoing events. parse
 * clears and rewrites the SharedPreferences file "sp_filter_name" with the parsed lists. It
 * returns a HashSetFilter when is_block is positive and an AllowListFilter otherwise. filterEvent
 * holds the shared decision flow and defers each per-name check to the two abstract methods, so
 * subclasses decide only what counts as blocked.
 */
package analytics.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract  class EventFilter {
    /**
     * When this set is null or empty, filterEvent passes every non-empty event name unchanged,
     * skipping parameter filtering too.
     */
    public HashSet<String> events;
    /**
     * Maps an event name to the parameter names checked by isParamBlocked. Events absent from the
     * map keep all their parameters.
     */
    public HashMap<String, HashSet<String>> paramFilters;

    public EventFilter(HashSet<String> events, HashMap<String, HashSet<String>> paramFilters) {
        this.events = events;
        this.paramFilters = paramFilters;
    }

    /**
     * Returns null when config is null, has no event_list, or has an event_list that is not an
     * object; in those cases the stored filter has already been cleared. Any Throwable also yields
     * null.
     */
    public static final EventFilter parse(Context context, JSONObject config) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("sp_filter_name", Context.MODE_PRIVATE).edit();
            // Committed at once, so the old stored filter is wiped even when no event_list follows
            // or parsing fails later.
            editor.clear().commit();
            if (config != null && config.has("event_list")) {
                JSONObject eventList = config.optJSONObject("event_list");
                if (eventList == null) {
                    return null;
                }
                int index = 0;
                // A missing is_block defaults to 0, which selects AllowListFilter at the return.
                int isBlock = eventList.optInt("is_block", 0);
                editor.putInt("is_block", isBlock);
                HashSet<String> events = new HashSet<>();
                JSONArray eventArray = eventList.optJSONArray("events");
                if (eventArray != null && eventArray.length() > 0) {
                    while (index < eventArray.length()) {
                        String eventName = eventArray.optString(index);
                        // Empty names are dropped so they never enter the set.
                        if (!TextUtils.isEmpty(eventName)) {
                            events.add(eventName);
                        }
                        index = index + 1;
                    }
                }
                // An empty set is not written, so the preferences then hold no events key.
                if (events.size() > 0) {
                    editor.putStringSet("events", events);
                }
                HashMap<String, HashSet<String>> paramFilters = new HashMap<>();
                JSONObject paramsJson = eventList.optJSONObject("params");
                if (paramsJson != null) {
                    Iterator<String> keys = paramsJson.keys();
                    while (keys.hasNext()) {
                        String eventName = keys.next();
                        // Each non-empty key of params is an event name mapped to an array of
                        // parameter names. An event whose array is missing, or yields no non-empty
                        // names, gets no entry.
                        if (!TextUtils.isEmpty(eventName)) {
                            HashSet<String> paramNames = new HashSet<>();
                            JSONArray paramArray = paramsJson.optJSONArray(eventName);
                            if (paramArray != null && paramArray.length() > 0) {
                                for (int i = 0; i < paramArray.length(); i++) {
                                    String paramName = paramArray.optString(i);
                                    if (!TextUtils.isEmpty(paramName)) {
                                        paramNames.add(paramName);
                                    }
                                }
                            }
                            if (paramNames.size() > 0) {
                                paramFilters.put(eventName, paramNames);
                            }
                        }
                    }
                    if (paramFilters.size() > 0) {
                        for (Map.Entry<String, HashSet<String>> entry : paramFilters.entrySet()) {
                            // Each parameter set is stored under its event name as the key, in the
                            // same preferences file as is_block and events.
                            editor.putStringSet(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // This second commit persists is_block, events and the parameter sets together.
                editor.commit();
                // Example:
                // {"event_list":{"is_block":0,"events":["open",""],"params":{"open":["id"]}}}
                // yields events {open}, paramFilters {open:{id}} and an AllowListFilter.
                return isBlock > 0 ? new HashSetFilter(events, paramFilters) : new AllowListFilter(events, paramFilters);
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Returning true makes filterEvent reject the event.
     */
    public abstract boolean isEventBlocked(String eventName);

    /**
     * paramSet is the event's configured name set; returning true makes filterEvent remove
     * paramKey.
     */
    public abstract boolean isParamBlocked(HashSet<String> paramSet, String paramKey);

    /**
     * Returns false for an empty name or when isEventBlocked is true. Returns true otherwise,
     * including when events is null or empty. The filtered keys are removed from the caller's
     * params object itself.
     */
    public final boolean filterEvent(String eventName, JSONObject params) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        HashSet<String> hashSet = this.events;
        if (hashSet != null && hashSet.size() > 0) {
            if (isEventBlocked(eventName)) {
                return false;
            }
            // Parameters are filtered only after the event has passed, and only for an event with
            // a non-empty entry in paramFilters.
            if (params != null) {
                HashMap<String, HashSet<String>> hashMap = this.paramFilters;
                if (hashMap != null && hashMap.size() > 0 && this.paramFilters.containsKey(eventName)) {
                    HashSet<String> paramNames = this.paramFilters.get(eventName);
                    if (paramNames != null && paramNames.size() > 0) {
                        // Iterates the caller's own keys so blocked ones are removed in place. If
                        // a removal throws, that key stays and iteration continues.
                        Iterator<String> keys = params.keys();
                        while (keys.hasNext()) {
                            if (isParamBlocked(paramNames, keys.next())) {
                                try {
                                    keys.remove();
                                } catch (Throwable unused2) {
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
