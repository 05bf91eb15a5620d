package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.global.feature.FeatureFactory

/**
 * Any non-empty stored list is used as is, with entries unchecked.
 */
internal suspend fun SportTabSortViewModel.loadTabSortList() {
    val list = FeatureFactory.outPutHomeSportTabList()
    // Nothing stored yet: fall back to the default tab order
    tabSortList.value = when {
        list.isEmpty() -> listOf(1, 2, 0, 3, 6, 8, 5, 7, 4, 12, 14)
        else -> list
    }
}
