/*
 * Shows a loading dialog and stores it in pendingCallback so dismissLoadingDialog can close it.
 */
package com.transsion.module.device.view.activity

import com.transsion.module.device.R
import dialog.LoadingDialog

private fun DeviceWeatherActivity.showLoadingDialog() {
    pendingCallback = LoadingDialog.Builder(this@showLoadingDialog).setMessage(R.string.common_loading).show()
}
