/*
 * When the animation starts, moves tffView sideways so its x matches mTitleText's. When it ends,
 * findPhoneView is reset to no offset and full opacity.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class TranslateFadeAnimatorListener(private val tffView: View, private val mTitleText: View, private val findPhoneView: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animator: Animator) {
        val targetX = mTitleText.getX()
        val nowX = tffView.getX()
        // For example, a title at x 40 and this view at x 100 give a translation of -60.
        tffView.setTranslationX(targetX - nowX)
    }

    override fun onAnimationEnd(animation: Animator) {
        findPhoneView.setTranslationX(0f)
        findPhoneView.setAlpha(1f)
    }
}
