package com.transsion.hubsdk.aosp.internal.app;

import android.content.Intent;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.internal.app.ITranUnlaunchableAppActivityAdapter;

/**
 * Asks the platform's UnlaunchableAppActivity for its quiet-mode dialog intent.
 */
public class TranAospUnlaunchableAppActivity implements ITranUnlaunchableAppActivityAdapter {
    @Override
    public Intent createInQuietModeDialogIntent(int userId) {
        Class<?> clazz = TranDoorMan.getClass("com.android.internal.app.UnlaunchableAppActivity");
        Object intent = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(clazz, "createInQuietModeDialogIntent", int.class), null, userId);
        return intent instanceof Intent ? (Intent) intent : null;
    }
}
