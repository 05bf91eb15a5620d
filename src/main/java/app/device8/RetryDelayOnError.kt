package app.device8

import `as`.l_2
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Every error maps to the same 7500 ms value regardless of what was thrown.
 */
object RetryDelayOnError : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return l_2.r(7500L, TimeUnit.MILLISECONDS)
    }
}
