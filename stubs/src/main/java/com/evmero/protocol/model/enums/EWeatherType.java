// Stand-in for the evmero watch SDK enum EWeatherType: the temperature unit, Celsius 0 and Fahrenheit 1.
package com.evmero.protocol.model.enums;

public enum EWeatherType {
    C(0), F(1);

    private final int value;

    EWeatherType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Any code other than 1 reads as C. */
    public static EWeatherType getWeatherTypeByValue(int value) {
        return value == 1 ? F : C;
    }
}
