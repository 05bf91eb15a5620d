// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: the client handle.
package com.polidea.rxandroidble3;

import android.content.Context;

/**
 * The app's own code builds the client graph; this is the handle it passes around.
 */
public class RxBleClient {
    protected RxBleClient() {
    }

    public static RxBleClient create(Context context) {
        return new RxBleClient();
    }
}
