/*
 * Creates the value on the first getOrCreate with double-checked locking; later arguments are
 * ignored, and the creator is released after it succeeds.
 */
package app.lazy2

open class SynchronizedLazy<T, A>(creator: (A, Boolean) -> T) {
    @Volatile
    var value: T? = null
    var initializer: ((A, Boolean) -> T)? = creator

    fun getOrCreate(a: A): T {
        return value ?: synchronized(this) {
            value ?: initializer!!.invoke(a, false).also {
                value = it
                initializer = null
            }
        }
    }
}
