/*
 * Casts each RxJava item to b_3 and returns its a field; any other input type throws
 * ClassCastException.
 */
package app.lifecycle

import io.reactivex.rxjava3.functions.Function

object ResultValueMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return (it as com.polidea.rxandroidble3.b_2.b_3).a
    }
}
