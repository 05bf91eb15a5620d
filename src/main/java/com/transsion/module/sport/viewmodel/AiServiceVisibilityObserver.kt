/*
 * Turns every AI service connection-state emission into an AI-button visibility event on the event
 * bus.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.service.AiServiceConnManager
import com.transsion.module.sport.utils.EventBusFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SportTabSortViewModel.observeAiServiceVisibility() {
    AiServiceConnManager.connectionState.collectLatest {
        EventBusFlow.postEvent("event_ai_button_visibility")
    }
}
