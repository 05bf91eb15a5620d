package app.ui.listeners

import android.view.View

/**
 * A view holder that tells double releases apart: isDoubleRelease is true while the release
 * follows the last one (time lastReleaseTime) within 300 ms, and onRelease() handles each release.
 */
abstract class DoubleReleaseHolder(val view: View) {
    var isDoubleRelease = false
    var lastReleaseTime = 0L

    abstract fun onRelease()
}
