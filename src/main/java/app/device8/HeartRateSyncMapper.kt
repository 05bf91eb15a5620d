/*
 * Rx mapper that decodes a sport sync packet into heart-rate rows for one device and returns a
 * Completable that saves them. The record parser is chosen by packet type, 3 or 131; any other
 * type yields no records. Each entity is logged as it is built.
 */
package app.device8

import app.fitness.data.HeartRateEntity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import timber.log.Timber
import app.parser.ByteRecordParser
import app.parser.CalendarRecordParser
import sport.SportParser
import packet.SportSyncPacket

class HeartRateSyncMapper(
    private val host: WatchDeviceImpl, private val deviceAddress: String
) : Function<Any, Any> {
    override fun apply(packet: Any): Any {
        // Any input that is not a SportSyncPacket throws ClassCastException.
        packet as SportSyncPacket
        val records = when (packet.type) {
            3 -> {
                SportParser.parse(packet, ByteRecordParser())
            }
            131 -> {
                SportParser.parse(packet, CalendarRecordParser())
            }
            else -> null
        }
        val heartRates = records?.map {
            HeartRateEntity(deviceAddress, it.timestamp, it.heartRate).also {
                val logger = Timber.Forest
                logger.tag("FcSDK")
                logger.i("sync hr:$it")
            }
        }
        // Covers both an unsupported type, which gives null, and a packet that decodes to no
        // records.
        return if (heartRates.isNullOrEmpty()) {
            CompletableEmpty.INSTANCE
        } else {
            host.database.heartRateDao.saveHeartRates(ArrayList(heartRates))
        }
    }
}
