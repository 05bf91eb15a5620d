/*
 * Handles a tap on the heart-rate card. It starts an analytics event in an IO coroutine and,
 * without waiting for it, picks the next screen from the view model's current heart-rate type.
 */
package com.transsion.module.health.view.fragment

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import athena.AthenaConfig

import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.module.health.viewmodel.HealthViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.text.TextLogHelper

class HeartRateCardClick(private val fragment: HealthFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle()
            bundle.putString("type", "rate")
            BaseLibConfig.logInfo("cards_on_the_front_page_cl" + "sendAthenaData:")
            val eventId = AthenaConfig.appId
            // The event is only sent when an app id is set; the name and the "rate" type are
            // fixed.
            if (eventId != null) {
                TextLogHelper.sendBundleMessage("cards_on_the_front_page_cl", eventId.toInt(), bundle)
            }
        }

        // Phone readings open the table with 2 and watch readings with 1. Any other value,
        // including a null one before the LiveData is set, opens the about page with "1".
        when (fragment.viewModel.heartRateType.value) {
            HealthViewModel.EHearRateType.PHONE_HEART_RATE -> {
                fragment.showHeartRateTable(2)


            }

            HealthViewModel.EHearRateType.WATCH_HEART_RATE -> {
                fragment.showHeartRateTable(1)
            }

            else -> {
                fragment.openHeartBloodAbout("1")
            }
        }
    }
}
