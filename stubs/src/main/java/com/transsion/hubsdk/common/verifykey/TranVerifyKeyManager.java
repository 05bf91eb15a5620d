// Stand-in for the hub SDK's key check against the system's thub service, which this machine lacks.
package com.transsion.hubsdk.common.verifykey;

import android.content.Context;

public class TranVerifyKeyManager {
    /**
     * No thub service answers here, so nothing is verified and no key is granted.
     */
    public static void verify(Context context) {
    }
}
