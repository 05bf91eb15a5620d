// Stand-in for the thub framework's TranServiceManager, which hands out the binders of the thub system services; this machine runs none.
package com.transsion.hubsdk;

import android.os.IBinder;

public class TranServiceManager {
    /**
     * No thub service is registered here, so every lookup finds nothing.
     */
    public static IBinder getServiceIBinder(String name) {
        return null;
    }
}
