/*
 * Logs a failure of the user-info apply chain at error level under tag Fc#Connector; a
 * non-Throwable argument throws ClassCastException.
 */
package melritec.connector

import timber.log.Timber

object ApplyUserInfoErrorLogger : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val err = t as Throwable
        val (tag, msg) = arrayOf("Fc#Connector", "applyUserInfo error")
        Timber.Forest.tag(tag)
        Timber.Forest.e(err, msg)
    }
}
