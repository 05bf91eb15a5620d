package com.transsion.module.sport.view

import android.widget.PopupWindow

class TypeSelectWindowListener(
    private val popupWindow: PopupWindow,
    private val activity: SportGoalSettingActivity
) :
    Function1<Int, Unit> {
    override fun invoke(position: Int) {
        popupWindow.dismiss()
        with(activity.viewModel) {
            // Remember the current goal value for the goal type being left
            defaultGoals[goalType.value ?: SportGoalSettingActivity.DEFAULT_INDEX] =
                goalValue.value ?: 0F
            goalType.value = position
        }
    }
}
