/*
 * Merges extra key/value data from a ConfigLoader result into a JSON event payload and passes it
 * to ReportScheduler. The constructor stores every input. onResult filters out unwanted cases,
 * then hands the parsing, merging and reporting to PluginManager's executor, so the calling thread
 * is not blocked. Any failure there is printed and dropped.
 */
package app.net.endpoint;

import app.cache.model.ExtraData;
import app.core.PluginManager;
import app.util.ConfigLoader;

import com.tramini.plugin.action.ActionBroadcastReceiver;

import java.util.Iterator;

import org.json.JSONObject;

import tramini.settings.config.AppConfig;
import tramini.settings.report.ReportScheduler;

public final class EventReporter implements ConfigLoader.Callback2 {

    public final int eventType;
    public final String payloadJson;
    public final AppConfig settings;
    public final String eventName;
    public final String extraJson;

    public EventReporter(ActionBroadcastReceiver receiver, int eventType, String payloadJson, AppConfig settings, String eventName, String extraJson) {
        this.eventType = eventType;
        this.payloadJson = payloadJson;
        this.settings = settings;
        this.eventName = eventName;
        this.extraJson = extraJson;
    }

    @Override
    public final void onResult(ExtraData extraData) {
        // 事件类型 18、19、20 在没有额外数据时也会上报
        if (extraData == null) {
            // With null extras, only types 18, 19 and 20 go on. For example, type 5 stops here,
            // while type 19 is still reported without extras.
            if (this.eventType != 18 && this.eventType != 19 && this.eventType != 20) {
                return;
            }
        }

        PluginManager.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    JSONObject payload = new JSONObject(payloadJson);
                    // Each value is stored as a string through optString and overwrites a payload
                    // key of the same name. setting_id is added only when extras exist.
                    if (extraData != null && extraData.json != null) {
                        JSONObject extras = extraData.json;
                        Iterator<String> iterator = extras.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            payload.put(key, extras.optString(key));
                        }
                        payload.put("setting_id", settings.getsdkCdnIdentifier());
                    } else if (eventType != 18 && eventType != 19 && eventType != 20) {
                        // Repeats the type check for a non-null ExtraData whose json is null.
                        return;
                    }
                    // extraJson is parsed here, so malformed text lands in the catch and no report
                    // is sent.
                    ReportScheduler.getInstance().reportEvent(eventName, new JSONObject(extraJson), payload);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }
}
