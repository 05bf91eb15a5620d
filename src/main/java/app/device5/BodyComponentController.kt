/*
 * Reads body component records from a BLE device in two phases. The id overload sends a 20-byte
 * request, and `handler` dispatches replies on their second byte. When an id list arrives,
 * `readIdFinish` loads the shared `BodyComponentHandler` with the connection, callback, ids and
 * listener. It then resets that handler's index, count and results, and requests the first id.
 * Later record replies are all passed to that same handler. An empty id list ends the read at once
 * with an empty result, and command 0xA1 instead notifies `reportListener`.
 */
package app.device5

import callback.ResponseCallback
import ble.BleDevice
import com.evmero.protocol.a_2
import com.evmero.protocol.listener.data.IBodyComponentReadDataListener
import com.evmero.protocol.listener.data.IBodyComponentReadIdListener
import com.evmero.protocol.listener.data.INewBodyComponentReportListener
import util.ByteUtil
import java.util.Arrays

class BodyComponentController : a_2() {

    var readIdListener: IBodyComponentReadIdListener? = null
    var readDataListener: IBodyComponentReadDataListener? = null
    var reportListener: INewBodyComponentReportListener? = null
    val dataReader = BodyComponentHandler()

    /**
     * Reading data first runs the id request through the other overload with an anonymous
     * listener, so `readIdListener` ends up holding that internal listener rather than a caller's.
     * The caller's listener hears back only through `dataReader` or the empty-result paths.
     */
    public override fun a(
        device: BleDevice?,
        address: String?,
        callback: ResponseCallback?,
        listener: IBodyComponentReadDataListener?
    ) {
        super.a(device, address, callback, listener)
        readDataListener = listener
        a(
            device,
            address,
            callback,
            object : IBodyComponentReadIdListener {
                override fun readIdFinish(ids: ArrayList<Int>) {
                    if (ids.isNotEmpty()) {
                        val idArray = ids.toIntArray()
                        // The connection, callback and listener must be on `dataReader` before
                        // `requestComponent` runs, because later record replies are handled there
                        // with no other context.
                        dataReader.connection = device
                        dataReader.address = address
                        dataReader.sendCallback = callback
                        dataReader.idList = idArray
                        dataReader.readListener = listener
                        Arrays.toString(idArray)
                        val pendingIds = dataReader.idList
                        if (pendingIds.isEmpty()) {
                            listener?.readBodyComponentDataFinish(ArrayList())
                        } else {
                            // Start reading the records one id at a time, beginning with the first
                            dataReader.index = 0
                            dataReader.count = pendingIds.size
                            val readResults = dataReader.components
                            if (!readResults.isEmpty()) {
                                // Results left over from an earlier read are dropped so this batch
                                // starts empty.
                                readResults.clear()
                            }
                            dataReader.requestComponent(idArray[0])
                        }
                    } else {
                        listener?.readBodyComponentDataFinish(ArrayList())
                    }
                }
            }
        )
    }

    public override fun a(
        device: BleDevice?,
        address: String?,
        callback: ResponseCallback?,
        listener: IBodyComponentReadIdListener?
    ) {
        super.a(device, address, callback, listener)
        readIdListener = listener
        // Only the first three bytes are set, and the remaining seventeen stay zero.
        val readIdPacket = ByteArray(20)
        readIdPacket[0] = 0x93.toByte()
        readIdPacket[1] = 0x05.toByte()
        readIdPacket[2] = 0x01.toByte()
        send(readIdPacket, device, address, callback)
    }

    public override fun handler(b: ByteArray?) {
        super.handler(b)
        if (b == null) return

        // 0x05: id list or new report notice, 0x06: body component data records
        when (b[1]) {
            0x05.toByte() -> {
                ByteUtil.printBytes(b)
                val command = b[2]
                val task: Runnable
                if (command == 0xA1.toByte()) {
                    task = Runnable {
                        reportListener?.onNewBodyComponentReport()
                    }
                } else {
                    // Byte 4 is the id count, and each id takes two bytes from byte 5 on, low byte
                    // first. For example, a count of 2 reads ids from bytes 5–6 and 7–8. A count
                    // above 7 leaves the list empty, which `readIdFinish` treats as having no
                    // records. The cap keeps the highest byte read at index 18.
                    val totalCount = b[4]
                    val idList = ArrayList<Int>()
                    if (totalCount <= 7) {
                        for (index in 0 until totalCount.toInt()) {
                            val high = b[6 + index * 2]
                            val low = b[5 + index * 2]
                            idList.add(ByteUtil.twoBytesToInt(high, low))
                        }
                    }
                    Arrays.toString(idList.toTypedArray())
                    task = Runnable {
                        readIdListener?.readIdFinish(idList)
                    }
                }
                a(task)
            }

            0x06.toByte() -> {
                a(Runnable {
                    // `dataReader` holds the state set in `readIdFinish`, so a record reply that
                    // comes before any id list reaches a handler that has not been set up.
                    dataReader.handler(b)
                })
            }
        }
    }
}
