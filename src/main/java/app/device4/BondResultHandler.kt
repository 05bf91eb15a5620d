/*
 * Handles decoded messages of type 10001, whose String payload is an address reported by the
 * device. It saves that address under the ad2_ key of the currently connected BLE address. With
 * autoBond on, it then schedules CreateBondTask after three seconds and stores the subscription in
 * the manager, so a disconnect can cancel the attempt.
 */
package app.device4

import android.annotation.SuppressLint
import app.ble.util.BleConnector
import app.sms.TaggedValue
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
class BondResultHandler(
    val owner: BluetoothAudioManager
) : io.reactivex.rxjava3.functions.Consumer<TaggedValue> {

    override fun accept(it: TaggedValue) {
        // All other message types are ignored.
        if (it.type == 10001) {
            val address = it.payload as String
            val device = (owner.connector as BleConnector).connectedDevice
            if (device != null) {
                val bleAddress = device.address
                // With no connected BLE device the address is not saved, but the bond attempt
                // below is still scheduled.
                if (bleAddress != null) {
                    val bleId = bleAddress.replace(":", "")
                    owner.sharedPreferences
                        .edit()
                        .putString("ad2_" + bleId, address)
                        .apply()
                }
            }
            if (owner.autoBond) {
                val timer = `as`.a_2.h(3L, TimeUnit.SECONDS)
                val observeOn = CompletableObserveOn(timer, zr.b_2.a())
                val completable = CompletableAndThenCompletable(observeOn, CreateBondTask(owner, address))
                // Each such message overwrites bondSubscription, so only the most recent attempt
                // can be disposed by AddressRequester.
                owner.bondSubscription = io.reactivex.rxjava3.internal.operators.completable.g_2(completable).f()
            }
        }
    }
}
