package com.transsion.module.health.view.fragment

/** Refresh menstrual data from ViewModel. */
internal suspend fun HealthFragment.refreshMenstrual() {
    // This calls initMenstrual, not the refreshMenstrualData used for device updates.
    viewModel.initMenstrual()
}
