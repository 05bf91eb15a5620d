/*
 * Open set of UI states telling the sport list adapter how to update: stay idle, toggle a loading
 * flag, replace every month section, or put new entries under one month header.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.base.UiState
import com.transsion.module.sport.view.adapter.MonthSectionItem
import com.transsion.module.sport.view.adapter.SportEntityItem

open class AdapterChange : UiState {
    object Idle : AdapterChange()
    data class Loading(val showLoading: Boolean) : AdapterChange()
    data class FullChange(val items: List<MonthSectionItem>) : AdapterChange()
    data class ItemChange(val headNode: MonthSectionItem, val newData: List<SportEntityItem>) :
        AdapterChange()
}
