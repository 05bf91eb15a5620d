package camera

/**
 * A preview or picture size in pixels.
 */
data class CameraSize(val width: Int, val height: Int)
