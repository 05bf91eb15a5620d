/*
 * Logs a Throwable from an RxJava error callback through Timber; INSTANCE lets every subscriber
 * share one logger.
 */
package ble.protocol

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

class ProtocolErrorLogger<T> : Consumer<Any> {

    override fun accept(value: Any) {
        val t = value as Throwable
        // Timber applies this tag only to the next log call.
        Timber.tag("Fc#ProtocolQueue")
        Timber.e(t, "protocolRawChannel onError")
    }

    companion object {
        @JvmField
        val INSTANCE: ProtocolErrorLogger<Any> = ProtocolErrorLogger()
    }
}
