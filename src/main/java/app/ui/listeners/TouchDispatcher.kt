package app.ui.listeners

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.transsion.common.view.CurrencyDialog

class TouchDispatcher(private val target: Any, private val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val list = target as DoubleReleaseHolder
                if (event.action == MotionEvent.ACTION_UP) {
                    // Milliseconds since the previous release. A second release within 300 ms
                    // keeps isDoubleRelease true while onRelease runs. For example, releases at
                    // 1000 and 1200 give 200. A gap over 300, or a negative gap from a clock
                    // change, clears isDoubleRelease first.
                    val row = System.currentTimeMillis() - list.lastReleaseTime
                    if (row < 0 || row > 300) {
                        list.isDoubleRelease = false
                    }
                    list.onRelease()
                    // isDoubleRelease is set to true and the time recorded after every release, so
                    // each release serves as the reference point for the next one.
                    list.isDoubleRelease = true
                    list.lastReleaseTime = System.currentTimeMillis()
                }
            }
            else -> {
                val entityWrapper = target as CurrencyDialog
                if (event.action == MotionEvent.ACTION_UP) {
                    val viewStack1 = entityWrapper.mBinding.root
                    val pair = event.x.toInt()
                    val t = event.y.toInt()
                    // A release outside the dialog's root view counts as an outside touch
                    if (t < 0 || pair < 0 || pair > viewStack1.width || t > viewStack1.height) {
                        val orientationPast = entityWrapper.mDialogBean
                        // A missing dialog bean, or an mCancelable left null, counts as
                        // cancelable.
                        if (orientationPast == null || orientationPast.mCancelable != false) {
                            if (entityWrapper.mFinishActivity) {
                                val directoryName = entityWrapper.requireContext()
                                // requireContext must be an Activity here, or the cast throws.
                                val info = directoryName as Activity
                                info.finish()
                            } else {
                                entityWrapper.dismiss()
                            }
                            entityWrapper.mDialogBean?.mOnTouchOutsideListener?.onComplete()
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
