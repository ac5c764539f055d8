/*
 * Keeps only what is listed: an event whose name is not in the set is blocked, and inside a
 * filtered event any parameter key missing from its set is removed.
 */
package analytics.event;

import java.util.HashMap;
import java.util.HashSet;

public class AllowListFilter extends EventFilter{
    public AllowListFilter(HashSet<String> eventSet, HashMap<String, HashSet<String>> paramMap) {
        super(eventSet, paramMap);
    }

    @Override
    public boolean isEventBlocked(String eventName) {
        return !this.events.contains(eventName);
    }

    @Override
    public boolean isParamBlocked(HashSet<String> paramSet, String paramKey) {
        return !paramSet.contains(paramKey);
    }
}
