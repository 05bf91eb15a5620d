// Stand-in for the thub framework's TranActivity; the scene and alert services it reaches don't exist here.
package com.transsion.hubsdk.app;

public class TranActivity {
    /**
     * No scene service listens here.
     */
    public void sceneHappen(int scene, String state, String extra, String packageName, boolean foreground) {
    }

    /**
     * No alert service styles windows here.
     */
    public void setupAlert(Object window) {
    }
}
