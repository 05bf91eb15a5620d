/*
 * Read-only list iterator that forwards every move and index query to the wrapped iterator, so its
 * position always matches the delegate's.
 */
package collections.readonly

class UnmodifiableListIterator<E>(private val delegate: ListIterator<E>): ListIterator<E> {
    override fun hasNext() = delegate.hasNext()
    override fun hasPrevious() = delegate.hasPrevious()
    override fun next() = delegate.next()
    override fun nextIndex() = delegate.nextIndex()
    override fun previous() = delegate.previous()
    override fun previousIndex() = delegate.previousIndex()
}
