/*
 * Reaches framework members that aren't public by reflection. Two generic entry points build an
 * instance through a declared constructor or call a declared method, forcing access with
 * setAccessible and turning reflection failures into a logged warning plus a null result. The
 * String overloads resolve the class with Class.forName and delegate to the Class overloads. Their
 * null-name checks run before the try, so they throw IllegalArgumentException to the caller
 * instead of being logged. Four nested proxies each wrap one fixed framework class: they look up
 * its Class and Method on first use, keep them in static fields for later calls, and fall back to
 * null, false or a caller default when lookup or invocation fails.
 */
package com.transsion.kolun.util;

import android.os.IBinder;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AndroidHiddenApi {
    private static final String TAG = "AndroidHiddenApi";

    /**
     * A null class name is a caller error and throws; an unknown name only logs and yields null,
     * so callers must test the result.
     */
    public static Object getInstance(String className, Class[] parameterTypes, Object[] args) throws IllegalArgumentException {
        if (className == null) {
            throw new IllegalArgumentException("class name must not null");
        }
        try {
            return getInstance(Class.forName(className), parameterTypes, args);
        } catch (ClassNotFoundException e) {
            KolunLog.w(TAG, "Warning : invoke getInstance, " + e);
        } catch (Exception e) {
            KolunLog.w(TAG, "Warning : invoke getInstance ", e);
        }
        return null;
    }

    /**
     * parameterTypes must match a declared constructor exactly, and args goes straight to
     * newInstance, so its length and order must fit those types. Private constructors work because
     * access is forced. A failure is logged and returns null, including an exception thrown by the
     * constructor itself, which arrives wrapped as InvocationTargetException.
     */
    public static Object getInstance(Class<?> clazz, Class[] parameterTypes, Object[] args) throws IllegalArgumentException {
        if (clazz == null) {
            throw new IllegalArgumentException("class must not null");
        }
        try {
            Constructor declaredConstructor = clazz.getDeclaredConstructor(parameterTypes);
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(args);
        } catch (InstantiationException | InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
            KolunLog.w(TAG, "Warning : invoke getInstance, " + e);
        } catch (Exception e) {
            KolunLog.w(TAG, "Warning : invoke getInstance ", e);
        }
        return null;
    }

    public static Object invoke(String className, Object obj, String methodName, Object... args) throws IllegalArgumentException {
        if (className == null) {
            throw new IllegalArgumentException("class name must not null");
        }
        if (methodName == null) {
            throw new IllegalArgumentException("method name must not null");
        }
        try {
            Class.forName(className);
            return invoke(Class.forName(className), obj, methodName, args);
        } catch (ClassNotFoundException e) {
            KolunLog.w(TAG, "Warning : invoke  " + methodName + ", " + e);
        } catch (Exception e) {
            KolunLog.w(TAG, "Warning : invoke  " + methodName + ", " + e);
        }
        return null;
    }

    /**
     * Only methods declared on clazz itself are searched, not inherited ones, and obj may be null
     * for a static method. A primitive return value comes back boxed; a void method returns null,
     * the same as a failure.
     */
    public static Object invoke(Class<?> clazz, Object obj, String methodName, Object... args) throws IllegalArgumentException {
        if (clazz == null) {
            throw new IllegalArgumentException("class  must not null");
        }
        if (methodName == null) {
            throw new IllegalArgumentException("method name must not null");
        }
        try {
            // Parameter types come from each argument's runtime class, so a lookup succeeds only
            // when the declared types equal those classes exactly. For example, an Integer
            // argument matches a parameter declared as Integer but not one declared as int. A null
            // element makes getClass throw, which the catch-all logs before returning null.
            Class[] types = null;
            if (args != null) {
                types = new Class[args.length];
                for (int i = 0; i < args.length; i++) {
                    types[i] = args[i].getClass();
                }
            }
            // Called with no varargs, args is an empty array, so a no-argument method is looked
            // up.
            Method method = clazz.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(obj, args);
        } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
            KolunLog.w(TAG, "Warning : invoke  " + methodName + ", " + e);
        } catch (Exception e) {
            KolunLog.w(TAG, "Warning : invoke  " + methodName + ", " + e);
        }
        return null;
    }

    /**
     * Calls the framework's static isSystem on ActivityThread; KolunLog calls this at class load
     * to choose its output path.
     */
    public static class ActivityThreadProxy {
        private static Class<?> sClass;
        private static Method sIsSystemMethod;

        public static boolean isSystem() {
            try {
                // Class and Method are resolved once and cached. If a lookup throws, the field
                // stays null and the next call retries.
                if (sClass == null) {
                    sClass = Class.forName("android.app.ActivityThread");
                }
                if (sIsSystemMethod == null) {
                    sIsSystemMethod = sClass.getDeclaredMethod("isSystem");
                    sIsSystemMethod.setAccessible(true);
                }
                // The method is static, so invoke gets a null receiver. Any caught reflection
                // failure reports false, the same answer as a non-system process.
                return (Boolean) sIsSystemMethod.invoke(null);
            } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
                KolunLog.w(TAG, "Warning : invoke ActivityThread.isSystem, " + e);
                return false;
            }
        }
    }

    public static class EnvironmentProxy {
        private static Class<?> sClass;
        private static Method sGetDataSystemDirectory;

        /**
         * Returns null on failure, so callers building paths from the result must check it.
         */
        public static File getDataSystemDirectory() {
            try {
                if (sClass == null) {
                    sClass = Class.forName("android.os.Environment");
                }
                if (sGetDataSystemDirectory == null) {
                    sGetDataSystemDirectory = sClass.getDeclaredMethod("getDataSystemDirectory");
                    sGetDataSystemDirectory.setAccessible(true);
                }
                return (File) sGetDataSystemDirectory.invoke(null);
            } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
                KolunLog.w(TAG, "Warning : invoke Environment.getDataSystemDirectory, " + e);
                return null;
            }
        }
    }

    public static class ServiceManagerProxy {
        private static Class<?> sClass;
        private static Method sGetServiceMethod;

        /**
         * name is passed straight through. A reflection failure also gives null, which callers
         * can't tell apart from a null the framework returns.
         */
        public static IBinder getService(String name) {
            try {
                if (sClass == null) {
                    sClass = Class.forName("android.os.ServiceManager");
                }
                if (sGetServiceMethod == null) {
                    sGetServiceMethod = sClass.getDeclaredMethod("getService", String.class);
                    sGetServiceMethod.setAccessible(true);
                }
                return (IBinder) sGetServiceMethod.invoke(null, name);
            } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
                KolunLog.w(TAG, "Warning : invoke ServiceManager.getService, " + e);
                return null;
            }
        }
    }

    /**
     * The four getters share one cached Class but each keeps its own Method, so a failed lookup of
     * one method leaves the others usable.
     */
    public static class SystemPropertiesProxy {
        private static Class<?> sClass;
        private static Method sGetBooleanMethod;
        private static Method sGetIntMethod;
        private static Method sGetLongMethod;
        private static Method sGetStringMethod;

        public static boolean getBoolean(String key, boolean defaultValue) {
            try {
                if (sClass == null) {
                    sClass = Class.forName("android.os.SystemProperties");
                }
                if (sGetBooleanMethod == null) {
                    sGetBooleanMethod = sClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
                    sGetBooleanMethod.setAccessible(true);
                }
                // defaultValue is boxed because invoke takes Objects. On any caught failure the
                // caller's default comes back unchanged, so these reflection errors reach the
                // caller only as that default.
                return (Boolean) sGetBooleanMethod.invoke(null, key, Boolean.valueOf(defaultValue));
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | ClassNotFoundException e) {
                KolunLog.w(TAG, "Warning : invoke SystemProperties.getBoolean, " + e);
                return defaultValue;
            }
        }

        public static int getInt(String key, int defaultValue) {
            try {
                if (sClass == null) {
                    sClass = Class.forName("android.os.SystemProperties");
                }
                if (sGetIntMethod == null) {
                    sGetIntMethod = sClass.getDeclaredMethod("getInt", String.class, Integer.TYPE);
                    sGetIntMethod.setAccessible(true);
                }
                // Same contract as getBoolean: the boxed Integer result is unboxed, and a failure
                // yields defaultValue, e.g. getInt(key, 3) returns 3 if the lookup fails.
                return ((Integer) sGetIntMethod.invoke(null, key, Integer.valueOf(defaultValue))).intValue();
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | ClassNotFoundException e) {
                KolunLog.w(TAG, "Warning : invoke SystemProperties.getInt, " + e);
                return defaultValue;
            }
        }

        public static long getLong(String key, long defaultValue) {
            try {
                if (sClass == null) {
                    sClass = Class.forName("android.os.SystemProperties");
                }
                if (sGetLongMethod == null) {
                    sGetLongMethod = sClass.getDeclaredMethod("getLong", String.class, Long.TYPE);
                    sGetLongMethod.setAccessible(true);
                }
                // Same pattern with a boxed Long; a failure returns defaultValue.
                return ((Long) sGetLongMethod.invoke(null, key, Long.valueOf(defaultValue))).longValue();
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | ClassNotFoundException e) {
                KolunLog.w(TAG, "Warning : invoke SystemProperties.getLong, " + e);
                return defaultValue;
            }
        }

        public static String getString(String key, String defaultValue) {
            try {
                if (sClass == null) {
                    sClass = Class.forName("android.os.SystemProperties");
                }
                if (sGetStringMethod == null) {
                    // The framework's string reader is named get, not getString; key and default
                    // are both Strings, matching the two String parameter types looked up here.
                    sGetStringMethod = sClass.getDeclaredMethod("get", String.class, String.class);
                    sGetStringMethod.setAccessible(true);
                }
                return (String) sGetStringMethod.invoke(null, key, defaultValue);
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | ClassNotFoundException e) {
                KolunLog.w(TAG, "Warning : invoke SystemProperties.getString, " + e);
                return defaultValue;
            }
        }
    }
}
