/*
 * Read-only iterator that forwards hasNext and next to the wrapped iterator.
 */
package collections.readonly

class UnmodifiableIterator<E>(private val delegate: Iterator<E>): Iterator<E> {
    override fun hasNext() = delegate.hasNext()
    override fun next() = delegate.next()
}
