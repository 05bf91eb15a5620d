/*
 * Read-only map view that forwards each query to the wrapped map. It returns entries, keys and
 * values inside read-only wrappers.
 */
package collections.readonly

class UnmodifiableMap<K, V>(private val delegate: Map<K, V>) : Map<K, V> {

    override fun containsKey(key: K) = delegate.containsKey(key)
    override fun containsValue(value: V) = delegate.containsValue(value)
    /**
     * Each access builds a new wrapper, so two reads give distinct wrapper objects over the same
     * underlying set.
     */
    override val entries: Set<Map.Entry<K, V>> get() = UnmodifiableEntrySet(delegate.entries)
    /**
     * Equality and hash code come from the delegate, so this view equals any map with the same
     * entries.
     */
    override fun equals(other: Any?) = delegate.equals(other)
    override fun get(key: K): V? = delegate.get(key)
    override fun hashCode() = delegate.hashCode()
    override fun isEmpty() = delegate.isEmpty()
    override val keys: Set<K> get() = UnmodifiableSet(delegate.keys)
    override val size: Int get() = delegate.size
    override fun toString() = delegate.toString()
    override val values: Collection<V> get() = UnmodifiableCollection(delegate.values)
}
