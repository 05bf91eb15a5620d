/*
 * Read-only view of a map's entries. Its iterator wraps each entry in UnmodifiableEntry, so
 * iteration yields wrappers instead of the underlying entry objects.
 */
package collections.readonly

class UnmodifiableEntrySet<K, V>(val entries: Set<Map.Entry<K, V>>) : UnmodifiableCollection<Map.Entry<K, V>>(entries), Set<Map.Entry<K, V>> {

    override fun iterator(): Iterator<Map.Entry<K, V>> =
            UnmodifiableEntryIterator(entries.iterator())

    class UnmodifiableEntryIterator<K, V>(private val delegate: Iterator<Map.Entry<K, V>>) : Iterator<Map.Entry<K, V>> {
        override fun hasNext() = delegate.hasNext()
        override fun next(): Map.Entry<K, V> = UnmodifiableEntry(delegate.next())
    }
}
