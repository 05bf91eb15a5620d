/*
 * On a failed location it shows the failure text and a toast, then unchecks the location switch. A
 * successful result is only logged.
 */
package com.transsion.module.device.view.activity

import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R

suspend fun DeviceWeatherActivity.showLocationResult(success: Boolean) {
    LogUtil.debug("mLocationSuccess  = $success")
    if (!success) {
        binding.locationText.text = this@showLocationResult.getString(R.string.device_locate_fail)

        ToastUtil.showForceRes(this@showLocationResult, R.string.device_locate_fail)
        binding.locationSwitch.isChecked = false
    }
}
