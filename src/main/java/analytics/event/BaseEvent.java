/*
 * Holds the nine fields every queued event shares and moves them between three forms.
 * putContentValues writes them keyed by column name. readCursor reads them back by fixed position,
 * and readJson reads them from JSON with opt defaults. putContentValues, readCursor and
 * getColumnDefinitions must all keep one column order, because cursor reads go by index.
 * Subclasses supply the JSON output, params, table name and description.
 */
package analytics.event;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common part of a queued event. The base columns take cursor indexes 0 to 8, in the order of
 * getColumnDefinitions; subclasses append theirs after them.
 */
public abstract class BaseEvent {
    public long localTimeMs;
    /**
     * EventManager.enqueue numbers events with a pre-incremented counter, so the first event
     * queued in a process gets 1.
     */
    public long teaEventIndex;
    public String sessionId;
    public long userId;
    public String userUniqueId;
    public String ssid;
    /**
     * Stored in column "nt"; EventManager writes a NetworkType native int here: -1, 0, 1 or 4.
     */
    public int networkType;
    public String datetime;
    public String abSdkVersion;

    public abstract void putJsonFields(@NonNull JSONObject json) throws JSONException;

    public abstract JSONObject toFullJson() throws JSONException;

    /**
     * Keys are the column names from getColumnDefinitions; null String fields go into the row as
     * SQL NULL.
     */
    public void putContentValues(@NonNull ContentValues values) {
        values.put("local_time_ms", localTimeMs);
        values.put("tea_event_index", teaEventIndex);
        values.put("session_id", sessionId);
        values.put("user_id", userId);
        values.put("user_unique_id", userUniqueId);
        values.put("ssid", ssid);
        values.put("nt", networkType);
        values.put("datetime", datetime);
        values.put("ab_sdk_version", abSdkVersion);
    }

    /**
     * Returns the first index after the base columns.
     */
    public int readCursor(@NonNull Cursor cursor) {
        localTimeMs = cursor.getLong(0);
        teaEventIndex = cursor.getLong(1);
        sessionId = cursor.getString(2);
        userId = cursor.getLong(3);
        userUniqueId = cursor.getString(4);
        ssid = cursor.getString(5);
        networkType = cursor.getInt(6);
        datetime = cursor.getString(7);
        abSdkVersion = cursor.getString(8);
        // A subclass's readCursor can call this and read its own columns starting at the returned
        // 9.
        return 9;
    }

    /**
     * Missing keys leave 0 for numbers and null for strings. Returns this, so parsing can be
     * chained as new X().readJson(json).
     */
    public BaseEvent readJson(@NonNull JSONObject jsonObject) {
        localTimeMs = jsonObject.optLong("local_time_ms", 0L);
        teaEventIndex = jsonObject.optLong("tea_event_index", 0L);
        sessionId = jsonObject.optString("session_id", null);
        userId = jsonObject.optLong("user_id", 0L);
        userUniqueId = jsonObject.optString("user_unique_id", null);
        ssid = jsonObject.optString("ssid", null);
        networkType = jsonObject.optInt("nt", 0);
        datetime = jsonObject.optString("datetime", null);
        abSdkVersion = jsonObject.optString("ab_sdk_version", null);
        return this;
    }

    /**
     * Name/type pairs of the base columns.
     */
    public List<String> getColumnDefinitions() {
        // A fresh mutable list of alternating name and type, 18 entries for 9 columns, so a
        // subclass can append its own pairs.
        return new ArrayList<>(Arrays.asList(
                "local_time_ms", "integer",
                "tea_event_index", "integer",
                "session_id", "varchar",
                "user_id", "integer",
                "user_unique_id", "varchar",
                "ssid", "varchar",
                "nt", "integer",
                "datetime", "varchar",
                "ab_sdk_version", "varchar"
        ));
    }

    public abstract String getParams();

    @NonNull
    public abstract String getTableName();

    public abstract String describe();
}
