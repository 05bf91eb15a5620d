package com.transsion.hubsdk.aosp.view;

import android.os.IBinder;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;

import java.lang.reflect.Method;

/**
 * Calls the hidden WindowManagerGlobal.closeAll of the platform.
 */
public class TranAospWindowManagerGlobal implements ITranWindowManagerGlobalAdapter {
    @Override
    public void closeAll(IBinder windowToken, String packageName, String reason) {
        Class<?> clazz = TranDoorMan.getClass("android.view.WindowManagerGlobal");
        Object global = TranDoorMan.invokeMethod(TranDoorMan.getMethod(clazz, "getInstance"), null);
        Method method = TranDoorMan.getMethod(clazz, "closeAll", IBinder.class, String.class, String.class);
        TranDoorMan.invokeMethod(method, global, windowToken, packageName, reason);
    }
}
