/*
 * Exposes an entry's key and value by forwarding to the wrapped entry.
 */
package collections.readonly

class UnmodifiableEntry<K, V>(private val delegate: Map.Entry<K, V>) : Map.Entry<K, V> {
    override val key: K get() = delegate.key
    override val value: V get() = delegate.value
}
