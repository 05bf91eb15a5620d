package androidx.lifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Emits the values of this flow while [lifecycle] is at least started. */
fun <T> Flow<T>.flowWithLifecycle(lifecycle: Lifecycle): Flow<T> {
    val minActiveState = Lifecycle.State.STARTED
    // repeatOnLifecycle restarts collection each time the lifecycle reaches STARTED and cancels it
    // below that state.
    return callbackFlow {
        lifecycle.repeatOnLifecycle(minActiveState) {
            this@flowWithLifecycle.collect { value -> send(value) }
        }
        // repeatOnLifecycle returns only once the lifecycle is destroyed, so the flow ends then.
        close()
    }
}
