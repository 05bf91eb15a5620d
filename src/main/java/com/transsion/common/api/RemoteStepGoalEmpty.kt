/*
 * Logs an error when the remote step-goal request comes back empty.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

fun handleRemoteStepGoalEmpty() {
    LogUtil.error("getRemoteStepGoal() request onDataEmpty")
}
