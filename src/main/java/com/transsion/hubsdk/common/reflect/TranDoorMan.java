package com.transsion.hubsdk.common.reflect;

import com.transsion.hubsdk.common.util.TranSdkLog;

import java.lang.reflect.Method;

/**
 * Reflection on framework classes: each lookup or call that fails is logged and answers null.
 */
public class TranDoorMan {
    private static final String TAG = "TranDoorMan";

    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "getClass fail " + className + " " + e);
            return null;
        }
    }

    /**
     * Searches the class and then its superclasses, and makes the method accessible.
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (Throwable ignored) {
            }
        }
        TranSdkLog.e(TAG, "getMethod fail " + name);
        return null;
    }

    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "invokeMethod fail " + method.getName() + " " + e);
            return null;
        }
    }
}
