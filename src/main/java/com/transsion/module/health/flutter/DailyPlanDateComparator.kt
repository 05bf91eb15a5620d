package com.transsion.module.health.flutter

import com.transsion.common.db.entity.DailyPlanEntity

/**
 * Orders daily plans by date, earliest first.
 */
class DailyPlanDateComparator : Comparator<DailyPlanEntity> {
    override fun compare(dayOne: DailyPlanEntity, dayTwo: DailyPlanEntity) =
        compareValuesBy(dayOne, dayTwo) { it.date }
}
