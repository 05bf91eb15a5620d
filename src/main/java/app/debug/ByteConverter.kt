package app.debug

/** Settings that the debug screen changes while the app runs. */
object ByteConverter {
    // 0 off; 1 and 2 turn on more debug output and controls
    var debugLevel = 0

    var debugPercent = 0f
}
