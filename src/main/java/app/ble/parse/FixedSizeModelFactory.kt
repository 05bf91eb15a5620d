package app.ble.parse

/** A model whose size never changes. */
abstract class FixedSizeModelFactory : CallbackHolder()
