/*
 * Builds a suspend handler that sends a sales statistics bean to Flutter as
 * receive_device_sn_info, with serial, ua, app version, device type, firmware version, country
 * code and platform.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.flutter.FlutterUtil
import com.transsion.module.device.flutter.DeviceSnInfoResult
import com.transsion.spi.devicemanager.bean.SalesStatisticsBean

fun DeviceConnectedFragment.salesStatisticsHandler(): suspend (SalesStatisticsBean) -> Unit = {
    if (it.deviceSn.isNotEmpty()) {
        FlutterUtil.getMainChannel(requireContext()).invokeMethod(
            "receive_device_sn_info",
            mutableMapOf<String, Any?>().apply {
                put("sn", it.deviceSn)
                put("ua", it.ua)
                // The app version is the versionName from this app's own package info, read with
                // no flags.
                put(
                    "appVersion",
                    requireContext()
                        .packageManager
                        .getPackageInfo(requireContext().packageName, 0).versionName
                )
                put("deviceType", it.deviceType)
                put("firmwareVersion", it.firmwareVersion)
                put("countryCode", it.countryCode)
                put("appType", "Android")
            },
            DeviceSnInfoResult()
        )
    }
}
