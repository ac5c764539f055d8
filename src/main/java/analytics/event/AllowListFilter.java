package analytics.event;

import java.util.HashMap;
import java.util.HashSet;

/**
 * filterEvent returns true only for listed events, and unlisted params are removed from the parsed
 * JSON.
 */
public class AllowListFilter extends EventFilter{
    public AllowListFilter(HashSet<String> hashSet, HashMap<String, HashSet<String>> hashMap) {
        super(hashSet, hashMap);
    }

    @Override
    public boolean isEventAllowed(String str) {
        return !this.events.contains(str);
    }

    @Override
    public boolean isParamAllowed(HashSet<String> hashSet, String str) {
        return !hashSet.contains(str);
    }
}
