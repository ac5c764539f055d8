package analytics.event;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel {
    
    /**
     * Converts the object to a JSON representation.
     *
     * @return the JSON representation of the object
     */
    public abstract JSONObject toJson();

    /**
     * Converts this object to a Map representation.
     *
     * <p>This method uses toJson() to generate the
     * underlying representation of the Map.
     *
     * @return The Map representation of this object.
     * @throws JSONException if there is an error converting the object.
     */
    public final Map<String, String> toMap() throws JSONException {
        Map<String, String> hashMap = new LinkedHashMap<>();
        JSONObject jo = toJson();
        Iterator<String> keys = jo.keys();
         while (keys.hasNext()) {
            String k = keys.next();
            hashMap.put(k, jo.get(k).toString());
        }
        return hashMap;
    }

    /**
     * Parses the JSON object into this object.
     *
     * @param json the JSON object to parse.
     */
    public abstract void fromJson(JSONObject json);

    public static final JsonModelFactory factory = new JsonModelFactory();

    /**
     * Creates model instances and fills them from JSON.
     */
    public static final class JsonModelFactory {
        /**
         * Parses the JSON object into the object specified by the class.
         *
         * @param jo   the JSON object to parse. May be null.
         * @param clz the class that describes the object.
         * @param <T>    The clz type.
         * @return The object represented by the JSON object,
         * or null if the JSON object is null.
         */
        public final <T extends JsonModel> T parse(JSONObject jo, Class<T> clz) {
            if (jo == null) {
                return null;
            }
            try {
                T obj = clz.getConstructor().newInstance();
                obj.fromJson(jo);
                return obj;
            } catch (ReflectiveOperationException e) {
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
