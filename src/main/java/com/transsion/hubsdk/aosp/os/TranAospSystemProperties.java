/*
 * Wraps the hidden android.os.SystemProperties getters and setter through reflection. The class is
 * resolved once statically. Each method resolves its own Method lazily on first use and keeps it
 * in a per-instance field, so later calls on the same instance skip the lookup. Every getter
 * starts from the caller's default and replaces it only when the reflective call returns a value
 * of the expected boxed type, so any failure silently yields the default; set instead logs its
 * failure.
 */
package com.transsion.hubsdk.aosp.os;

import android.os.RemoteException;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranSystemPropertiesAdapter;

import java.lang.reflect.Method;

public class TranAospSystemProperties implements ITranSystemPropertiesAdapter {
    private static Class<?> sClassName;
    private static final String TAG = TranAospSystemProperties.class.getSimpleName();
    /**
     * Cached Method handles, one per wrapped call, null until the matching method is first called
     * on this instance.
     */
    private Method mMethodNameGet = null;
    private Method mMethodNameGetInt = null;
    private Method mMethodNameGetLong = null;
    private Method mMethodNameGetBoolean = null;
    private Method mMethodNameSet = null;

    static {
        sClassName = TranDoorMan.getClass("android.os.SystemProperties");
    }

    @Override
    public String get(String key, String def) throws RemoteException {
        if (mMethodNameGet == null) {
            mMethodNameGet = TranDoorMan.getMethod(sClassName, "get", String.class, String.class);
        }
        // Seeded with def so that, for example, get("k", "x") returns "x" when the invocation
        // throws.
        String result = def;
        try {
            mMethodNameGet.setAccessible(true);
            // The default is passed through as well, so the platform side can return it for an
            // unset key; the Class receiver is ignored for a static target.
            Object obj = mMethodNameGet.invoke(sClassName, key, def);
            if (obj != null && obj instanceof String) {
                result = (String) obj;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public boolean getBoolean(String key, boolean def) throws RemoteException {
        if (mMethodNameGetBoolean == null) {
            mMethodNameGetBoolean = TranDoorMan.getMethod(sClassName, "getBoolean",
                    String.class, boolean.class);
        }
        boolean result = def;
        try {
            mMethodNameGetBoolean.setAccessible(true);
            Object obj = mMethodNameGetBoolean.invoke(sClassName, key, def);
            if (obj != null && obj instanceof Boolean) {
                result = (Boolean) obj;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public int getInt(String key, int def) throws RemoteException {
        if (mMethodNameGetInt == null) {
            mMethodNameGetInt = TranDoorMan.getMethod(sClassName, "getInt",
                    String.class, int.class);
        }
        int result = def;
        try {
            mMethodNameGetInt.setAccessible(true);
            // The int default is autoboxed for invoke and unboxed again for the int parameter;
            // getInt("k", 5) yields 5 if the call throws or returns a non-Integer.
            Object obj = mMethodNameGetInt.invoke(sClassName, key, def);
            if (obj != null && obj instanceof Integer) {
                result = (Integer) obj;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public long getLong(String key, long def) throws RemoteException {
        if (mMethodNameGetLong == null) {
            mMethodNameGetLong = TranDoorMan.getMethod(sClassName, "getLong",
                    String.class, long.class);
        }
        long result = def;
        try {
            mMethodNameGetLong.setAccessible(true);
            Object obj = mMethodNameGetLong.invoke(sClassName, key, def);
            if (obj != null && obj instanceof Long) {
                result = (Long) obj;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public void set(String key, String val) throws RemoteException {
        if (mMethodNameSet == null) {
            mMethodNameSet = TranDoorMan.getMethod(sClassName, "set", String.class, String.class);
        }
        try {
            mMethodNameSet.setAccessible(true);
            // Unlike the getters, a failed write is logged, but it is still not rethrown to the
            // caller.
            mMethodNameSet.invoke(sClassName, key, val);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "set fail " + e);
        }
    }
}
