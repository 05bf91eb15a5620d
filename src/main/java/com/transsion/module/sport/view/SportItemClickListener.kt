/*
 * Handles clicks for several screens, choosing the behaviour by kind and casting the target to the
 * matching class. For goal setting it builds a focusable popup listing SportTargetLabels, with the
 * current goal type (or 0 when unset) and a TypeSelectWindowListener tied to the popup passed to
 * GoalTypeAdapter. It then drops the popup below the goal title. The other kinds forward the
 * access dialog's confirm result, open voice settings from the run home fragment, or toggle the
 * voice settings left switch.
 */
package com.transsion.module.sport.view

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.OutsideTouchListener
import com.transsion.module.sport.view.adapter.GoalTypeAdapter
import com.transsion.module.sport.viewmodel.SportTargetLabels
import sport.databinding.RecyclerViewBinding
import java.util.Locale
import kotlin.math.max
import app.device7.CommonUtils

class SportItemClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            KIND_ACCESS_FINE_CONFIRM -> {
                val dialog = target as SportAccessFineDialog
                // Unlike the cancel path, this does not dismiss the dialog; the onResult callback
                // receives it and decides.
                dialog.params?.onResult?.invoke(dialog)
            }
            KIND_GOAL_SETTING -> {
                val activity = target as SportGoalSettingActivity
                val headAnchor = activity.mBinding.goalTitle
                val layout = RecyclerViewBinding.inflate(
                    LayoutInflater.from(activity),
                    activity.mBinding.root as ViewGroup, false
                )
                activity.resources.getDimension(R.dimen.view_595px)
                val popupWindow = PopupWindow(
                    activity, null, 0, R.style.noneAnimOsListPopupWindowStyle
                )
                popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
                popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Focusable together with outside-touchable lets a tap outside close the popup;
                // the touch interceptor gets touches before the popup content.
                popupWindow.isFocusable = true
                popupWindow.isOutsideTouchable = true
                val listen = OutsideTouchListener(activity, popupWindow)
                popupWindow.setTouchInterceptor(listen)
                val labels = SportTargetLabels.TARGET_LABELS
                val adapter = GoalTypeAdapter(
                    labels, activity.viewModel.goalType.value ?: 0,
                    TypeSelectWindowListener(popupWindow, activity)
                )
                layout.recyclerView.adapter = adapter
                layout.recyclerView.layoutManager = LinearLayoutManager(activity)
                popupWindow.contentView = layout.root

                // In RTL layouts the popup is shifted left by the widest label
                var mMinWidth = 0f
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL
                ) {
                    val mPaint = Paint()
                    mPaint.textSize = 48f
                    mMinWidth = activity.resources.getDimension(R.dimen.popup_min)
                    for (i in labels.indices) {
                        mMinWidth = max(
                            mMinWidth,
                            mPaint.measureText(activity.getString(labels[i])) + CommonUtils.dpToPx(32f)
                        )
                    }
                }
                // The width is negated and truncated to Int; in left-to-right locales it stays 0,
                // so the popup lines up with the anchor.
                popupWindow.showAsDropDown(headAnchor, -mMinWidth.toInt(), 0, Gravity.TOP or Gravity.START)
            }
            KIND_RUN_SETTINGS -> {
                val fragment = target as SportRunHomeFragment
                fragment.startActivity(
                    Intent(fragment.requireContext(), SportVoiceSettingActivity::class.java)
                )
            }
            else -> {
                val activity = target as SportVoiceSettingActivity
                val bind = activity.mBinding
                bind.leftSwitch.toggle()
            }
        }
    }

    /**
     * These codes overlap SportActionClickListener's action codes, so each value has meaning only
     * with its own listener.
     */
    companion object {
        const val KIND_ACCESS_FINE_CONFIRM = 0x0
        const val KIND_GOAL_SETTING = 0x1
        const val KIND_RUN_SETTINGS = 0x2
    }
}
