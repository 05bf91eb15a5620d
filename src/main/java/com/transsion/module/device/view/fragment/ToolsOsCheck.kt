/*
 * On a first connection, reads the "ro.tranos.type" system property. It then runs the
 * battery-optimization check only when the value names none of hios, xos or itel.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.utils.BatteryOptimizationUtils
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties

internal fun DeviceConnectedFragment.checkTranOsType() {
    if (this.isFirstConnect) {
        val systemType = TranSystemProperties.get("ro.tranos.type", "").toString()
        LogUtil.d("ToolsUtil, isTranOsType() systemType: $systemType")
        // Only when the system type is none of hios, xos or itel
        if (!(systemType.contains("hios") || systemType.contains("xos") || systemType.contains("itel"))) {
            BatteryOptimizationUtils.isIgnoringBatteryOptimizations()
        }
    }
}
