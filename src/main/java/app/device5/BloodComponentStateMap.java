/*
 * Lookup table from blood-component detect state to a switch case number. The array has one slot
 * per enum constant and is indexed by ordinal. The static block fills in 1 to 5 for ENABLE,
 * DETECTING, LOW_POWER, BUSY and WEAR_ERROR in that order.
 */
package app.device5;

import com.evmero.protocol.model.enums.EBloodComponentDetectState;

/**
 * Maps each blood component detect state to the case index used when switching on it.
 */
public final class BloodComponentStateMap {
    /**
     * Any constant left out of the static block keeps the array default of 0.
     */
    public static final int[] $SwitchMap$com$evmero$protocol$model$enums$EBloodComponentDetectState = new int[EBloodComponentDetectState.values().length];

    static {
        $SwitchMap$com$evmero$protocol$model$enums$EBloodComponentDetectState[EBloodComponentDetectState.ENABLE.ordinal()] = 1;
        $SwitchMap$com$evmero$protocol$model$enums$EBloodComponentDetectState[EBloodComponentDetectState.DETECTING.ordinal()] = 2;
        $SwitchMap$com$evmero$protocol$model$enums$EBloodComponentDetectState[EBloodComponentDetectState.LOW_POWER.ordinal()] = 3;
        $SwitchMap$com$evmero$protocol$model$enums$EBloodComponentDetectState[EBloodComponentDetectState.BUSY.ordinal()] = 4;
        $SwitchMap$com$evmero$protocol$model$enums$EBloodComponentDetectState[EBloodComponentDetectState.WEAR_ERROR.ordinal()] = 5;
    }
}
