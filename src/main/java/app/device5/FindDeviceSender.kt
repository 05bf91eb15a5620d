/*
 * Builds and parses B5 packets for the find-device and find-phone exchange. Outgoing requests are
 * 20-byte arrays that start with 0xb5, use the second byte to pick the action, and go to the
 * inherited send. Incoming packets pass through a(data, listener), which wraps them in a
 * FindEventTask and hands it to the inherited a(Runnable). The task then reads data[1] and data[2]
 * and calls the matching listener method.
 */
package app.device5

import ble.BleDevice
import callback.ResponseCallback
import com.evmero.protocol.a_2
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IFindDevicelistener
import com.evmero.protocol.listener.data.IFindPhonelistener

/**
 * 命令名称:手环找手机,寻找手环
 * 命令名称:B5
 */
class FindDeviceSender : a_2() {
    /**
     * These action bytes go into data[1], and a reply that echoes 0x0a or 0x0b is what
     * FindEventTask reads as a find-device status.
     */
    val findDeviceCommand: Byte = 0x0a
    val stopFindDeviceCommand: Byte = 0x0b
    /**
     * Sends B5 02 followed by 18 zero bytes; a reply whose second byte is 2 is what FindEventTask
     * reports as deviceFindingCYPhone.
     */
    override fun Z(
        bleDevice: BleDevice,
        otaTag: String,
        callback: ResponseCallback
    ) {
        super.Z(bleDevice, otaTag, callback)
        val data = ByteArray(20)
        data[0] = 0xb5.toByte()
        data[1] = 2
        send(data, bleDevice, otaTag, callback)
    }

    /**
     * A null packet still goes to handler, but it produces no task and no listener call.
     */
    override fun a(data: ByteArray?, listener: IListener) {
        super.handler(data)
        if (data != null) {
            a(FindEventTask(data, this, listener))
        }
    }

    override fun c(
        bleDevice: BleDevice,
        otaTag: String,
        responseCallback: ResponseCallback,
        findType: Int
    ) {
        super.c(bleDevice,otaTag,responseCallback,findType)
        // findType 1 starts the search and 2 stops it; any other value sends 20 zero bytes with no
        // 0xb5 header.
        val data = when (findType) {
            1 -> buildFindPacket(findDeviceCommand)
            2 -> buildFindPacket(stopFindDeviceCommand)
            else -> ByteArray(20)
        }
        send(data, bleDevice, otaTag, responseCallback)
    }

    /**
     * Only bytes 0 and 1 are set, and bytes 2 to 19 stay zero.
     */
    fun buildFindPacket(cmd:Byte):ByteArray {
        val data = ByteArray(20)
        data[0] = 0xb5.toByte()
        data[1] = cmd
        return data
    }

    /**
     * The checks in run return at the first match, so a listener that implements both interfaces
     * gets the find-phone call for data[1] of 2 or 0 before the find-device branch is tried.
     */
    class FindEventTask(
        private val data: ByteArray,
        private val owner: FindDeviceSender,
        private val listener: IListener
    ) : Runnable {
        override fun run() {
            // Any packet with data[1] of 2 ends here, even when the listener is not an
            // IFindPhonelistener.
            if (data[1].toInt() == 2) {
                if (listener is IFindPhonelistener) {
                    listener.deviceFindingCYPhone()
                }
                return
            }
            // data[1] of 0 counts as a find-phone request only when the packet has more than two
            // bytes; e.g. a 20-byte B5 00 packet calls findPhone.
            if (data[1].toInt() == 0x00 && data.size > 2) {
                if (listener is IFindPhonelistener) {
                    listener.findPhone()
                    return
                }
            }
            // This branch needs at least four bytes and data[1] of 0x0a or 0x0b; data[2] values 0
            // to 3 then map to the four status callbacks and any other status is dropped, so B5 0A
            // 02 calls findedDevice.
            if (listener is IFindDevicelistener) {

                //data[2]: 0x00 不支持; 0x01 正在查找; 0x02 已查找; 0x03 未找到
                if (data.size > 3 && (data[1].toInt() == 0x0a || data[1].toInt() == 0x0b)) {
                    if (data[2].toInt() == 0x00) {
                        listener.unSupportFindDeviceByPhone()
                        return
                    }
                    if (data[2].toInt() == 0x01) {
                        listener.findingDevice()
                        return
                    }
                    if (data[2].toInt() == 0x02) {
                        listener.findedDevice()
                        return
                    }
                    if (data[2].toInt() == 0x03) {
                        listener.unFindDevice()
                        return
                    }
                }
                return
            }
        }

    }
}
