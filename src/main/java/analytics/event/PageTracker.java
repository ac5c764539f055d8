/*
 * Records "page_enter" on resume and "page_leave" on pause, passing each through
 * EventManager.enqueue. enqueue drops the event if EventManager has not been created yet. The
 * listener still receives the line in that case. The remaining lifecycle callbacks do nothing.
 */
package analytics.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.core.LogListener;

/**
 * Turns activity resume/pause into "page_enter"/"page_leave" events whose params carry the
 * activity class name as page_key. Each recorded page event is also passed to the logger, if any.
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {
    public final LogListener logger;

    public PageTracker(LogListener logger) {
        this.logger = logger;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record("page_enter", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record("page_leave", activity);
    }

    private void record(String eventName, Activity activity) {
        String page = activity.getClass().getName();
        JSONObject params = new JSONObject();
        try {
            params.put("page_key", page);
        } catch (JSONException e) {
            IdLog.log("U SHALL NOT PASS!", e);
        }
        // enqueue adds the time, session, header user id and network type.
        EventManager.enqueue(new EventV3(eventName, false, params.toString()));
        if (logger != null) {
            // For example "page_enter com.example.MainActivity".
            logger.onLog(eventName + " " + page);
        }
    }

    /**
     * The lifecycle callbacks below record nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
