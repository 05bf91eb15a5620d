/*
 * Turns a characteristic's property bit mask or a GATT permission bit mask into readable flag
 * names. Each public method picks one of two ordered tables and passes it with the mask to names,
 * which keeps the entries whose bit is set in the mask.
 */
package gatt

import android.bluetooth.BluetoothGattCharacteristic

/** Names of the set bits of a GATT characteristic's properties and of a permission mask. */
object GattFlagNames {

    /**
     * Property bits in ascending order, 0x01 for BROADCAST up to 0x80 for EXTENDED_PROPS;
     * linkedMapOf keeps this order, so names always come out lowest bit first.
     */
    private val PROPERTIES = linkedMapOf(
        BluetoothGattCharacteristic.PROPERTY_BROADCAST to "BROADCAST",
        BluetoothGattCharacteristic.PROPERTY_READ to "READ",
        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE to "WRITE_NO_RESPONSE",
        BluetoothGattCharacteristic.PROPERTY_WRITE to "WRITE",
        BluetoothGattCharacteristic.PROPERTY_NOTIFY to "NOTIFY",
        BluetoothGattCharacteristic.PROPERTY_INDICATE to "INDICATE",
        BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE to "SIGNED_WRITE",
        BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS to "EXTENDED_PROPS"
    )

    /**
     * Kept apart from the property table because the bit values overlap: 0x10 is NOTIFY as a
     * property but WRITE as a permission, so one mask read through the wrong table gives wrong
     * names.
     */
    private val PERMISSIONS = linkedMapOf(
        BluetoothGattCharacteristic.PERMISSION_READ to "READ",
        BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED to "READ_ENCRYPTED",
        BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM to "READ_ENCRYPTED_MITM",
        BluetoothGattCharacteristic.PERMISSION_WRITE to "WRITE",
        BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED to "WRITE_ENCRYPTED",
        BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED_MITM to "WRITE_ENCRYPTED_MITM",
        BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED to "WRITE_SIGNED",
        BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED_MITM to "WRITE_SIGNED_MITM"
    )

    @JvmStatic
    fun propertiesToString(properties: Int): String = names(PROPERTIES, properties)

    @JvmStatic
    fun permissionsToString(permissions: Int): String = names(PERMISSIONS, permissions)

    // Set bits joined by '|', e.g. 0x12 gives "READ|NOTIFY"; no known bit gives "".
    private fun names(flags: Map<Int, String>, mask: Int): String =
        flags.filterKeys { mask and it != 0 }.values.joinToString("|")
}
