package collections.readonly

/**
 * A read-only view of a collection: queries go to the delegate, and its iterator can't remove.
 */
open class UnmodifiableCollection<E>(private val delegate: Collection<E>) : Collection<E> {
    override val size: Int get() = delegate.size
    override fun contains(element: E) = delegate.contains(element)
    override fun containsAll(elements: Collection<E>) = delegate.containsAll(elements)
    override fun isEmpty() = delegate.isEmpty()
    override fun iterator(): Iterator<E> = UnmodifiableIterator(delegate.iterator())
    override fun equals(other: Any?) = delegate == other
    override fun hashCode() = delegate.hashCode()
    override fun toString() = delegate.toString()
}
