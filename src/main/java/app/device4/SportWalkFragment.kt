package app.device4

/**
 * State that the connector's tasks keep between packets: the end of the current send window, the
 * last value read, the watch's card content limit and the cached config (cleared on connect).
 */
class SportWalkFragment {
    var endTime: Long = 0L
    var currentValue: ByteArray? = null
    var contentLimit: Int = 0
    var config: Any? = null
}
