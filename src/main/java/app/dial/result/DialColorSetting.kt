package app.dial.result

/**
 * The text colour chosen for a custom dial: uiNum is the dial's UI number, colorIndex the watch's
 * colour code.
 */
data class DialColorSetting(
    val uiNum: Int,
    val colorIndex: Int,
)
