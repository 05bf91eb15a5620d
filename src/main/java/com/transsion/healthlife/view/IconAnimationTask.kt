/*
 * When run, starts the animator held in the shared reference, and does nothing while that
 * reference holds null.
 */
package com.transsion.healthlife.view

import android.view.ViewPropertyAnimator
import kotlin.jvm.internal.Ref

class IconAnimationTask(
    private val iconAnim: Ref.ObjectRef<ViewPropertyAnimator?>
) : Runnable {

    override fun run() {
        iconAnim.element?.start()
    }
}
