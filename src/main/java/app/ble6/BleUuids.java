/*
 * Holds the fixed Bluetooth service, characteristic and descriptor UUIDs as static constants, each
 * parsed once when the class loads.
 */
package app.ble6;

import java.util.UUID;

/**
 * 类描述: 蓝牙UUID
 */
public final class BleUuids {

    /**
     * UUIDs of the form 0000xxxx-0000-1000-8000-00805f9b34fb are 16-bit values placed in the
     * Bluetooth base UUID. The ones with other tails are full 128-bit values.
     */
    public static final UUID vendorCharacteristicUuid = UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
    private static final String serviceUUIDString = "0000fef5-0000-1000-8000-00805f9b34fb";
    private static final String deviceCharacteristicUUIDString = "8082caa8-41a6-4021-91c6-56f9b954cc34";
    private static final String serverCharacteristicUUIDString = "724249f0-5ec3-4b5f-8804-42345af08651";
    private static final String serverCharacteristic2UUIDString = "6c53db25-47a1-45fe-a022-7c92fb334fd4";
    private static final String serverCharacteristic3UUIDString = "9d84b9a3-000c-49d8-9183-855b673fda31";
    private static final String deviceCmdCharacteristicUUIDString = "457871e8-d516-4ca1-9116-57d0b17b9cb2";
    /**
     * Each private string above is parsed here during class initialisation. A malformed string
     * would make UUID.fromString throw and fail loading of the whole class.
     */
    private static final UUID primaryServiceUuid = UUID.fromString(serviceUUIDString);
    private static final UUID deviceCharacteristicUuid = UUID.fromString(deviceCharacteristicUUIDString);
    private static final UUID serverCharacteristicUuid = UUID.fromString(serverCharacteristicUUIDString);
    private static final UUID serverCharacteristicUuid2 = UUID.fromString(serverCharacteristic2UUIDString);
    private static final UUID serverCharacteristicUuid3 = UUID.fromString(serverCharacteristic3UUIDString);
    private static final UUID deviceCmdCharacteristicUuid = UUID.fromString(deviceCmdCharacteristicUUIDString);
    public static final UUID customServiceUuid = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    private static final UUID vendorExtraUuid = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");
    public static final UUID vendorServiceUuid = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    /**
     * Kept as a String rather than a UUID, so callers parse it themselves. 0x2902 is the standard
     * Client Characteristic Configuration descriptor, which is written to turn notifications on.
     */
    public static final String clientConfigDescriptorUuidString = "00002902-0000-1000-8000-00805f9b34fb";
    private static final String heartRateMeasurementUuidString = "00002a37-0000-1000-8000-00805f9b34fb";
    /**
     * 0x2A37 is the standard Heart Rate Measurement characteristic.
     */
    public static final UUID heartRateMeasurementUuid = UUID.fromString(heartRateMeasurementUuidString);
}
