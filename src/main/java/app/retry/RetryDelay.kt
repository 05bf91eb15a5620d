package app.retry

import logging.LoggerFacade
import rx.RxResult
import rxfunctions.RxFunction
import java.util.concurrent.TimeUnit

class RetryDelay<T, R>(private val owner: RetryAttempts) : RxFunction<Throwable, RxResult<*>> {

    override fun apply(t: Throwable): RxResult<*> {
        LoggerFacade.logger.info("Fc#ObservableRetryDelay")
        LoggerFacade.logger.warnFormat(t, "retryNum:%d", owner.attemptCount)
        // The count is raised before the check, so three failures each get a retry and the fourth
        // is passed on as the error.
        if (++owner.attemptCount > 3) {
            return RxResult.error(t)
        }
        val es = owner.retryPredicate
        // With no predicate every error is retried; otherwise only errors the predicate accepts.
        return if (es == null || es.test(t)) {
           RxResult.timer(owner.delayMillis, TimeUnit.MILLISECONDS)
        } else {
            RxResult.error(t)
        }
    }
}
