package preview

import camera.CameraSize

/**
 * Picks the camera preview size for a screen.
 */
interface PreviewSizeSelector {
    fun select(sizes: List<CameraSize>, target: CameraSize): CameraSize
}
