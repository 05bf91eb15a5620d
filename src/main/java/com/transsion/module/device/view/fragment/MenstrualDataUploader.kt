/*
 * Asks the Flutter main channel, obtained from the fragment's context, to run
 * upload_menstrual_data; the reply goes to a MenstrualDataUploadResult.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.flutter.FlutterUtil
import com.transsion.module.device.flutter.MenstrualDataUploadResult

fun DeviceConnectedFragment.uploadMenstrualData() {
    FlutterUtil.getMainChannel(requireContext()).invokeMethod(
        "upload_menstrual_data",
        "",
        MenstrualDataUploadResult()
    )
}
