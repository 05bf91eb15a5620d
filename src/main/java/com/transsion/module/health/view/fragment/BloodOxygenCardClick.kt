/*
 * Handles a tap on the blood-oxygen card. It sends a tracking event tagged with type "blood", then
 * picks a screen from the view model's current blood-oxygen source.
 */
package com.transsion.module.health.view.fragment

import app.device.AppHelpers
import app.text.TextLogHelper
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.module.health.viewmodel.HealthViewModel

internal class BloodOxygenCardClick(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
            val bundle = AppHelpers.createStringBundle("type", "blood")
            BaseLibConfig.logger.log("cards_on_the_front_page_cl" + "sendAthenaData:")
            val appId = AthenaConfig.appId
            // The event is skipped when no app id is set, but the log line above is written either
            // way.
            if (appId != null) {
                TextLogHelper.sendBundleMessage("cards_on_the_front_page_cl", appId.toInt(), bundle)
            }
                // Phone readings open table 2 and watch readings open table 1. A null or any other
                // value opens the about page with "2".
                when (healthFragment.viewModel.bloodOxygenType.value) {
                    HealthViewModel.EBloodOxygenType.PHONE_BLOOD_OXYGEN -> healthFragment.showBloodOxygenTable(2)

                    HealthViewModel.EBloodOxygenType.WATCH_BLOOD_OXYGEN -> healthFragment.showBloodOxygenTable(1)

                    else -> healthFragment.openHeartBloodAbout("2")
            }
    }
}
