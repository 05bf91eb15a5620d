/*
 * Wraps a suspending generator block as a Sequence; each iterator() call runs the block again from
 * its start through the standard iterator builder.
 */
package app.sequence

internal class BlockSequence(private val block: suspend SequenceScope<*>.() -> Unit) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = iterator(block)
}
