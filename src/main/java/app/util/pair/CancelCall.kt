/*
 * Adapts an OkHttp Call to an Rx Cancellable, logging the URL before cancelling the call.
 */
package app.util.pair

import io.reactivex.rxjava3.functions.Cancellable
import okhttp3.Call
import timber.log.Timber
class CancelCall(val url: String, val call: Call) : Cancellable {
    override fun cancel() {
        Timber.Forest.d("cancel download:$url")
        call.cancel()
    }
}
