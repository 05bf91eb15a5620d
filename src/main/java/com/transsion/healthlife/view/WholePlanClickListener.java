/*
 * On click, marks every day of the current whole plan as complete and saves the plan locally as an
 * update. When there is no current plan, nothing is changed or saved.
 */
package com.transsion.healthlife.view;

import android.view.View;

import com.transsion.common.db.entity.DailyPlanEntity;
import com.transsion.common.db.entity.WholePlanEntity;
import com.transsion.common.health.PlanModifyState;
import com.transsion.module.health.global.WholePlanManager;

import java.util.List;

public final class WholePlanClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // reading this field makes sure DebugActivity is initialised
        int initTrigger = DebugActivity.initTrigger;
        WholePlanEntity wholePlan = WholePlanManager.INSTANCE.currentPlan();
        if (wholePlan != null) {
            // A null day list skips the loop, but the plan is still saved below.
            List<DailyPlanEntity> planDays = wholePlan.getMPlanDayList();
            if (planDays != null) {
                for (DailyPlanEntity dailyPlanEntity : planDays) {
                    dailyPlanEntity.setComplete(true);
                }
            }
            // Saving runs after the loop, so the stored plan already has every day flagged
            // complete.
            WholePlanManager.INSTANCE.saveToLocal(wholePlan, PlanModifyState.UPDATE);
        }
    }
}
