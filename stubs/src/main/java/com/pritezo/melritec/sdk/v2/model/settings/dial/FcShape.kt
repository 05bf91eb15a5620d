// Stand-in for the pritezo (melritec) watch SDK's dial shape (b is the name the shrinker gave the
// lookup by LCD size code).
package com.pritezo.melritec.sdk.v2.model.settings.dial

class FcShape(val width: Int, val height: Int, val corners: Int, val isShapeCircle: Boolean) {
    companion object {
        /** The watches' LCD size codes are not known here, so no shape is derived. */
        fun b(lcdSize: Int): FcShape? = null
    }
}
