/*
 * Pairs a type value with the month-section items listed for it.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.view.adapter.MonthSectionItem

data class ListState(
    val type: Int,
    val data: List<MonthSectionItem>,
)
