/*
 * Turns each error into either a timer, which makes retryWhen resubscribe after delayMillis, or an
 * error that ends the stream. With the counter starting at 0, errors one to three may retry and
 * the fourth raises the counter to 4 and fails, so at most three retries happen.
 */
package app.retry

import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class RetryDelay<T, R>(private val owner: RetryAttempts) : Function<Throwable, Observable<*>> {

    override fun apply(t: Throwable): Observable<*> {
        Timber.tag("Fc#ObservableRetryDelay")
        // The count is logged before it is incremented, so the first error logs 0.
        Timber.w(t, "retryNum:%d", owner.attemptCount)
        if (++owner.attemptCount > 3) {
            return Observable.error<Any>(t)
        }
        val es = owner.retryPredicate
        // A null predicate retries every error.
        return if (es == null || es.test(t)) {
           Observable.timer(owner.delayMillis, TimeUnit.MILLISECONDS)
        } else {
            Observable.error<Any>(t)
        }
    }
}
