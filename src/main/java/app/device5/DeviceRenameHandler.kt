/*
 * Renames the device. The new name is encoded in the platform default charset, checked to be 1 to
 * 18 bytes, and sent in a 20-byte packet whose byte 1 is 0x01 for setDeviceName or 0x02 for
 * setDeviceNameAlt. The requested name is kept in deviceName, so the reply handler can report it
 * and, after a successful 0x01 request, save it through VpSpSaveUtil.
 */
package app.device5

import com.evmero.protocol.BaseCommandHandler
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IDeviceRenameListener
import com.evmero.protocol.model.enums.ERenameError
import com.evmero.protocol.shareprence.VpSpSaveUtil
import ble.BleDevice
import callback.ResponseCallback
import java.nio.charset.Charset

class DeviceRenameHandler : BaseCommandHandler() {
    var renameListener: IDeviceRenameListener? = null
    /**
     * Holds the last name that passed the length check, not a name the device has confirmed.
     */
    var deviceName = ""

    override fun setDeviceName(
        deviceName: String,
        client: BleDevice,
        mac: String,
        callback: ResponseCallback?,
    ) {
        super.setDeviceName(deviceName, client, mac, callback)

        val unicodeString = encodeDeviceName(deviceName)
        if (unicodeString != null) {
            this.deviceName = deviceName
            send(buildRenamePacket(0x01.toByte(),unicodeString), client, mac, callback)
        }
    }

    override fun handler(value: ByteArray?, listener: IListener?) {
        super.handler(value, listener)
        if (listener != null) {
            // A null listener leaves the previous one in place, so later replies still reach it.
            renameListener = listener as IDeviceRenameListener
        }
        if (value == null) return
        val data1 = value[1]
        // Byte 2 is the result and byte 1 the request kind; only kind 0x01 stores the name, and a
        // byte 2 other than 0x00 or 0x01 is ignored.
        if (value[2] == 0x01.toByte()) {
            if (data1 == 0x01.toByte()) {
                VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceName(
                    deviceName
                )
            }
            a { renameListener?.onDeviceRenameSuccess(deviceName) }
        }
        if (value[2] == 0x00.toByte()) {
            a {
                renameListener?.onDeviceRenameFail(
                    ERenameError.DEVICE_MODIFY_ERROR, deviceName
                )
            }
        }
    }

    companion object {
        /**
         * Name bytes start at index 2, so the 18-byte limit fills the packet exactly; e.g. "Watch"
         * in UTF-8 fills bytes 2 to 6 and leaves bytes 7 to 19 zero.
         */
        fun buildRenamePacket(data: Byte, unicodeString: ByteArray): ByteArray {
            // 构建数据包（20字节）
            val packet = ByteArray(20)
            packet[0] = 0x84.toByte()
            packet[1] = data//1 2
            var index = 0
            for (aByte in unicodeString) {
                packet[2 + index++] = aByte
            }
            return packet
        }
    }

    override fun setDeviceNameAlt(
        deviceName: String,
        client: BleDevice,
        mac: String,
        callback: ResponseCallback?,
    ) {
        super.setDeviceNameAlt(deviceName, client, mac, callback)

        val unicodeString = encodeDeviceName(deviceName)
        if (unicodeString != null) {
            this.deviceName = deviceName
            send(buildRenamePacket(0x02.toByte(),unicodeString), client, mac, callback)
        }

    }

    /**
     * Length is counted in bytes, not characters, so with UTF-8 as the default six three-byte
     * characters already reach 18. On failure a DeviceRenameFailTask is handed to a, and the null
     * return makes both setters send nothing.
     */
    fun encodeDeviceName(deviceName: String): ByteArray? {
        val bytes = deviceName.toByteArray(Charset.defaultCharset())
        val `val` = bytes.size
        // 名称须为1到18字节
        if (1 > `val` || `val` > 18) {
            a(DeviceRenameFailTask(this,deviceName))
            return null
        }
        return bytes
    }

    override fun handler(value: ByteArray?) {
        super.handler(value)
    }
}
