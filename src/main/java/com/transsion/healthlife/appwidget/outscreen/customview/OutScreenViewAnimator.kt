/*
 * Runs a one-shot animation on a child view described by an AnimatorBean, and converts
 * UpdateAction objects to and from a Bundle as JSON under the "data" key. startAnimator finds the
 * view by id and sets its starting translation and alpha directly. It then puts a relative X move,
 * an alpha target, an optional cubic Bezier interpolator, a delay and a listener on the view's
 * ViewPropertyAnimator before starting it.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

import com.transsion.common.utils.BezierInterpolator as CubicBezierInterpolator
import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import com.google.gson.Gson

object OutScreenViewAnimator {

    fun startAnimator(
        viewParent:ViewGroup,
        animatorBean: AnimatorBean,
        listener: Animator.AnimatorListener? = null
    ) {
        val view = viewParent.findViewById<View>(animatorBean.viewId)
        // If no view has that id, the method returns without animating, and the listener is never
        // attached.
        if (view == null) {
            println("gsa find null")
            return
        }
        val viewAnimator = view.animate()
        if (animatorBean.visible) {
            view.visibility = View.VISIBLE
            view.invalidate()
        }
        viewAnimator.duration = animatorBean.duration.toLong()
        // X motion runs only when start and end differ: translationX jumps to startX, then xBy
        // moves by the difference, e.g. startX 20 and endX 120 moves the view 100 px.
        if (animatorBean.endX - animatorBean.startX != 0) {
            view.translationX = animatorBean.startX.toFloat()
            viewAnimator.xBy((animatorBean.endX - animatorBean.startX).toFloat())
        }
        //设置移动贝塞尔曲线
        val floatArray = animatorBean.floatArray
        // The interpolator is replaced only when exactly four control values are given; otherwise
        // the animator keeps its current one.
        if (floatArray != null && floatArray.size == 4) {
            val cubicBezierInterpolator = CubicBezierInterpolator(
                floatArray[0],
                floatArray[1],
                floatArray[2],
                floatArray[3]
            )
            viewAnimator.interpolator = cubicBezierInterpolator
        }
        //设置透明度
        if (animatorBean.endAlpha - animatorBean.startAlpha != 0f) {
            view.alpha = animatorBean.startAlpha
            viewAnimator.alpha(animatorBean.endAlpha)
        }
        viewAnimator.startDelay = animatorBean.delay
        //添加listener
        if (listener != null) {
            viewAnimator.setListener(listener)
        }

        viewAnimator.start()
    }

    fun getFromBundle(bundle: Bundle):UpdateAction? {
        val data = bundle.getString("data", "")
        // A missing key gives the empty default, so absent data returns null instead of being
        // parsed.
        if (data.isEmpty()) {
            return null
        }
        return Gson().fromJson(data, UpdateAction::class.java)
    }

    fun putToBundle(updateAction: UpdateAction):Bundle {
        return Bundle().apply {
            putString("data", Gson().toJson(updateAction))
        }
    }
}
