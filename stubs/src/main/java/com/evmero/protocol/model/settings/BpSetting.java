// Stand-in for the evmero watch SDK data class BpSetting.
package com.evmero.protocol.model.settings;

public class BpSetting {
    private int high;
    private int low;
    private boolean isOpenPrivateModel;
    private boolean isAngioCheck;

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    public boolean isOpenPrivateModel() {
        return isOpenPrivateModel;
    }

    public boolean isangiocheck() {
        return isAngioCheck;
    }
}
