/*
 * Models a miscellaneous log event made of a log type and a params object kept as a JSON string.
 * It persists to the event_misc table by appending params and log_type after the base columns, and
 * it reads them back from a cursor or from JSON. For upload, toFullJson copies every params key to
 * the top level of the event JSON.
 */
package analytics.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventMisc extends BaseEvent {

    @NonNull
    public String params;
    @NonNull
    public String logType;

    @Override
    public void putJsonFields(@NonNull JSONObject json) throws JSONException {
        json.put("local_time_ms", localTimeMs);
        json.put("params", params);
        json.put("log_type", logType);
    }

    @Override
    public JSONObject toFullJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("local_time_ms", this.localTimeMs);
        json.put("tea_event_index", this.teaEventIndex);
        json.put("session_id", this.sessionId);
        // user_id, user_unique_id and ssid are written only when set: a positive id or a non-empty
        // string.
        if (this.userId > 0) {
            json.put("user_id", this.userId);
        }
        if (!TextUtils.isEmpty(this.userUniqueId)) {
            json.put("user_unique_id", this.userUniqueId);
        }
        if (!TextUtils.isEmpty(this.ssid)) {
            json.put("ssid", this.ssid);
        }
        json.put("log_type", logType);
        // 这里特殊处理，我们要将opt内的字段透传到顶层
        try {
            // Params keys override base fields of the same name. For example, params
            // {"session_id":5,"a":1} replaces session_id with 5, logs a duplicate-key notice, then
            // adds a. If params is not valid JSON, the error is logged and the base fields alone
            // are returned.
            JSONObject optJsonObj = new JSONObject(params);
            for (Iterator<String> iter = optJsonObj.keys(); iter.hasNext(); ) {
                String key = iter.next();
                Object value = optJsonObj.get(key);
                if (json.opt(key) != null) {
                    IdLog.log("misc事件存在重复的key", null);
                }
                json.put(key, value);
            }
        } catch (Exception e) {
            IdLog.log("解析 event misc 失败", e);
        }
        return json;
    }

    public EventMisc(@NonNull String logType, @NonNull final JSONObject params) {
        this.logType = logType;
        // Params are held only as serialized text; toFullJson parses it again on each call.
        this.params = params.toString();
    }

    @Override
    public void putContentValues(@NonNull ContentValues values) {
        super.putContentValues(values);
        values.put("params", params);
        values.put("log_type", logType);
    }

    @Override
    public int readCursor(@NonNull Cursor cursor) {
        super.readCursor(cursor);
        // Indexes 9 and 10 assume the base class reads exactly columns 0 to 8; the returned 11 is
        // the next free column index.
        params = cursor.getString(9);
        logType = cursor.getString(10);
        return 11;
    }

    @Override
    public BaseEvent readJson(@NonNull JSONObject jsonObject) {
        super.readJson(jsonObject);
        // optString with a null default leaves these fields null when the keys are missing,
        // despite the NonNull annotation.
        params = jsonObject.optString("params", null);
        logType = jsonObject.optString("log_type", null);
        return this;
    }

    @Override
    public List<String> getColumnDefinitions() {
        // Definitions are flat name/type pairs, so the two pairs here add the two columns that
        // readCursor expects at 9 and 10.
        List<String> columns = super.getColumnDefinitions();
        List<String> definitions = new ArrayList<>(columns.size());
        definitions.addAll(columns);
        String[] selfDefinitions = new String[]{
                "params", "varchar",
                "log_type", "varchar",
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
        return "event_misc";
    }

    @Override
    public String describe() {
        return StringHelper.newBuilder("param:").append(params).append(" logType:").append(logType).toString();
    }
}
