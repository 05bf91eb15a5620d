/*
 * Logs the incoming value with the current thread, then queries three-circle data for the current
 * time and stores it in viewModel.threeCircleData; the string itself is only logged and never used
 * in the query.
 */
package com.transsion.module.health.view.fragment

import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.utils.LogUtil

/**
 * 监听数值改变时更新UI
 */
internal suspend fun HealthFragment.onAchieveGoalChanged(
    threeCircleAchieveGoalFlow: String,
) {
    LogUtil.debug(
        "$TAG, mThreeCircleAchieveGoalFlow: $threeCircleAchieveGoalFlow, thread: " + Thread.currentThread()
    )
    // 请求三圆环数据
    val threeCircleEntity = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
    viewModel.threeCircleData.value = threeCircleEntity
}
