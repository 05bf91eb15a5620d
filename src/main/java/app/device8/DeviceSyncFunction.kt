/*
 * Maps a sport sync packet to a save operation. The packet is parsed into step records, each
 * tagged with the device address and logged. A non-empty result is stored through the step DAO,
 * while a null or empty parse yields the empty Completable.
 */
package app.device8

import app.fitness.data.FcStepEntity
import timber.log.Timber
import packet.SportSyncPacket
import app.parser.PayloadParser
import io.reactivex.rxjava3.functions.Function
import sport.SportParser

class DeviceSyncFunction(
    private val device: WatchDeviceImpl,
    private val address: String
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        it as SportSyncPacket
        // Only type 1 packets are accepted. Any other type throws IllegalArgumentException and
        // fails the stream.
        require(it.type == 1)

        val stepEntities = SportParser.parse(it, PayloadParser(it.deviceInfo.hasFeature(259)))?.map { info ->
            FcStepEntity(
                device = address,
                timestamp = info.timeMillis,
                steps = info.step,
                calories = info.calories,
                distance = info.distance
            ).also { entity ->
                Timber.tag("FcSDK")
                Timber.i("sync step:$entity")
            }
        }

        // takeIf drops an empty list, so saveSteps is called only when there is at least one
        // record.
        return stepEntities?.takeIf { stepEntities.isNotEmpty() }?.let {
            device.database.stepDao.saveSteps(ArrayList(it))
        } ?: io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE
    }
}
