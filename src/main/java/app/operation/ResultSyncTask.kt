/*
 * Runs a result sync that switches the protocol queue into raw-byte mode once the start reply
 * arrives. handleRequest waits for that reply, reads the expected length from it, sizes the result
 * list, turns on rawDataMode and feeds raw byte arrays to PacketObserver. The observer holds back
 * an 8-byte header until the next array shows whether an end packet follows. On the end packet it
 * turns raw mode off, writes a frame built from the held header straight to the characteristic,
 * sends a status packet, and then emits or fails.
 */
package app.operation

import timber.log.Timber
import `as`.m_2
import app.base.AbstractRequestHandler
import app.base.AbstractResponseObserver
import app.ble.util.BleUtils
import app.cancel.CancelToken
import app.device4.DefaultMapper
import app.device4.PairingRequestRunnable
import app.operation.model.Priority
import ble.connection.BleLog
import ble.connection.FcConnection
import ble.packet.FrameBuilder
import ble.packet.Packet
import ble.protocol.BaseProtocolQueue
import ble.protocol.BleErrorConverter
import ble.protocol.ProtocolQueue
import com.pritezo.melritec.sdk.exception.FcSyncTerminateException
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.completable.g_2
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class ResultSyncTask(
    listener: PairingRequestRunnable,
    private val session: Priority
) : AbstractRequestHandler<List<ByteArray>>() {
    private val listener: DefaultMapper.Listener
    private val command: Int
    /**
     * Set when the start reply is taken, and PacketObserver ends the sync if data reaches it while
     * this is false.
     */
    private var started = false
    /**
     * Created only when the start reply arrives, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result: ArrayList<ByteArray>
    override fun handleRequest(
        downstream: m_2<List<ByteArray>>,
        cancelToken: CancelToken,
        fcProtocolQueue: ProtocolQueue
    ) {
        val observer = PacketObserver(downstream, cancelToken, fcProtocolQueue)
        val queue = fcProtocolQueue as BaseProtocolQueue
        val resultObservable = queue.packets()
            .filter(SyncAckPredicate)
            .timeout(15, TimeUnit.SECONDS)
            .firstOrError()
            .flatMapObservable { packet: Packet ->
                started = true
                val len: Int
                val payload = packet.payload
                // Example: if the first four bytes decode to 1000, the initial capacity is
                // ceil(1000 / 20.0) = 50; a payload shorter than 4 bytes falls back to 512, giving
                // a capacity of 26.
                len = if (payload != null && payload.size >= 4) {
                    BleUtils.bytesToInt(0, 4, payload)
                } else { // 未知的长度，默认按照512处理
                    512
                }
                result = ArrayList(ceil(len / 20.0f).toInt())
                // 之后的数据以原始字节接收
                queue.rawDataMode = true
                // From here the stream carries raw byte arrays instead of packets, with connection
                // states mapped through BleErrorConverter merged in, and more than 5 seconds
                // without an item fails the sync.
                queue.rawDataSubject.mergeWith(queue.connectionStates.flatMap(BleErrorConverter))
                    .observeOn(queue.scheduler, true)
                    .timeout(5, TimeUnit.SECONDS)
            }
            .doOnError { queue.rawDataMode = false }
            .doOnDispose { queue.rawDataMode = false }
        resultObservable.subscribe(observer)
        try {
            queue.send(Packet(5, 1, byteArrayOf(command.toByte())), cancelToken)
        } catch (e: Exception) {
            observer.onError(e)
        }
    }

    private inner class PacketObserver(
        downstream: m_2<List<ByteArray>>,
        private val callbackToken: CancelToken,
        private val fcProtocolQueue: ProtocolQueue
    ) :
        AbstractResponseObserver<ByteArray, List<ByteArray>>(downstream, callbackToken) {
        /**
         * Holds an 8-byte header until the next array decides whether it is chunk data or the
         * check value for the end packet.
         */
        private var pending: ByteArray? = null
        override fun onNext(data: ByteArray) {
            try {
                // 未收到开始应答就收到数据时终止同步
                if (!started) {
                    onError(FcSyncTerminateException(command))
                    return
                }
                // An array counts as the end packet only when a header is pending and the array is
                // 9 bytes starting 5, 0, 8, 0, 4; its last four bytes carry the expected total.
                if (pending != null && data.size == 9 &&
                    data[0].toInt() == 5 && data[1].toInt() == 0 &&
                    data[2].toInt() == 8  && data[3].toInt() == 0 && data[4].toInt() == 4) { // 结束包：校验已接收的总长度

                    // Bytes 6 and 7 of the pending header form a 16-bit big-endian value, so 0x12
                    // and 0x34 give 0x1234.
                    val xorCheck = (pending!![6].toInt() and 0xff shl 8 or (pending!![7].toInt() and 0xff) and 0xffff)
                    val total = BleUtils.bytesToInt(5, 4, data)
                    var sumLen = 0
                    for (chunk in result) {
                        sumLen += chunk.size
                    }
                    val sucess = total == sumLen

                    val queue = fcProtocolQueue as BaseProtocolQueue
                    queue.rawDataMode = false

                    val frame = FrameBuilder.build(xorCheck, false, true, null)
                    val writer = queue.writer as FcConnection.Writer
                    Timber.Forest.tag("Fc#FcConnection")
                    Timber.Forest.d("Send Data:%s", BleUtils.toHexString(frame))
                    val length = frame.size
                    val characteristic = writer.characteristic
                    val connection = writer.rxBleConnection
                    val maxBatchSize = writer.maxBatchSize
                    // 超过单包长度时使用长写
                    val write = if (length <= maxBatchSize) {
                        // A frame that fits in maxBatchSize goes out as one characteristic write,
                        // and a longer one is split by a long write that uses the same batch size.
                        connection.writeCharacteristic(characteristic, frame).ignoreElement()
                    } else {
                        connection.createNewLongWriteOperation()
                            .setBytes(frame)
                            .setCharacteristic(characteristic)
                            .setMaxBatchSize(maxBatchSize)
                            .build()
                            .ignoreElements()
                    }
                    g_2(write).subscribe()

                    val bytes = ByteArray(1)
                    bytes[0] = (if (sucess) 0 else 1).toByte()
                    // Status is 0 when the received byte count matches the announced total and 1
                    // otherwise.
                    queue.send(Packet(5, 32, bytes), callbackToken)
                    if (sucess) {
                        downstream.onNext(result)
                        onComplete()
                    } else {
                        onError(FcSyncTerminateException(command))
                    }
                    return
                }
                // A pending header that is not followed by an end packet was real data, so it is
                // stored and counted ahead of the current array.
                if (pending != null) {
                    result.add(pending!!)
                    listener.onProgress(pending!!.size)
                    pending = null
                }
                // 8字节的包头先暂存，由下一个包决定它是数据还是结束包的校验值
                if (data.size == 8 && data[0].toInt() == -85 && data[1].toInt() == 0 && data[2].toInt() == 0 &&
                    data[3].toInt() == 9
                ) {
                    pending = data
                } else {
                    result.add(data)
                    listener.onProgress(data.size)
                }
            } catch (e: Exception) {
                BleLog.logError(e)
                onError(e)
            }
        }
    }

    override fun getPriority(): Priority {
        return session
    }

    companion object {
        private val SyncAckPredicate: Predicate<Packet> =
            Predicate<Packet> { it.type.toInt() == 5 && it.command.toInt() == 7 }
    }

    init {
        command = 7
        this.listener = listener
    }
}
