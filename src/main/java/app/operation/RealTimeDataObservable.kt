/*
 * Starts a timed real-time measurement on the device and turns each matching reply into a
 * RealTimeData value. handleRequest subscribes a RealTimeObserver to op 5 / cmd 36 replies, cut
 * off after timeoutMinutes, then sends the start command. On completion the stream runs
 * BloodOxygenMeasureTask, and on disposal it sends the stop command through QueueSendAction. Two
 * device feature flags, read at construction, decide which optional fields a reply must carry.
 */
package app.operation

import app.base.AbstractRequestHandler
import app.base.AbstractResponseObserver
import app.ble.util.BleUtils
import app.device.parse.DialConfigParser
import app.device8.BloodOxygenMeasureTask
import app.model.RealTimeData
import ble.packet.Packet
import app.sync.ReleaseSemaphore
import melritec.bytes.ByteUtils
import ble.protocol.FcProtocolQueue
import com.pritezo.melritec.sdk.exception.FcFormatException
import com.pritezo.melritec.sdk.exception.FcTemperatureRealTimeException
import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

class RealTimeDataObservable(
    private val timeoutMinutes: Int,
    deviceInfo: FcDeviceInfo,
) : AbstractRequestHandler<RealTimeData>() {
    /**
     * Passed to buildCommand for both start and stop, and QueueSendAction reads it from this
     * instance.
     */
    val type = 2
    /**
     * Feature 10 adds a 5-byte block at bytes 11–15, and feature 13 adds a one-byte calories field
     * after whatever comes before it.
     */
    private val supportsTemp = deviceInfo.hasFeature(10)
    private val supportsExtra = deviceInfo.hasFeature(13)
    /**
     * While realTimeTemp is false, the temperature block is not parsed and both temperatures stay
     * 0. While stopOnComplete is false, no reading completes the stream.
     */
    private val realTimeTemp = false
    private val stopOnComplete = false

    override fun handleRequest(
        listener: ObservableEmitter<RealTimeData>,
        releaseSemaphore: ReleaseSemaphore,
        fcProtocolQueue: FcProtocolQueue
    ) {
        val observer = RealTimeObserver(listener, releaseSemaphore)
        val source = fcProtocolQueue.observePackets()
            .filter(RealTimePacketFilter)
            .takeUntil(Observable.timer(timeoutMinutes.toLong(), TimeUnit.MINUTES))
            .doOnComplete(BloodOxygenMeasureTask(fcProtocolQueue, this, releaseSemaphore))
            .doOnDispose(QueueSendAction(fcProtocolQueue, this, releaseSemaphore))
        source.subscribe(observer)
        try {
            fcProtocolQueue.sendPacket(DialConfigParser.buildCommand(type, timeoutMinutes, true), releaseSemaphore)
        } catch (e: Exception) {
            observer.onError(e)
        }
    }

    private inner class RealTimeObserver(
        listener: ObservableEmitter<RealTimeData>,
        releaseSemaphore: ReleaseSemaphore,
    ) : AbstractResponseObserver<Packet, RealTimeData>(listener, releaseSemaphore) {
        override fun onNext(packet: Packet) {
            try {
                parseRealTime(packet)
            } catch (e: Exception) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
                onError(e)
            }
        }

        private fun parseRealTime(packet: Packet) {
            val data = packet.data
            //heart rate, low pressure, high pressure, blood oxygen, step
            if (data == null || data.size < 11) {
                throw FcFormatException(packet)
            }
            // Bytes 0–5 are not read, and each value is one unsigned byte, so each lies in 0–255.
            val heartRate = data[6].toInt() and 0xFF
            val lowJu = data[7].toInt() and 0xFF
            val highJu = data[8].toInt() and 0xFF
            val bloodOxygen = data[9].toInt() and 0xFF
            val step = data[10].toInt() and 0xFF
            var offset = 11
            var animalTemp = 0f
            var environmentTemp = 0f
            if (supportsTemp) {
                // The whole temperature block must be present even when it is not parsed.
                if (data.size < 16) {
                    throw FcFormatException(packet)
                }
                if (realTimeTemp) {
                    //temp detect state
                    val stateTemp = data[11].toInt() and 0xFF
                    // A state of 0 or 1 is accepted; anything higher throws with that state value.
                    if (stateTemp > 1) {
                        throw FcTemperatureRealTimeException(stateTemp)
                    }
                    // The raw shorts are hundredths, so 3650 reads as 36.5.
                    animalTemp = ByteUtils.readShort(12, data) / 100f
                    environmentTemp = ByteUtils.readShort(14, data) / 100f
                }
                // The offset moves past the block whether or not it was parsed, so calories sit at
                // byte 16 with temperature support and at byte 11 without it.
                offset = 16
            }
            var calories = 0
            if (supportsExtra) {
                // Example: without temperature support a reply needs 12 bytes, and with it 17.
                if (data.size < offset + 1) {
                    throw FcFormatException(packet)
                }
                calories = data[offset].toInt() and 0xFF
            }
            val realTimeData = RealTimeData(
                heartRate,
                lowJu,
                highJu,
                bloodOxygen,
                step,
                animalTemp,
                environmentTemp,
                calories,
            )
            downstream.onNext(realTimeData)
            // Only when stopOnComplete is set does a reading with nonzero high and oxygen values
            // complete the stream before the timer.
            if (stopOnComplete && highJu > 0 && bloodOxygen > 0) {
                onComplete()
            }
        }
    }

    private object RealTimePacketFilter : Predicate<Packet> {
        override fun test(response: Packet): Boolean {
            return response.op == 5.toByte() &&
                    response.cmd == 36.toByte()
        }
    }
}
