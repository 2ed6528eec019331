package storage;

import java.lang.reflect.Method;

/**
 * Reads a system property of the device (android.os.SystemProperties, which is not public API,
 * so it is reached by reflection).
 */
public final class ConfigReader {

    private ConfigReader() {
    }

    /** The property's value, or an empty string when it is not set. */
    public static String read(String key) throws Exception {
        Class<?> clazz = Class.forName("android.os.SystemProperties");
        Method get = clazz.getMethod("get", String.class, String.class);
        // Static method, so the receiver is null; the empty default makes an unset key return "".
        Object value = get.invoke(null, key, "");
        return value == null ? "" : value.toString();
    }
}
