/*
 * Maps each DetectState constant to a small switch index from 1 to 5 through an array indexed by
 * ordinal. Constants not listed keep index 0.
 */
package app.device5;

import com.evmero.protocol.model.enums.DetectState;

public final class DetectStateMap {
    /**
     * The array is sized from DetectState.values(), so adding an enum constant cannot overrun it.
     * A new constant simply maps to 0.
     */
    public static final int[] $SwitchMap$com$evmero$protocol$model$enums$DetectState = new int[DetectState.values().length];

    static {
        $SwitchMap$com$evmero$protocol$model$enums$DetectState[DetectState.PROGRESS.ordinal()] = 1;
        $SwitchMap$com$evmero$protocol$model$enums$DetectState[DetectState.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$evmero$protocol$model$enums$DetectState[DetectState.FAILED.ordinal()] = 3;
        $SwitchMap$com$evmero$protocol$model$enums$DetectState[DetectState.BUSY.ordinal()] = 4;
        $SwitchMap$com$evmero$protocol$model$enums$DetectState[DetectState.LOW_POWER.ordinal()] = 5;
    }
}
