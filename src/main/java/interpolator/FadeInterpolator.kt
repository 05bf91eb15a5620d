package interpolator

import android.view.animation.PathInterpolator

/** Fades the countdown digit out evenly on both ends. */
class FadeInterpolator : PathInterpolator(0.33f, 0f, 0.67f, 1f)
