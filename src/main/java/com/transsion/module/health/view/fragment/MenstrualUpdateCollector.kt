package com.transsion.module.health.view.fragment

import kotlinx.coroutines.flow.collectLatest

/** Collects menstrual data update flags from device manager and refreshes the menstrual card. */
internal suspend fun HealthFragment.collectMenstrualUpdates() {
    deviceManager.updateCardMenstrualDataFlow.collectLatest {
        // False flags are ignored, and a newer flag cancels any refresh still running.
        if (it) {
            viewModel.refreshMenstrualData()
        }
    }
}
