package melritec.connect

import cs.f_2
import java.util.concurrent.atomic.AtomicReference

/**
 * Stores every received error in [error].
 */
class ErrorHolder<T>(val error: AtomicReference<Throwable>) : f_2<Throwable> {

    override fun accept(t: Throwable) {
        // Only the latest error is kept, and each call overwrites the previous one.
        error.set(t)
    }
}
