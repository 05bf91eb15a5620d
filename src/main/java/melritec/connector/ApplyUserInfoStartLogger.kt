/*
 * Logs a debug line under tag Fc#Connector when the user-info apply chain starts, and ignores its
 * argument.
 */
package melritec.connector

import timber.log.Timber

object ApplyUserInfoStartLogger : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val (tag, msg) = arrayOf("Fc#Connector", "applyUserInfo start")
        Timber.Forest.tag(tag)
        Timber.Forest.d(msg)
    }
}
