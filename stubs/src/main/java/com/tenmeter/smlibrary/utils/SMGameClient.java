// Stand-in for the Tenmeter motion games SDK client (com.tenmeter.smlibrary).
package com.tenmeter.smlibrary.utils;

import android.content.Context;

/**
 * The game service is not here: no game runs, so the sensor listener is never called.
 */
public final class SMGameClient {
    private static final SMGameClient INSTANCE = new SMGameClient();

    public static void init(Context context, String appKey, String appName) {
    }

    public static SMGameClient getInstance() {
        return INSTANCE;
    }

    public void setGameGSensorListener(Object listener) {
    }
}
