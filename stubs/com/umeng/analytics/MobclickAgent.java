// Stand-in for the Umeng SDK's MobclickAgent (not served here). It remembers what it was given.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static PageMode pageMode;
    public static final List<String> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
