package util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient JSON access: malformed text or missing keys give empty or default values instead of
 * exceptions.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Parses a JSON object; null or malformed text gives an empty object. */
    public static JSONObject parse(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Malformed text is not reported; the result looks the same as parsing "{}".
            return new JSONObject();
        }
    }

    /** The int value of the key, or -1 when it is missing or not a number. */
    public static int getInt(JSONObject object, String key) {
        if (object == null) {
            return -1;
        }
        // optInt also converts numeric strings and truncates doubles, so "5" and 5.9 both give 5;
        // a stored -1 cannot be told from a missing key.
        return object.optInt(key, -1);
    }

    /** The object value of the key, or null when it is missing or not an object. */
    public static JSONObject getJsonObject(JSONObject object, String key) {
        if (object == null) {
            return null;
        }
        // A string, array or number under the key also gives null.
        return object.optJSONObject(key);
    }
}
