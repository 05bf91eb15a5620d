// Stand-in for the Transsion hub SDK's system-properties API (com.transsion.hubsdk.api.os).
package com.transsion.hubsdk.api.os;

import java.lang.reflect.Method;

/**
 * Reads the platform's system properties through the hidden android.os.SystemProperties; any
 * failure gives the default.
 */
public final class TranSystemProperties {

    private TranSystemProperties() {
    }

    public static String get(String key, String def) {
        Object value = call("get", new Class<?>[]{String.class, String.class}, key, def);
        return value instanceof String ? (String) value : def;
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static boolean getBoolean(String key, boolean def) {
        Object value = call("getBoolean", new Class<?>[]{String.class, boolean.class}, key, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName("android.os.SystemProperties").getMethod(name, types);
            return method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
