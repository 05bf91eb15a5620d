/*
 * Implements the pending intent adapter by handing both methods to a new TranPendingIntentBridge
 * on each call. Arguments pass through and the bridge's result is returned unchanged.
 */
package com.transsion.hubsdk.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import com.transsion.hubsdk.app.TranPendingIntentBridge;
import com.transsion.hubsdk.interfaces.app.ITranPendingIntentAdapter;

public class TranThubPendingIntent implements ITranPendingIntentAdapter {

    @Override
    public PendingIntent getBroadcastAsUser(Context context, int requestCode, Intent intent, int flags, UserHandle userHandle) {
        // No bridge instance is kept between calls, so this class holds no state of its own.
        return new TranPendingIntentBridge().getBroadcastAsUser(context, requestCode, intent, flags, userHandle);
    }

    @Override
    public Intent getIntent(PendingIntent pendingIntent) {
        return new TranPendingIntentBridge().getIntent(pendingIntent);
    }

}
