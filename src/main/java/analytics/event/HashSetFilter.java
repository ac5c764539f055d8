package analytics.event;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete implementation of EventFilter that uses HashSet for filtering.
 * Provides exact matching for event names and parameter keys.
 */
public class HashSetFilter extends EventFilter {
  public HashSetFilter(HashSet<String> eventSet,HashMap<String, HashSet<String>> paramMap) {
    super(eventSet, paramMap);
  }

  @Override
  public boolean isEventBlocked(String eventName) {
    return events.contains(eventName);
  }

  @Override
  public boolean isParamBlocked(HashSet<String> paramSet,String paramKey) {
    return paramSet.contains(paramKey);
  }
}
