/*
 * Decides whether the background-process tips appear and passes the result to
 * updateBgProcessTipsLayout. They appear only if the tips were not closed, battery optimization is
 * not ignored, and the ro.tranos.type property contains hios, xos or itel. When
 * isCloseBgProcessDialog is false, debug mode also hides them.
 */
package com.transsion.module.health.view.fragment

import com.transsion.common.global.Contants
import com.transsion.common.utils.BatteryOptimizationUtils
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties

/**
 * 检查 TranOS 系统类型，并更新后台进程提示布局
 */
internal fun HealthFragment.checkTranOsSystem() {
    var showTips = false
    // 未选择关闭后台进程对话框、未关闭提示且电池优化未忽略
    if (!Contants.isDebugMode && !isCloseBgProcessDialog && !bgProcessTipsClosed && !BatteryOptimizationUtils.isIgnoringBatteryOptimizations()) {
        // 获取系统类型并记录日志
        val systemType = TranSystemProperties.get("ro.tranos.type").toString()
        LogUtil.debug("ToolsUtil, isTranOsType() systemType: $systemType")
        // 与支持的系统类型逐一比对
        val systemTypeArray = arrayOf("hios", "xos", "itel")
        for (s in systemTypeArray) {
            // This is a substring match, so any type that contains a listed name sets the flag,
            // and nothing resets it to false.
            if (systemType.contains(s)) showTips = true
        }
    }
    // 已选择关闭后台进程对话框、未关闭提示且电池优化未忽略
    if (isCloseBgProcessDialog && !bgProcessTipsClosed && !BatteryOptimizationUtils.isIgnoringBatteryOptimizations()) {
        // 获取系统类型并记录日志
        val systemType = TranSystemProperties.get("ro.tranos.type").toString()
        LogUtil.debug("ToolsUtil, isTranOsType() systemType: $systemType")
        // 与支持的系统类型逐一比对
        val systemTypeArray = arrayOf("hios", "xos", "itel")
        for (s in systemTypeArray) {
            if (systemType.contains(s)) showTips = true
        }
    }
    // 按比对结果更新后台进程提示布局的显示状态
    updateBgProcessTipsLayout(showTips)
}
