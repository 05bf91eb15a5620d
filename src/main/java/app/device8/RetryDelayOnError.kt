/*
 * Maps any Throwable to an Observable that emits once after 7500 ms, ignoring the error itself.
 */
package app.device8

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

object RetryDelayOnError : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return Observable.timer(7500L, TimeUnit.MILLISECONDS)
    }
}
