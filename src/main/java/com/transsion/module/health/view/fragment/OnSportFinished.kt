/*
 * Logs the finish code and, only for a positive value, queries three-circle data for the current
 * time, then passes it to viewModel.refreshThreeCircle and updateThreeCircleData.
 */
package com.transsion.module.health.view.fragment

import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.utils.LogUtil

/**
 * 运动结束更新UI
 */
internal suspend fun HealthFragment.onSportFinished(
    error: Int
) {
    LogUtil.info("HealthFragment, the sport is finished: $error !!!")

    // Zero or negative codes leave both the view model and the screen unchanged.
    if (error > 0) {
        // 请求三圆环数据
        val threeCircleEntity = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
        viewModel.refreshThreeCircle(threeCircleEntity)

        updateThreeCircleData(threeCircleEntity)
    }
}
