// Stand-in for the Transsion hub SDK's telecom API (com.transsion.hubsdk.api.telecom).
package com.transsion.hubsdk.api.telecom;

import android.app.ActivityThread;
import android.content.Context;
import android.telecom.TelecomManager;

/**
 * Call control handed on to the platform's TelecomManager of the running application.
 */
public class TranTelecomManager {

    /** Ends the ongoing call; false when there is none or no telecom service. */
    @SuppressWarnings("deprecation")
    public boolean endCall() {
        TelecomManager telecomManager = (TelecomManager) ActivityThread.currentApplication()
                .getSystemService(Context.TELECOM_SERVICE);
        return telecomManager != null && telecomManager.endCall();
    }
}
