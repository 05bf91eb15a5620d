// Stand-in for the thub framework's TranPendingIntentBridge; it hands on to the platform's own PendingIntent calls.
package com.transsion.hubsdk.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

public class TranPendingIntentBridge {
    /**
     * Other users can't be targeted from an app, so the broadcast is for the calling user.
     */
    public PendingIntent getBroadcastAsUser(Context context, int requestCode, Intent intent, int flags, UserHandle userHandle) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /**
     * The intent inside a PendingIntent isn't readable by apps.
     */
    public Intent getIntent(PendingIntent pendingIntent) {
        return null;
    }
}
