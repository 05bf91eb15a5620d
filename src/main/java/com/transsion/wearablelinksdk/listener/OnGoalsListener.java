/*
 * Single callback that reports a GoalType together with its new integer goal value.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.GoalType;

public interface OnGoalsListener {

    void onGoalChanged(GoalType goalType, int goal);

}
