package ecg.codec;

import com.caltenex.ble.conn.type.CRPEcgMeasureType;

// Maps CRPEcgMeasureType ordinals to the case numbers used by switches over that type.
public final class EcgMeasureTypeSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index. Constants never assigned stay 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$com$caltenex$ble$conn$type$CRPEcgMeasureType = new int[CRPEcgMeasureType.values().length];

    static {
        // Catching NoSuchFieldError lets the map still load if a constant is absent at runtime;
        // its entry stays 0.
        try {
            $SwitchMap$com$caltenex$ble$conn$type$CRPEcgMeasureType[CRPEcgMeasureType.TYHX.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$caltenex$ble$conn$type$CRPEcgMeasureType[CRPEcgMeasureType.TI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
