/*
 * Reacts to the location switch: on true it checks location permission, then either unchecks the
 * switch or clears the location text and starts locating. On false or null it cancels locating
 * and, if a location was still in progress, shows the failure text.
 */
package com.transsion.module.device.view.activity

import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R

suspend fun DeviceWeatherActivity.handleWeatherLoading(
    loading: Boolean?,
) {
    if (loading == true) {
        val locationPermission =
            handleLocationPermission(0, locationPermissionGranted)
        // Cleared right after it is passed in, so a stored grant feeds only one permission check.
        locationPermissionGranted = false
        if (!locationPermission) {
            binding.locationSwitch.isChecked = false
        } else {
            binding.locationText.text = ""
            viewModel.startLocation()
        }
    } else {
        viewModel.locationJob?.cancel(null)
        LogUtil.debug("mDeviceWeatherViewModel ${viewModel.isLocating.get()}")
        if (viewModel.isLocating.get()) {
            viewModel.isLocating.set(false)
            binding.locationText.text = this@handleWeatherLoading.getString(R.string.device_locate_fail)
        }
    }
}
