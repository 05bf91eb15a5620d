// Stand-in for the hub SDK's TranDisplayManager facade; only its listener types are used here.
package com.transsion.hubsdk.api.hardware.display;

public class TranDisplayManager {
    public interface DualDisplayListener {
    }

    public interface ITranFlexButtonCallback {
    }

    public interface ITranTentModeCallback {
    }
}
