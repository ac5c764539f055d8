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

/**
 * Base for filters built from the "event_list" config; subclasses decide what being listed in
 * events or paramFilters means.
 */
public abstract  class EventFilter {
    public HashSet<String> events;
    public HashMap<String, HashSet<String>> paramFilters;

    public EventFilter(HashSet<String> hashSet, HashMap<String, HashSet<String>> hashMap) {
        this.events = hashSet;
        this.paramFilters = hashMap;
    }

    public static final EventFilter parse(Context context, JSONObject jSONObject) {
        try {
            // The stored filter is cleared first, so a missing or malformed config leaves nothing
            // persisted.
            SharedPreferences.Editor edit = context.getSharedPreferences("sp_filter_name", 0).edit();
            edit.clear().commit();
            // Without "event_list", or with a non-object value there, the result is null.
            if (jSONObject != null && jSONObject.has("event_list")) {
                JSONObject optJSONObject = jSONObject.optJSONObject("event_list");
                if (optJSONObject == null) {
                    return null;
                }
                int index = 0;
                // A value above 0 selects HashSetFilter, otherwise AllowListFilter; a missing key
                // counts as 0.
                int optInt = optJSONObject.optInt("is_block", 0);
                edit.putInt("is_block", optInt);
                HashSet<String> hashSet = new HashSet<>();
                JSONArray optJSONArray = optJSONObject.optJSONArray("events");
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    while (index < optJSONArray.length()) {
                        String optString = optJSONArray.optString(index);
                        // Empty names are skipped and duplicates collapse into one set entry.
                        if (!TextUtils.isEmpty(optString)) {
                            hashSet.add(optString);
                        }
                        index = index + 1;
                    }
                }
                // An empty set is not written, so the "events" key is absent rather than empty.
                if (hashSet.size() > 0) {
                    edit.putStringSet("events", hashSet);
                }
                HashMap<String, HashSet<String>> hashMap = new HashMap<>();
                JSONObject optJSONObject2 = optJSONObject.optJSONObject("params");
                if (optJSONObject2 != null) {
                    Iterator<String> keys = optJSONObject2.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (!TextUtils.isEmpty(next)) {
                            HashSet<String> hashSet2 = new HashSet<>();
                            JSONArray optJSONArray2 = optJSONObject2.optJSONArray(next);
                            if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                for (int i = 0; i < optJSONArray2.length(); i++) {
                                    String optString2 = optJSONArray2.optString(i);
                                    if (!TextUtils.isEmpty(optString2)) {
                                        hashSet2.add(optString2);
                                    }
                                }
                            }
                            if (hashSet2.size() > 0) {
                                hashMap.put(next, hashSet2);
                            }
                        }
                    }
                    if (hashMap.size() > 0) {
                        for (Map.Entry<String, HashSet<String>> entry : hashMap.entrySet()) {
                            // Each param set is stored under its event name, in the same
                            // preferences file as "events" and "is_block".
                            edit.putStringSet(entry.getKey(), entry.getValue());
                        }
                    }
                }
                edit.commit();
                // Any Throwable while parsing or saving makes the result null.
                return optInt > 0 ? new HashSetFilter(hashSet, hashMap) : new AllowListFilter(hashSet, hashMap);
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    public abstract boolean isEventAllowed(String str);

    public abstract boolean isParamAllowed(HashSet<String> hashSet, String str);

    /**
     * Returns false for an empty name or when isEventAllowed accepts it. Returns true otherwise,
     * including when events is null or empty. The filtered keys are removed from the caller's
     * params object itself.
     */
    public final boolean filterEvent(String str, JSONObject jSONObject) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        HashSet<String> hashSet = this.events;
        if (hashSet != null && hashSet.size() > 0) {
            if (isEventAllowed(str)) {
                return false;
            }
            if (jSONObject != null) {
                HashMap<String, HashSet<String>> hashMap = this.paramFilters;
                if (hashMap != null && hashMap.size() > 0 && this.paramFilters.containsKey(str)) {
                    HashSet<String> hashSet2 = this.paramFilters.get(str);
                    if (hashSet2 != null && hashSet2.size() > 0) {
                        Iterator<String> keys = jSONObject.keys();
                        while (keys.hasNext()) {
                            if (isParamAllowed(hashSet2, keys.next())) {
                                // Removing through the iterator keeps the loop valid; any failure
                                // is swallowed.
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
