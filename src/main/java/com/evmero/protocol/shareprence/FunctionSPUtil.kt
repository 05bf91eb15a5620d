/*
 * Reports the five-minute heart rate feature as unsupported, open or closed, using stored device
 * flags read through VpSpGetUtil.
 */
package com.evmero.protocol.shareprence

import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.model.enums.EFunctionStatus

object FunctionSPUtil {
    /**
     * 获取5分钟心率 支持与否状态
     *
     */
    fun getHeartRateFunctionStatus(): EFunctionStatus {
        // Support is checked first, so a device without support gives UNSUPPORT whatever the
        // detect-open flag holds.
        return if (!VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).isSupportFivemiuteHeart()
        ) {
            EFunctionStatus.UNSUPPORT
        } else {
            if (VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).isHeartRateDetectOpen()
            ) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
        }
    }
}
