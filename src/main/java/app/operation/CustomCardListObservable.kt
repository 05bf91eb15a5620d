/*
 * Requests the device's custom card list and joins the reply packets into one CustomCardsLimit.
 * handleRequest subscribes a CustomCardObserver to the filtered replies with a 15-second timeout,
 * then sends the request. The observer parses each reply, adds its cards to one list across
 * packets, and emits and completes once the list reaches the packet's stated amount. Send failures
 * and parse errors both end in the observer's onError.
 */
package app.operation

import app.base.AbstractRequestHandler
import app.base.AbstractResponseObserver
import app.ble.util.BleUtils
import app.common.CustomCardsLimit
import ble.packet.Packet
import app.sync.ReleaseSemaphore
import ble.protocol.FcProtocolQueue
import com.pritezo.melritec.sdk.exception.FcFormatException
import com.pritezo.melritec.sdk.v2.model.settings.FcCustomCard
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

class CustomCardListObservable : AbstractRequestHandler<CustomCardsLimit>() {
    override fun handleRequest(
        listener: ObservableEmitter<CustomCardsLimit>,
        releaseSemaphore: ReleaseSemaphore,
        fcProtocolQueue: FcProtocolQueue
    ) {
        val fcCustomObserver = CustomCardObserver(listener, releaseSemaphore)

        // Only replies with op 2 and cmd -59 reach the observer. If 15 seconds pass without a
        // matching reply, the timeout errors the stream.
        val source = fcProtocolQueue.observePackets()
            .filter(CustomCardPacketFilter)
            .timeout(15, TimeUnit.SECONDS)
        // Subscribed before the request is sent, so the observer is already in place when the
        // reply arrives.
        source.subscribe(fcCustomObserver)
        try {
            fcProtocolQueue.sendPacket(Packet(2.toByte(), (-60).toByte(), null), releaseSemaphore)
        } catch (e: Exception) {
            fcCustomObserver.onError(e)
        }
    }

    private class CustomCardObserver(
        listener: ObservableEmitter<CustomCardsLimit>,
        releaseSemaphore: ReleaseSemaphore,
    ) :
        AbstractResponseObserver<Packet, CustomCardsLimit>(listener, releaseSemaphore) {
        /**
         * Kept for the whole request, so cards from several reply packets add up here.
         */
        private val cards = ArrayList<FcCustomCard>(10)
        override fun onNext(packet: Packet) {
            try {
                parseCards(packet)
            } catch (e: Exception) {
                // Fatal JVM errors are rethrown instead of being passed to onError.
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
                onError(e)
            }
        }

        private fun parseCards(packet: Packet) {
            val data = packet.data
            if (data == null || data.size < 4) {
                onError(FcFormatException(packet))
                return
            }
            //Device's support total amount
            val supportAmount = data[0].toInt() and 0xFF
            //Device's support cards total amount
            val supportCardsAmount = (data[1].toInt() and 0xFF shl 8) or (data[2].toInt() and 0xFF)
            //The amount of following this packet
            val pktAmount = data[3].toInt() and 0xFF
            // Records follow the 4-byte header: id (1 byte), name length (1 byte), the UTF-8 name,
            // remark length (2 bytes, high byte first), then the UTF-8 remark. Example: length
            // bytes 0x01 0x2C give 300.
            var index = 4
            while (index < data.size) {
                try {
                    val id = data[index++].toInt() and 0xFF
                    val nameLength = data[index++].toInt() and 0xFF
                    val name = String(data, index, nameLength, Charsets.UTF_8)
                    index += nameLength
                    val remarkLength =
                        (data[index++].toInt() and 0xFF shl 8) or (data[index++].toInt() and 0xFF)
                    val remark = String(data, index, remarkLength, Charsets.UTF_8)
                    index += remarkLength
                    cards.add(FcCustomCard(id, name, remark))
                } catch (e: Exception) {
                    onError(FcFormatException(packet))
                    return
                }
            }
            // Compares the cards gathered over all packets so far with this packet's amount. Below
            // that amount, the observer waits for more packets until the timeout.
            if (cards.size >= pktAmount) {
                val result = CustomCardsLimit(supportAmount, supportCardsAmount, cards)
                downstream.onNext(result)
                onComplete()
            }
        }
    }

    /**
     * Matches the reply opcode pair, which differs from the op 2 / cmd -60 pair the request is
     * sent with.
     */
    private object CustomCardPacketFilter : Predicate<Packet> {
        override fun test(response: Packet): Boolean {
            return response.op == 2.toByte() &&
                    response.cmd == (-59).toByte()
        }
    }
}
