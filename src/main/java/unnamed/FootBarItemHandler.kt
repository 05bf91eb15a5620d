package unnamed

/** Takes the taps on the items of a FootOperationBar. */
fun interface FootBarItemHandler {
    fun onItemClick(index: Int)
}
