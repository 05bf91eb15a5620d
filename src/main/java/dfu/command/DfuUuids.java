/*
 * Collects the UUID constants for one GATT service, four characteristics and the client
 * configuration descriptor; the service UUID comes from a static factory.
 */
package dfu.command;

import java.util.UUID;

public interface DfuUuids {
    UUID ffd0ServiceUuid = createFfd0ServiceUuid();

    UUID charUuidFff3 = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");

    UUID charUuid6287 = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");
    UUID charUuid6387 = UUID.fromString("00006387-3c17-d293-8e48-14fe2e4da212");
    UUID charUuid6487 = UUID.fromString("00006487-3c17-d293-8e48-14fe2e4da212");

    /**
     * 0x2902 on the Bluetooth base UUID is the standard Client Characteristic Configuration
     * descriptor, written to turn notifications or indications on.
     */
    UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static UUID createFfd0ServiceUuid() {
        UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
        return UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    }
}
