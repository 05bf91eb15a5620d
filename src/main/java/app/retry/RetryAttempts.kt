package app.retry

import io.reactivex.rxjava3.core.Observable
import rxfunctions.RxFunction
import rxfunctions.RxPredicate

class RetryAttempts constructor(val delayMillis: Long, val retryPredicate: RxPredicate<Throwable>?) :
    RxFunction<Observable<Throwable>, Observable<*>> {
    /**
     * Every RetryDelay created by this object raises this one shared count.
     */
    var attemptCount: Int = 0
    override fun apply(attempts: Observable<Throwable>): Observable<*> {
        return attempts.flatMap(RetryDelay<Any, Any>(this))
    }

}
