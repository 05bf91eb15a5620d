package interpolator

import android.view.animation.PathInterpolator

/** Eases the countdown digit in: fast at first, settling at the end. */
class ScaleInterpolator : PathInterpolator(0.2f, 0f, 0.1f, 1f)
