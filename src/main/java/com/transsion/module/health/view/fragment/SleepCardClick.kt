/*
 * Handles a tap on the sleep card. It sends an analytics event with type "sleep" from an IO
 * coroutine, then on the calling thread opens a native screen or a Flutter page depending on the
 * view model's sleep state.
 */
package com.transsion.module.health.view.fragment

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import athena.AthenaConfig

import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.flutter.FlutterUtil
import com.transsion.module.health.view.activity.SleepAboutActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.text.TextLogHelper

class SleepCardClick(private val fragment: HealthFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle()
            bundle.putString("type", "sleep")
            BaseLibConfig.logInfo("cards_on_the_front_page_cl" + "sendAthenaData:")
            val eventId = AthenaConfig.appId
            if (eventId != null) {
                TextLogHelper.sendBundleMessage("cards_on_the_front_page_cl", eventId.toInt(), bundle)
            }
        }

        var sleepState = fragment.viewModel.sleepState.value
        // Only a state of exactly 0 opens SleepAboutActivity, with device_connect set to false. A
        // null value or any other number falls through to the Flutter page "id_sleep".
        if (sleepState == 0) {
            var intent = Intent(fragment.requireContext(), SleepAboutActivity::class.java)
            intent.putExtra("device_connect", false)
            fragment.startActivity(intent)
        } else {
            FlutterUtil.openPage(fragment.requireContext(), "id_sleep")
        }
    }
}
