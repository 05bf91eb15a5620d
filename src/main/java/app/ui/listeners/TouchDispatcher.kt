package app.ui.listeners

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.transsion.common.view.CurrencyDialog

class TouchDispatcher(private val target: Any, private val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val holder = target as DoubleReleaseHolder
                if (event.action == MotionEvent.ACTION_UP) {
                    // Milliseconds since the previous release. A second release within 300 ms
                    // keeps isDoubleRelease true while onRelease runs. For example, releases at
                    // 1000 and 1200 give 200. A gap over 300, or a negative gap from a clock
                    // change, clears isDoubleRelease first.
                    val elapsed = System.currentTimeMillis() - holder.lastReleaseTime
                    if (elapsed < 0 || elapsed > 300) {
                        holder.isDoubleRelease = false
                    }
                    holder.onRelease()
                    // isDoubleRelease is set to true and the time recorded after every release, so
                    // each release serves as the reference point for the next one.
                    holder.isDoubleRelease = true
                    holder.lastReleaseTime = System.currentTimeMillis()
                }
            }
            else -> {
                val dialog = target as CurrencyDialog
                if (event.action == MotionEvent.ACTION_UP) {
                    val root = dialog.mBinding.root
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // A release outside the dialog's root view counts as an outside touch
                    if (y < 0 || x < 0 || x > root.width || y > root.height) {
                        val dialogBean = dialog.mDialogBean
                        // A missing dialog bean, or an mCancelable left null, counts as
                        // cancelable.
                        if (dialogBean == null || dialogBean.mCancelable != false) {
                            if (dialog.mFinishActivity) {
                                val context = dialog.requireContext()
                                // requireContext must be an Activity here, or the cast throws.
                                val activity = context as Activity
                                activity.finish()
                            } else {
                                dialog.dismiss()
                            }
                            dialog.mDialogBean?.mOnTouchOutsideListener?.onComplete()
                            // Only a cancelable outside release consumes the event. Every other
                            // touch returns false and passes on.
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
}
