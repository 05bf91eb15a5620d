/*
 * An Action whose behaviour depends on kind. Kind 0 calls removeBond on a BluetoothDevice through
 * reflection until it reports BOND_NONE or the attempts run out, sleeping on the calling thread
 * between tries; BluetoothAudioManager.removeBond chains this step. Any other kind sets a
 * SportWalkFragment's endTime from the size of the payload list.
 */
package app.device4

import timber.log.Timber
import android.bluetooth.BluetoothDevice

class DeviceTask(val owner: Any, val kind: Int, val payload: Any?) :
    io.reactivex.rxjava3.functions.Action {

    override fun run() {
        when (kind) {
            0 -> {
                val manager = owner as BluetoothAudioManager
                val device = payload as BluetoothDevice
                var tries = 0
                // tries is checked before each attempt and incremented after it, so there are at
                // most six removeBond calls.
                while (device.bondState != BluetoothDevice.BOND_NONE && tries <= 5) {
                    val state = try {
                        BluetoothDevice::class.java.getMethod("removeBond")
                            .invoke(device) as Boolean
                    } catch (e: Exception) {
                        Timber.Forest.e(e, "removeBond %s error", device.address)
                        false
                    }
                    val logger = Timber.Forest
                    logger.tag("Fc#AudioDevice")
                    logger.i("removeBond(%s) result:%b", device.address, state)
                    tries++
                    var delay = 1000 + (tries * 500)
                    if (delay > 3000) {
                        delay = 3000
                    }
                    try {
                        Thread.sleep(delay.toLong())
                    } catch (e: InterruptedException) {
                        val sleepLogger = Timber.Forest
                        sleepLogger.tag("Fc#AudioDevice")
                        sleepLogger.w(e)
                        // Restores the interrupt flag and stops retrying, so an interrupted thread
                        // ends the loop at once.
                        Thread.currentThread().interrupt()
                        break
                    }
                }
                val logger = Timber.Forest
                logger.tag("Fc#AudioDevice")
                logger.d("removeBond(%s) end:%d", device.address, device.bondState)
            }
            else -> {
                // A null list counts as zero items, and each item adds 20 ms; for example, 50
                // items give now + 1000 ms.
                val items = payload as List<*>?
                val friend = owner as SportWalkFragment
                friend.endTime = System.currentTimeMillis() + (items?.size ?: 0) * 20
            }
        }
    }
}
