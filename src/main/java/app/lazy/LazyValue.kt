/*
 * Computes a value once from the first argument given, caches it in a volatile field with
 * double-checked locking, and ignores later arguments.
 */
package app.lazy

open class LazyValue<T, A>(creator:(A)->T) {
    var creator:((A)->T)? = creator
    @Volatile
    private var value: Any? = null
    fun getValue(arg:A): T {
        return value?.let {
            it as T
        }?:synchronized(this) {
           if(value==null){
               // Clearing creator after use drops whatever the lambda captured.
               value = creator!!.invoke(arg)
               creator = null
           }
            value as T
        }
    }

}
