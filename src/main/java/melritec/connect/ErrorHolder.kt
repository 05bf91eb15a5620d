package melritec.connect

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/**
 * Stores every received error in [error].
 */
class ErrorHolder<T>(val error: AtomicReference<Throwable>) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Only the latest error is kept, and each call overwrites the previous one.
        error.set(t)
    }
}
