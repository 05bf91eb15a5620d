/*
 * Closes the dialog held in pendingCallback; does nothing when it is null.
 */
package com.transsion.module.device.view.activity

private fun DeviceWeatherActivity.dismissLoadingDialog() {
    pendingCallback?.dismiss()
}
