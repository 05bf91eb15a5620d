/*
 * Rx mapper that decodes a type-132 sport sync packet into oxygen rows for the device and returns
 * a Completable that saves them; any other type, or zero records, returns an empty Completable.
 */
package app.device8

import app.fitness.data.OxygenEntity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import timber.log.Timber
import app.parser.TimedRecordParser
import sport.SportParser
import packet.SportSyncPacket

class OxygenSyncMapper(
    private val host: WatchDeviceImpl, private val deviceAddress: String
) : Function<Any, Any> {
    override fun apply(packet: Any): Any {
        packet as SportSyncPacket
        val records = when (packet.type) {
            132 -> {
                SportParser.parse(packet, TimedRecordParser())
            }
            else -> null
        }
        // Each entity is logged under the FcSDK tag as it is built.
        val oxygens = records?.map {
            OxygenEntity(deviceAddress, it.timestamp, it.oxygen).also {
                val logger = Timber.Forest
                logger.tag("FcSDK")
                logger.i("sync oxygen:$it")
            }
        }
        return if (oxygens.isNullOrEmpty()) {
            CompletableEmpty.INSTANCE
        } else {
            host.database.oxygenDao.saveOxygens(ArrayList(oxygens))
        }
    }
}
