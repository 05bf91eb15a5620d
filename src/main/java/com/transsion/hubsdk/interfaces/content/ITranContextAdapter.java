/*
 * Declares per-user Context operations: registering receivers, binding services, sending
 * broadcasts and starting activities for a chosen UserHandle, reading a Context's display id and
 * user, and creating a package Context for a user. Every method takes the Context to act on as its
 * first argument, so the interface keeps no Context of its own.
 */
package com.transsion.hubsdk.interfaces.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;

public interface ITranContextAdapter {
    /**
     * Returns an Intent; the permission string and Handler are passed straight after the filter.
     */
    Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, String broadcastPermission, Handler scheduler);

    boolean bindServiceAsUser(Context context, Intent service, ServiceConnection conn, int flags, UserHandle user);

    void sendBroadcastAsUser(Context context, Intent intent, UserHandle user);

    int getDisplayId(Context context);

    UserHandle getUser(Context context);

    Context createPackageContextAsUser(Context context, String packageName, int flags, UserHandle user);

    /**
     * The two startActivityAsUser overloads differ only by the Bundle options placed before the
     * user.
     */
    void startActivityAsUser(Context context, Intent intent, android.os.UserHandle user);

    void startActivityAsUser(Context context, Intent intent, android.os.Bundle options, android.os.UserHandle user);
}
