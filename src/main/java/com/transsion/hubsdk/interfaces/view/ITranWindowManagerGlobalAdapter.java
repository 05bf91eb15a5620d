package com.transsion.hubsdk.interfaces.view;

import android.os.IBinder;

public interface ITranWindowManagerGlobalAdapter {
    void closeAll(IBinder windowToken, String packageName, String reason);
}
