/*
 * User intents for the sport list: load a motion type, select a title position, pick a month
 * section, go back or reset.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.base.UiIntent
import com.transsion.module.sport.view.adapter.MonthSectionItem

open class SportIntent : UiIntent {
    data class LoadData(val motionType: Int) : SportIntent()
    data class TypeSelect(val clickTitlePos: Int) : SportIntent()
    class DataSelect(val data: MonthSectionItem) : SportIntent()
    object Back : SportIntent()
    object Reset : SportIntent()
}
