/*
 * Holds the service UUID and the write and notify characteristic UUIDs, all three written in the
 * Bluetooth base UUID form.
 */
package authentication;

import java.util.UUID;

/**
 * GATT UUID 常量
 */
public interface GattUuids {
    UUID serviceUuid = UUID.fromString("0000ae00-0000-1000-8000-00805F9B34FB");

    UUID writeUuid = UUID.fromString("0000ae01-0000-1000-8000-00805F9B34FB");

    UUID notifyUuid = UUID.fromString("0000ae02-0000-1000-8000-00805F9B34FB");
}
