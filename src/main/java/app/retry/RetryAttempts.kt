/*
 * Fits RxJava retryWhen: each upstream error is mapped through RetryDelay, which reads the delay
 * and predicate and updates attemptCount on this object.
 */
package app.retry

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class RetryAttempts constructor(val delayMillis: Long, val retryPredicate: Predicate<Throwable>?) :
    Function<Observable<Throwable>, Observable<*>> {
    /**
     * Only RetryDelay increments this counter, so one instance keeps counting across every stream
     * it serves.
     */
    var attemptCount: Int = 0
    override fun apply(attempts: Observable<Throwable>): Observable<*> {
        return attempts.flatMap(RetryDelay<Any, Any>(this))
    }

}
