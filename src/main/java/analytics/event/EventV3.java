/*
 * Models a named event with a JSON params string and an is_bav flag, stored in the eventv3 table.
 * The base columns are followed by event, params and is_bav, which putContentValues writes and
 * readCursor reads back at indexes 9 to 11. toFullJson builds the upload form: it nests params as
 * an object and leaves out optional fields that are unset.
 */
package analytics.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.util.NetworkUtils;

/**
 * 原始事件表：event v3
 *
 */
public class EventV3 extends BaseEvent {

    /**
     * 事件名称
     */
    public String eventName;
    public String params;
    public boolean isBav;

    @Override
    public void putJsonFields(@NonNull JSONObject json) throws JSONException {
        json.put("local_time_ms", localTimeMs);
        json.put("event", eventName);
        json.put("params", params);
        json.put("is_bav", isBav);
    }

    public EventV3(String eventName, boolean isBav, String params) {
        this.eventName = eventName;
        this.isBav = isBav;
        this.params = params;
    }

    @Override
    public JSONObject toFullJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("local_time_ms", this.localTimeMs);
        json.put("tea_event_index", this.teaEventIndex);
        json.put("session_id", this.sessionId);
        if (this.userId > 0) {
            json.put("user_id", this.userId);
        }
        if (!TextUtils.isEmpty(this.userUniqueId)) {
            json.put("user_unique_id", this.userUniqueId);
        }
        if (!TextUtils.isEmpty(this.ssid)) {
            json.put("ssid", this.ssid);
        }
        json.put("event", this.eventName);
        // is_bav appears only when true and as the number 1, whereas putJsonFields writes the
        // boolean itself.
        if (this.isBav) {
            json.put("is_bav", 1);
        }
        if (isBav) {
        }
        // Params are parsed into a nested object, so a non-empty but malformed string throws
        // JSONException out of this method instead of being skipped.
        if (!TextUtils.isEmpty(params)) {
            json.put("params", new JSONObject(this.params));
        }
        // nt is left out when the stored network type equals the native value of the UNKNOWN
        // constant.
        if (networkType != NetworkUtils.NetworkType.UNKNOWN.getNativeInt()) {
            json.put("nt", networkType);
        }
        json.put("datetime", datetime);
        if (!TextUtils.isEmpty(abSdkVersion)) {
            json.put("ab_sdk_version", abSdkVersion);
        }
        return json;
    }

    @Override
    public void putContentValues(@NonNull ContentValues values) {
        super.putContentValues(values);
        values.put("event", eventName);
        values.put("params", params);
        // The flag is stored as 1 or 0, and readCursor treats only 1 as true.
        values.put("is_bav", isBav ? 1 : 0);
    }

    @Override
    public int readCursor(@NonNull Cursor cursor) {
        super.readCursor(cursor);
        // Indexes 9 to 11 rely on the base class reading columns 0 to 8; returning 12 gives the
        // next free index.
        eventName = cursor.getString(9);
        params = cursor.getString(10);
        isBav = cursor.getInt(11) == 1;
        return 12;
    }

    @Override
    public BaseEvent readJson(@NonNull JSONObject jsonObject) {
        super.readJson(jsonObject);
        eventName = jsonObject.optString("event", null);
        // optString with a null default leaves eventName and params null when their keys are
        // absent; a missing is_bav reads as false.
        params = jsonObject.optString("params", null);
        isBav = jsonObject.optBoolean("is_bav", false);
        return this;
    }

    @Override
    public List<String> getColumnDefinitions() {
        List<String> columns = super.getColumnDefinitions();
        List<String> definitions = new ArrayList<>(columns.size());
        definitions.addAll(columns);
        String[] selfDefinitions = new String[]{
                "event", "varchar",
                "params", "varchar",
                "is_bav", "integer",
        };
        definitions.addAll(Arrays.asList(selfDefinitions));
        return definitions;
    }

    @Override
    public String getParams() {
        return params;
    }

    @NonNull
    @Override
    public String getTableName() {
        return "eventv3";
    }

    @Override
    public String describe() {
        return eventName;
    }
}
