package analytics.event;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request metadata that can be exported as a string map or as JSON.
 */
public final class RequestMeta {

    public final String deviceId;
    public final String requestId;
    public final Boolean trackLimited;
    public final Long takeMs;
    public final Long time;
    public final Integer queryTimes;
    public final Long hwIdVersionCode;

    public RequestMeta(
            String deviceId,
            String requestId,
            Boolean trackLimited,
            Long takeMs,
            Long time,
            Integer queryTimes,
            Long hwIdVersionCode) {
        this.deviceId = deviceId;
        this.requestId = requestId;
        this.trackLimited = trackLimited;
        this.takeMs = takeMs;
        this.time = time;
        this.queryTimes = queryTimes;
        this.hwIdVersionCode = hwIdVersionCode;
    }

    /**
     * Converts this object to a HashMap.
     * Values are converted to String representations.
     *
     * @return HashMap with all field values
     */
    @NonNull
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        ValueUtils.putMap(map, "id", this.deviceId);
        ValueUtils.putMap(map, "req_id", this.requestId);
        ValueUtils.putMap(map, "is_track_limited", String.valueOf(this.trackLimited));
        ValueUtils.putMap(map, "take_ms", String.valueOf(this.takeMs));
        ValueUtils.putMap(map, "time", String.valueOf(this.time));
        ValueUtils.putMap(map, "query_times", String.valueOf(this.queryTimes));
        ValueUtils.putMap(map, "hw_id_version_code", String.valueOf(this.hwIdVersionCode));
        return map;
    }

    /**
     * Converts this object to a JSONObject for JSON serialization.
     *
     * @return JSONObject with all field values
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        ValueUtils.putJson(json, "id", this.deviceId);
        ValueUtils.putJson(json, "req_id", this.requestId);
        ValueUtils.putJson(json, "is_track_limited", this.trackLimited);
        ValueUtils.putJson(json, "take_ms", this.takeMs);
        ValueUtils.putJson(json, "time", this.time);
        ValueUtils.putJson(json, "query_times", this.queryTimes);
        ValueUtils.putJson(json, "hw_id_version_code", this.hwIdVersionCode);
        return json;
    }

    /**
     * Returns JSON string representation for convenience.
     *
     * @return JSON string
     */
    @Override
    public String toString() {
        return toJson().toString();
    }
}
