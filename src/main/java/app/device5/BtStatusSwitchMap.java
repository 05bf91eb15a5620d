/*
 * Holds a lookup array indexed by BTInfo.BTStatus ordinal that turns CONNECTED, DISCONNECTED and
 * BROADCASTING into the case numbers 1, 2 and 3.
 */
package app.device5;

import com.evmero.protocol.model.datas.BTInfo;

/**
 * Switch lookup table for {@link BTInfo.BTStatus} values.
 */
public final class BtStatusSwitchMap {
    /**
     * The array is sized from values().length, so every status ordinal is a valid index; any
     * status not set in the static block reads as 0.
     */
    public static final int[] $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus = new int[BTInfo.BTStatus.values().length];

    static {
        $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus[BTInfo.BTStatus.CONNECTED.ordinal()] = 1;
        $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus[BTInfo.BTStatus.DISCONNECTED.ordinal()] = 2;
        $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus[BTInfo.BTStatus.BROADCASTING.ordinal()] = 3;
    }
}
