/*
 * Yields initial(), then nextFunction applied to each previous value, stopping at the first null.
 * Each iterator keeps its own state and computes values lazily.
 */
package app.sequence

import java.util.NoSuchElementException

internal class GeneratorSequence<T : Any>(private val initial: () -> T?,private val nextFunction: (T) -> T?) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextValue: T? = null

        var nextState: Int = -2 // -2 for "not computed yet", -1 for "unknown", 0 for "done", 1 for "continue"
        private fun calcNext() {
            // The first computation uses initial(); every later one feeds the last value to
            // nextFunction, which is never called with null because state 0 stops further
            // computation.
            nextValue = if (nextState == -2) initial() else nextFunction(nextValue!!)
            nextState = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST") val result = nextValue as T
            // Setting -1 makes the next hasNext or next compute a new value, while repeated
            // hasNext calls reuse the cached one.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()
            return nextState == 1
        }
    }
}
