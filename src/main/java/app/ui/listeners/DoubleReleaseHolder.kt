package app.ui.listeners

import android.view.View

/**
 * A view holder that tells double releases apart: m is true while the release follows the last
 * one (time o) within 300 ms, and u() handles each release.
 */
abstract class DoubleReleaseHolder(val d: View) {
    var m = false
    var o = 0L

    abstract fun u()
}
