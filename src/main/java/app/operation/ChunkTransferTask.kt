/*
 * Requests a chunked transfer for one command byte and collects the reply payloads into a list.
 * handleRequest subscribes ResponseObserver to the queue's filtered packets and only then sends
 * the request. The observer waits for the start reply, appends each data packet to the chunks list
 * while reporting progress, and on the end packet compares the announced total with the bytes
 * received. It then sends the device a status byte and either emits the list and completes, or
 * fails with FcSyncTerminateException.
 */
package app.operation

import `as`.m_2
import app.base.AbstractRequestHandler
import app.base.AbstractResponseObserver
import app.ble.util.BleUtils
import app.cancel.CancelToken
import app.device4.DefaultMapper
import app.device4.PairingRequestRunnable
import app.operation.model.Priority
import ble.connection.BleLog
import ble.packet.Packet
import ble.protocol.BaseProtocolQueue
import ble.protocol.ProtocolQueue
import com.pritezo.melritec.sdk.exception.FcSyncTerminateException
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.observable.c0_2
import java.util.concurrent.TimeUnit

internal class ChunkTransferTask(
    private val command: Int,
    listener: PairingRequestRunnable,
    private val session: Priority
) :
    AbstractRequestHandler<List<ByteArray>>() {
    private val listener: DefaultMapper.Listener
    /**
     * Set by the start reply, and any data or end packet seen while it is false ends the transfer;
     * like chunks, it lives on the task rather than on the observer.
     */
    private var started = false
    private val chunks = ArrayList<ByteArray>(128)
    override fun handleRequest(
        downstream: m_2<List<ByteArray>>,
        cancelToken: CancelToken,
        fcProtocolQueue: ProtocolQueue
    ) {
        val observer = ResponseObserver(downstream, cancelToken, fcProtocolQueue)
        val queue = fcProtocolQueue as BaseProtocolQueue
        // The timeout applies to the gap between filtered packets, so 15 seconds without one
        // errors the stream; subscribing before sending means a fast reply still reaches the
        // observer.
        c0_2(
            queue.packets()
                .filter(ResponsePredicate)
                .timeout(15, TimeUnit.SECONDS)
        ).subscribe(observer)
        try {
            queue.send(
                Packet(
                    5,
                    1,
                    byteArrayOf(command.toByte())
                ), cancelToken
            )
        } catch (e: Exception) {
            observer.onError(e)
        }
    }

    override fun getPriority(): Priority {
        return session
    }

    private inner class ResponseObserver constructor(
        downstream: m_2<List<ByteArray>>,
        private val callbackToken: CancelToken,
        private val fcProtocolQueue: ProtocolQueue
    ) :
        AbstractResponseObserver<Packet, List<ByteArray>>(downstream, callbackToken) {
        override fun onNext(packet: Packet) {
            try {
                // 开始应答
                if (packet.command.toInt() == 7) {
                    started = true
                    return
                }
                // Besides 7, only commands 48 and 8 pass the filter, so this rejects data or end
                // packets that come before the start reply.
                if (!started) {
                    onError(FcSyncTerminateException(command))
                    return
                }
                when (packet.command.toInt()) {
                    // 数据包
                    48 -> {
                        val responsePayload = packet.payload
                        if (responsePayload != null) {
                            chunks.add(responsePayload)
                            listener.onProgress(responsePayload.size)
                        }
                    }

                    // 结束包：校验已接收的总长度
                    8 -> {
                        val responsePayload = packet.payload
                        var total = 0
                        // An end payload that is missing or not exactly 4 bytes leaves total at 0,
                        // which matches only when no chunk bytes were received.
                        if (responsePayload != null && responsePayload.size == 4) {
                            total = BleUtils.bytesToInt(0, 4, responsePayload)
                        }
                        var sumLen = 0
                        for (chunk in chunks) {
                            sumLen += chunk.size
                        }
                        // Example: chunks of 20, 20 and 7 bytes give sumLen 47, so an announced
                        // total of 47 succeeds and anything else fails.
                        val sucess = total == sumLen

                        // The device gets 0 on a match and 1 on a mismatch before the local result
                        // is signalled.
                        val bytes = if (sucess) byteArrayOf(0) else byteArrayOf(1)
                        (fcProtocolQueue as BaseProtocolQueue).send(Packet(5, 32, bytes), callbackToken)
                        if (sucess) {
                            downstream.onNext(chunks)
                            onComplete()
                        } else {
                            onError(FcSyncTerminateException(command))
                        }
                    }
                }
            } catch (e: Exception) {
                BleLog.logError(e)
                onError(e)
            }
        }
    }

    companion object {
        /**
         * Passes only type-5 packets whose command is 7, 48 or 8; every other packet on the queue
         * is ignored by this task.
         */
        private val ResponsePredicate: Predicate<Packet> = Predicate<Packet> {
            if (it.type.toInt() == 5) {
                when (it.command.toInt()) {
                    7, 48, 8 -> return@Predicate true
                    else -> return@Predicate false
                }
            }
            false
        }
        private val EndPacketPredicate: Predicate<Packet> =
            Predicate<Packet> { it.command.toInt() == 8 }
    }

    init {
        this.listener = listener
    }
}
