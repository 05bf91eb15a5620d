package listener

/** Told of each new state value. */
fun interface StateListener {
    fun onStateChanged(state: Int)
}
