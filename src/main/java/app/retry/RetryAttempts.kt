package app.retry

import rx.RxResult
import rxfunctions.RxFunction
import rxfunctions.RxPredicate

class RetryAttempts constructor(val delayMillis: Long, val retryPredicate: RxPredicate<Throwable>?) :
    RxFunction<RxResult<Throwable>, RxResult<*>> {
    /**
     * Every RetryDelay created by this object raises this one shared count.
     */
    var attemptCount: Int = 0
    override fun apply(attempts: RxResult<Throwable>): RxResult<*> {
        return attempts.flatMap(RetryDelay<Any, Any>(this))
    }

}
