package com.transsion.hubsdk.aosp.content.pm;

import android.content.pm.ApplicationInfo;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.content.pm.ITranApplicationInfoManagerAdapter;

/**
 * Reads the ApplicationInfo checks that the platform keeps hidden.
 */
public class TranAospApplicationInfo implements ITranApplicationInfoManagerAdapter {
    private static boolean check(ApplicationInfo info, String name) {
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(TranDoorMan.getMethod(ApplicationInfo.class, name), info));
    }

    @Override
    public int getIconRes(ApplicationInfo info) {
        return info.icon;
    }

    @Override
    public boolean isInstantApp(ApplicationInfo info) {
        return check(info, "isInstantApp");
    }

    @Override
    public boolean isProduct(ApplicationInfo info) {
        return check(info, "isProduct");
    }

    @Override
    public boolean isSignedWithPlatformKey(ApplicationInfo info) {
        return check(info, "isSignedWithPlatformKey");
    }

    @Override
    public boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public boolean isSystemExt(ApplicationInfo info) {
        return check(info, "isSystemExt");
    }
}
