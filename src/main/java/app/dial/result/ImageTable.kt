package app.dial.result

/**
 * Marks the dial a custom bin file is written for: uiNum is the watch's UI number.
 */
data class ImageTable(
    val uiNum: Int,
)
