package com.transsion.hubsdk.aosp.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.UserHandle;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

/**
 * The platform's per-user Context calls, reached by reflection since apps can't call them directly.
 */
public class TranAospContext implements ITranContextAdapter {
    private static Object call(Context context, String name, Class<?>[] types, Object... args) {
        return TranDoorMan.invokeMethod(TranDoorMan.getMethod(context.getClass(), name, types), context, args);
    }

    @Override
    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user,
                                         IntentFilter filter, String broadcastPermission, Handler scheduler) {
        return (Intent) call(context, "registerReceiverAsUser", new Class<?>[]{BroadcastReceiver.class,
                UserHandle.class, IntentFilter.class, String.class, Handler.class},
                receiver, user, filter, broadcastPermission, scheduler);
    }

    @Override
    public boolean bindServiceAsUser(Context context, Intent service, ServiceConnection conn, int flags, UserHandle user) {
        Object bound = call(context, "bindServiceAsUser", new Class<?>[]{Intent.class, ServiceConnection.class,
                int.class, UserHandle.class}, service, conn, flags, user);
        return Boolean.TRUE.equals(bound);
    }

    @Override
    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
        call(context, "sendBroadcastAsUser", new Class<?>[]{Intent.class, UserHandle.class}, intent, user);
    }

    @Override
    public int getDisplayId(Context context) {
        return context.getDisplay().getDisplayId();
    }

    @Override
    public UserHandle getUser(Context context) {
        return Process.myUserHandle();
    }

    @Override
    public Context createPackageContextAsUser(Context context, String packageName, int flags, UserHandle user) {
        return (Context) call(context, "createPackageContextAsUser", new Class<?>[]{String.class, int.class,
                UserHandle.class}, packageName, flags, user);
    }

    @Override
    public void startActivityAsUser(Context context, Intent intent, UserHandle user) {
        call(context, "startActivityAsUser", new Class<?>[]{Intent.class, UserHandle.class}, intent, user);
    }

    @Override
    public void startActivityAsUser(Context context, Intent intent, Bundle options, UserHandle user) {
        call(context, "startActivityAsUser", new Class<?>[]{Intent.class, Bundle.class, UserHandle.class},
                intent, options, user);
    }
}
