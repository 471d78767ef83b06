package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /** Called once at start with the registry; JSON handling needs nothing from it. */
    public static void init(ServiceLocator locator) {
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // A non-finite number is left out of the event.
        }
    }

    /** The value under key when it has the default's type (any number for a number), else the default. */
    @SuppressWarnings("unchecked")
    public static <T> T optValue(JSONObject object, String key, T defValue) {
        Object value = object == null ? null : object.opt(key);
        if (value == null || defValue == null) {
            return value == null ? defValue : (T) value;
        }
        if (defValue instanceof Integer && value instanceof Number) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        if (defValue instanceof Long && value instanceof Number) {
            return (T) Long.valueOf(((Number) value).longValue());
        }
        if (defValue instanceof Double && value instanceof Number) {
            return (T) Double.valueOf(((Number) value).doubleValue());
        }
        return defValue.getClass().isInstance(value) ? (T) value : defValue;
    }
}
