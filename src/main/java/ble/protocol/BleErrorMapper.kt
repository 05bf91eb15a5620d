/*
 * Maps a BleException to an Observable that signals it as an error at once, shared through
 * INSTANCE.
 */
package ble.protocol

import com.polidea.rxandroidble3.exceptions.BleException
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

class BleErrorMapper<T, R> : Function<Any, Any> {

    override fun apply(value: Any): Any {
        // The unchecked cast throws ClassCastException for any other input.
        val ble = value as BleException

        val result: Observable<Any> = Observable.error(ble)
        return result
    }

    companion object {
        @JvmField
        val INSTANCE: BleErrorMapper<Any, Any> = BleErrorMapper()
    }
}
