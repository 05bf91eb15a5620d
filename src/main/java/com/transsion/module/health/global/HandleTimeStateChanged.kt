/*
 * Every time change triggers a refresh; only date changes also emit on dateChangeFlow.
 */
package com.transsion.module.health.global

import android.content.Intent

internal suspend fun handleTimeStateChanged(action: String) {
    WholePlanManager.refreshFlow.emit(true)
    if (action == Intent.ACTION_DATE_CHANGED) WholePlanManager.dateChangeFlow.emit(true)
}
