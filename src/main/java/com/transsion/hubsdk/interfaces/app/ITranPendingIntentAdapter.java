/*
 * Declares two PendingIntent helpers: one returns an Intent for a given PendingIntent, and the
 * other builds a broadcast PendingIntent for a chosen UserHandle from a Context, request code,
 * Intent and flags.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

public interface ITranPendingIntentAdapter {
    Intent getIntent(PendingIntent pendingIntent);

    PendingIntent getBroadcastAsUser(Context context, int requestCode, Intent intent, int flags, UserHandle userHandle);
}
