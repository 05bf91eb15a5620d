/*
 * Firmware update events for one device mac, as subclasses nested in an open base: download start,
 * progress and complete, update start, progress and complete, and error. Only the two progress
 * kinds carry a progress Int. The base is open, not sealed, so a when over these types needs an
 * else branch.
 */
package com.transsion.spi.devicemanager.bean

open class DeviceFirmwareUpdateEntity(val mac: String) {
    class DeviceFirmwareUpdateDownloadProgressEntity(mac: String, val progress: Int): DeviceFirmwareUpdateEntity(mac)
    class DeviceFirmwareUpdateDownloadCompleteEntity(mac: String): DeviceFirmwareUpdateEntity(mac)
    class DeviceFirmwareUpdateProgressEntity(mac: String, val progress: Int): DeviceFirmwareUpdateEntity(mac)
    class DeviceFirmwareUpdateCompleteEntity(mac: String): DeviceFirmwareUpdateEntity(mac)
    class DeviceFirmwareUpdateErrorEntity(mac: String): DeviceFirmwareUpdateEntity(mac)
    class DeviceFirmwareUpdateStartUpdateEntity(mac: String): DeviceFirmwareUpdateEntity(mac)
    class DeviceFirmwareUpdateDownloadStartEntity(mac: String): DeviceFirmwareUpdateEntity(mac)
}
