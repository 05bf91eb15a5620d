// Stand-in for the caltenex watch SDK's HsDfuController: firmware updates for HS chips. No watch
// is in reach, so an update never starts.
package com.caltenex.ble.ota.hs;

import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;

public class HsDfuController {
    private static final HsDfuController INSTANCE = new HsDfuController();
    private CRPBleFirmwareUpgradeListener listener;

    public static HsDfuController getInstance() {
        return INSTANCE;
    }

    public void setUpgradeListener(CRPBleFirmwareUpgradeListener listener) {
        this.listener = listener;
    }

    /** The DFU address of the watch: with it the update would begin, and here it fails. */
    public void setAddress(String address) {
        if (listener != null) {
            listener.onError(-1, "not connected");
        }
    }
}
