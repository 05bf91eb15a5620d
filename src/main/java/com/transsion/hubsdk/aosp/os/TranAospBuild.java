/*
 * Reads the device serial number by calling android.os.Build's getSerial through reflection,
 * resolving the class once in a static initializer and returning null when the call fails or
 * yields something other than a String.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranBuildAdapter;

import java.lang.reflect.Method;

public class TranAospBuild implements ITranBuildAdapter {
    private static Class<?> sClassName;
    private static final String TAG = TranAospBuild.class.getSimpleName();

    static {
        sClassName = TranDoorMan.getClass("android.os.Build");
    }

    @Override
    public String getSerial() {
        Method methodSerial = TranDoorMan.getMethod(sClassName, "getSerial");
        String serial = null;
        try {
            methodSerial.setAccessible(true);
            // The receiver is null because getSerial is static; any Throwable from access or
            // invocation is logged and leaves serial null.
            Object obj = methodSerial.invoke(null);
            if (obj != null && obj instanceof String) {
                serial = (String) obj;
            }
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "getSerial fail " + e);
        }
        return serial;
    }
}
