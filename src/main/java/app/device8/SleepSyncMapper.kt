/*
 * Rx mapper that turns a type-2 sport sync packet into sleep rows and returns a Completable that
 * saves them. The parser is configured from two device feature flags, then each record's stages
 * are flattened into one list, one entity per stage, stamped with the record date and device
 * address. With no records or no stages, it returns an empty Completable.
 */
package app.device8

import app.fitness.data.SleepEntity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import timber.log.Timber
import parsers.SleepRecordParser
import sport.SportParser
import packet.SportSyncPacket

class SleepSyncMapper(
    private val host: WatchDeviceImpl, private val deviceAddress: String
) : Function<Any, Any> {
    override fun apply(packet: Any): Any {
        packet as SportSyncPacket
        // Any other packet type throws IllegalArgumentException instead of returning an empty
        // Completable.
        require(packet.type == 2)
        val settings = packet.deviceInfo
        val records = SportParser.parse(
            packet,
            SleepRecordParser(settings.hasFeature(268), settings.hasFeature(522))
        )
        if (records != null) {
            val entities = ArrayList<SleepEntity>()
            records.forEach { record ->
                record.stages.map { item ->
                    SleepEntity(
                        0L,
                        deviceAddress,
                        record.date,
                        item.start,
                        item.end,
                        item.status
                    ).also {
                        val logger = Timber.Forest
                        logger.tag("FcSDK")
                        logger.i("sync sleep:$it")
                    }
                }.also { entities.addAll(it) }
            }
            // Records whose stage lists are all empty produce no rows, so nothing is saved.
            if (entities.isNotEmpty()) {
                return host.database.sleepDao.saveSleeps(entities)
            }
        }
        return CompletableEmpty.INSTANCE
    }
}
