package app.ble.parse

/**
 * A model with a fixed part of minSize bytes whose last headerSize bytes give the lengths of what
 * follows; updateExtraSize reads them so that maxSize covers the whole model.
 */
abstract class ModelFactory : CallbackHolder() {
    abstract fun minSize(): Int

    abstract fun headerSize(): Int

    abstract fun updateExtraSize(header: List<Byte>)
}
