/*
 * Reaches the hidden android.os.ServiceManager through reflection, resolving the class once when
 * the class loads. checkService looks up its Method on every call and casts the result to IBinder.
 * listServices caches its Method in an instance field after the first call and returns null if
 * invocation fails or the result is not a String array.
 */
package com.transsion.hubsdk.aosp.os;

import android.os.IBinder;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranServiceManagerAdapter;

import java.lang.reflect.Method;

public class TranAospServiceManager implements ITranServiceManagerAdapter {
    private static Class<?> sClassName;
    private static final String TAG = TranAospServiceManager.class.getSimpleName();
    private Method mMethodName = null;

    static {
        sClassName = TranDoorMan.getClass("android.os.ServiceManager");
    }

    @Override
    public IBinder checkService(String name) {
        Method method = TranDoorMan.getMethod(sClassName, "checkService", String.class);
        return (IBinder) TranDoorMan.invokeMethod(method, null, name);
    }

    @Override
    public String[] listServices() {
        if (mMethodName == null) {
            mMethodName = TranDoorMan.getMethod(sClassName, "listServices");
        }
        String[] result = null;
        try {
            mMethodName.setAccessible(true);
            // Reflection ignores the receiver when the target method is static, so passing the
            // Class object here has no effect.
            Object obj = mMethodName.invoke(sClassName);
            if (obj != null && obj instanceof String[]) {
                result = (String[]) obj;
            }
            TranSdkLog.i(TAG, "listServices: " + result);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "listServices: " + e);
        }
        return result;
    }
}
