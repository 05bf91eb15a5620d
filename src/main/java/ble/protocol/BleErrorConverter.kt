/*
 * Rethrows a BleException inside a stream by returning an Observable that emits only that error.
 */
package ble.protocol

import com.polidea.rxandroidble3.exceptions.BleException
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

class BleErrorConverter<T, R> : Function<Any, Any> {

    override fun apply(value: Any): Any {
        // Input that is not a BleException throws ClassCastException here instead.
        val ble: BleException = value as BleException

        return Observable.error<Any>(ble)
    }

    companion object {
        @JvmField
        val INSTANCE: BleErrorConverter<Any, Any> = BleErrorConverter()
    }
}
