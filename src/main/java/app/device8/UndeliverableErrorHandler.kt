/*
 * A global error consumer that swallows undeliverable errors of the listed types and rethrows
 * everything else wrapped in a RuntimeException. An UndeliverableException is first unwrapped to
 * its cause, and a CompositeException is checked entry by entry.
 */
package app.device8

import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer

class UndeliverableErrorHandler(val ignoredTypes: HashSet<Class<out Throwable>>) : Consumer<Throwable> {

    fun isIgnored(e: Throwable): Boolean {
        val type = e.javaClass
        for (type1 in this.ignoredTypes) {
            // isAssignableFrom also matches subclasses, so a listed TimeoutException covers its
            // subtypes too.
            if (type1.isAssignableFrom(type)) {
                return true
            }
        }
        return false
    }

    override fun accept(t: Throwable) {
        val throwable = if (t is UndeliverableException) t.cause else t
        // A null cause counts as ignorable. A CompositeException is ignored if any inner exception
        // is of a listed type, or if every inner entry is null. For example, [null,
        // TimeoutException] is ignored, while [IllegalStateException] is not.
        val booleanValue = if (throwable == null) true else if (throwable is CompositeException) {
            var i2 = 0
            var ignored = false
            for (e in throwable.exceptions) {
                if (e == null) {
                    i2++
                } else if (isIgnored(e)) {
                    ignored = true
                    break
                }
            }
            ignored || i2 == throwable.exceptions.size
        } else {
            isIgnored(throwable)
        }
        if (!booleanValue) {
            // The original t is wrapped here, not the unwrapped cause.
            throw RuntimeException(t)
        }
    }
  }
