package app.ble.parse

import model.StringFormatter

/**
 * Collects the bytes of one message model as its frames arrive, and hands each finished model to
 * the listener together with whether it was the last one of the stream.
 */
abstract class CallbackHolder {
    @JvmField
    var buffer: MutableList<Byte>? = null

    @JvmField
    var lastFrameIndex = -1

    @JvmField
    var listener: ((StringFormatter, Boolean) -> Unit)? = null

    // Bytes of one whole model
    abstract fun maxSize(): Int

    abstract fun create(bytes: List<Byte>): StringFormatter
}
