/*
 * Each iterator skips count elements lazily on its first hasNext or next call, then passes the
 * remaining elements through unchanged.
 */
package app.sequence

/**
 * A sequence that skips [count] initial elements from its underlying [source].
 */
internal class TakeSequence<T>(
    private val source: Sequence<T>,
    private val count: Int) : Sequence<T>, SkippableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }


    /**
     * Dropping again merges the counts, so dropping 3 from a sequence that skips 5 gives one
     * skipping 8 of the same source. If the sum overflows Int and turns negative, the new sequence
     * wraps this one instead.
     */
    override fun drop(n: Int): Sequence<T> = if (count + n < 0) TakeSequence(this, n) else TakeSequence(source, count + n)

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()
        var left = count

        override fun hasNext(): Boolean {
            // The skip sits in both hasNext and next, so either call may come first; left reaches
            // 0 once, and a source shorter than count just ends empty.
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }
    }
}
