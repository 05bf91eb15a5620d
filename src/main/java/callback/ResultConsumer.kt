package callback

/** Takes one result. */
fun interface ResultConsumer<T> {
    fun accept(value: T)
}
