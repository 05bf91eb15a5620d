/*
 * Disconnects the connection held in a shared reference when the emitter is cancelled.
 */
package app.util.pair

import io.reactivex.rxjava3.functions.Cancellable
import kotlin.jvm.internal.Ref
import timber.log.Timber
import java.net.HttpURLConnection

class ConnectionCanceller(val connection: Ref.ObjectRef<HttpURLConnection?>) : Cancellable {
    override fun cancel() {
        try {
            // If the reference is still null, this throws; the catch below only logs it as a
            // warning.
            connection.element!!.disconnect()
        } catch (e: Exception) {
            Timber.Forest.w(e)
        }
    }
}
