/*
 * Sends an analytics bundle for the weight card, then opens the Flutter weight page on the main
 * thread.
 */
package com.transsion.module.health.view.fragment

import android.os.Bundle
import athena.AthenaConfig
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.flutter.FlutterUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Start weight page with Athena analytics. */
internal suspend fun HealthFragment.startWeight() {
    val bundle = Bundle()
    bundle.putString("type", "weight")
    BaseLibConfig.logInfo("cards_on_the_front_page_cl" + "sendAthenaData:")
    // The message is sent only when appId is non-null.
    AthenaConfig.appId?.toInt()
        ?.let { TextLogHelper.sendBundleMessage("cards_on_the_front_page_cl", it, bundle) }
    // The page is opened from the main dispatcher, using the fragment's context.
    withContext(Dispatchers.Main) {
        FlutterUtil.openPage(requireContext(), "id_weight")
    }
}
