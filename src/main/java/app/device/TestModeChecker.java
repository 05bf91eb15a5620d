/*
 * Reports whether a test-mode switch is on, answering false whenever the property is unset or the
 * reflective lookup fails.
 */
package app.device;

import android.content.Context;

import java.lang.reflect.Method;

public final class TestModeChecker {

    // Reads the debug system property through the hidden SystemProperties class
    public static Boolean isTestMode(Context context) throws IllegalArgumentException {
        Boolean result = false;
        try {
            Class systemProperties =
                    context.getClassLoader().loadClass("android.os.SystemProperties");
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = boolean.class;
            Method getBoolean = systemProperties.getMethod("getBoolean", paramTypes);
            Object[] params = new Object[2];
            params[0] = new String("debug.landator.test_mode");
            params[1] = new Boolean(false);
            // getBoolean is static, so invoke ignores the receiver argument; the second parameter
            // is the default returned when the property is unset.
            result = (Boolean) getBoolean.invoke(systemProperties, params);
        } catch (IllegalArgumentException iAE) {
            // IllegalArgumentException is rethrown as declared, while any other failure, such as
            // the class or method being unavailable, yields false.
            throw iAE;
        } catch (Exception exception) {
            result = false;
        }
        return result;
    }
}
