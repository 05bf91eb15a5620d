package com.transsion.hubsdk.interfaces.content.pm;

import android.content.pm.ApplicationInfo;

public interface ITranApplicationInfoManagerAdapter {
    int getIconRes(ApplicationInfo info);

    boolean isInstantApp(ApplicationInfo info);

    boolean isProduct(ApplicationInfo info);

    boolean isSignedWithPlatformKey(ApplicationInfo info);

    boolean isSystemApp(ApplicationInfo info);

    boolean isSystemExt(ApplicationInfo info);
}
