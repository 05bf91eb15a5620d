/*
 * Maps each value from the user-info apply chain to a new execution of the connector's user-info
 * operation, retried through DelayedRetryHandler with 1000 ms and SdkHelper.RETRY_CONDITION; the
 * mapped value itself is ignored.
 */
package melritec.connector

import io.reactivex.rxjava3.internal.operators.observable.ObservableRetryWhen
import io.reactivex.rxjava3.internal.operators.observable.v_2
import retry.DelayedRetryHandler
import util.SdkHelper

class RetryOnReconnect(val connector: FcConnectorImpl) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {
        val source = connector.baseConnector.execute(connector.userInfoOperation)
        val retryHandler = DelayedRetryHandler(1000L, SdkHelper.RETRY_CONDITION)
        return v_2(ObservableRetryWhen(source, retryHandler))
    }
}
