// Stand-in for the thub framework's app-management service: this machine has none, so a remote call does nothing.
package com.transsion.hubsdk.core.appm;

public class TranThubAppmServiceManager {

    /** Runs the named remote call of the service with its value; with no service here, it answers null. */
    public static Object executeRemote(TranThubAppmServiceManager manager, String name, String value) {
        return null;
    }
}
