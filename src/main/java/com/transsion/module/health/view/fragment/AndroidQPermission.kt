package com.transsion.module.health.view.fragment

import com.transsion.common.step.StepUtil

/** Handles Android Q permission change for step counting. */
internal suspend fun HealthFragment.handleAndroidQPermissionChange() {
    // This always passes true without checking the current permission state.
    StepUtil.onPermissionChange(true)
}
