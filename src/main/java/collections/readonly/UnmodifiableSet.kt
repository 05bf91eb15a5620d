/*
 * Presents a read-only collection wrapper as a Set over the given set.
 */
package collections.readonly

class UnmodifiableSet<E>(delegate: Set<E>) : UnmodifiableCollection<E>(delegate), Set<E>
