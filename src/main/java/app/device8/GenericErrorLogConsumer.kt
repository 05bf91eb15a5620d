/*
 * Logs any Rx error under the FcSDK tag and swallows it; the heart-rate queries use it as their
 * error callback.
 */
package app.device8

import timber.log.Timber

object GenericErrorLogConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}
