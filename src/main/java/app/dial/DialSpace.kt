package app.dial

/**
 * One dial space of the watch; dialType 0 is an empty space. components is null when the watch
 * has no dial components.
 */
data class DialSpace(
    val dialType: Byte,
    val dialId: Int,
    val dialVersion: Int,
    val components: List<FcDialComponent>?,
    val addableType: Byte,
    /**
     * space size, the ratio byte times 32
     */
    val spaceRatio: Int,
)
