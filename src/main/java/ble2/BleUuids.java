/*
 * Holds fixed 128-bit UUIDs that share the Bluetooth base suffix and are parsed once when the
 * class loads: one service with two characteristics, then three profile UUIDs that connect code
 * checks against.
 */
package ble2;

import java.util.UUID;

public final class BleUuids {
    public static final UUID serviceAe00 = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID charAe01 = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID charAe02 = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    static {
        // The parsed value is not kept, so this block only runs the parse at class load and
        // exposes no constant.
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }

    public static final UUID handsFreeUuid = UUID.fromString("0000111e-0000-1000-8000-00805f9b34fb");
    public static final UUID audioSinkUuid = UUID.fromString("0000110b-0000-1000-8000-00805f9b34fb");
    public static final UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
}
