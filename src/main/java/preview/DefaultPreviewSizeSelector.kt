package preview

import camera.CameraSize
import kotlin.math.abs

/**
 * Prefers the size whose aspect ratio is nearest the target's; among those, the largest one that
 * fits the target, or else the smallest. The list must not be empty.
 */
class DefaultPreviewSizeSelector : PreviewSizeSelector {

    override fun select(sizes: List<CameraSize>, target: CameraSize): CameraSize {
        val targetRatio = target.width.toDouble() / target.height
        val bestDiff = sizes.minOf { abs(it.width.toDouble() / it.height - targetRatio) }
        val sameRatio = sizes.filter { abs(it.width.toDouble() / it.height - targetRatio) - bestDiff < 0.01 }
        val fitting = sameRatio.filter { it.width <= target.width && it.height <= target.height }
        return fitting.maxByOrNull { it.width * it.height } ?: sameRatio.minBy { it.width * it.height }
    }
}
