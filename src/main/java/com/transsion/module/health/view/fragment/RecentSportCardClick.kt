/*
 * Handles a click on the recent-workout card. On the IO dispatcher in the fragment's lifecycle
 * scope, it sends a tracking event and then, for each ToSportActivitySpi provider found, opens
 * either the detail of the latest record or the recent-record list.
 */
package com.transsion.module.health.view.fragment

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import athena.AthenaConfig

import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.utils.LogUtil
import com.transsion.spi.sport.ToSportActivitySpi

import app.device.AppHelpers

import java.util.ServiceLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.text.TextLogHelper

class RecentSportCardClick(private val fragment: HealthFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle()
            // Same click event as the sport button card, but tagged "sport" so the two cards are
            // told apart.
            bundle.putString("type", "sport")
            BaseLibConfig.logInfo("cards_on_the_front_page_cl" + "sendAthenaData:")
            val eventId = AthenaConfig.appId
            if (eventId != null) {
                TextLogHelper.sendBundleMessage("cards_on_the_front_page_cl", eventId.toInt(), bundle)
            }
            // Failures in loading providers or navigating are logged and not rethrown; the
            // tracking event has already gone out.
            try {
                val toolsServiceLoader =
                    ServiceLoader.load(
                        ToSportActivitySpi::class.java,
                        fragment.javaClass.classLoader
                    )
                toolsServiceLoader.forEach {
                    // Read for each provider; with a recent record it opens that record's detail,
                    // otherwise the recent record list.
                    val resultEntity = fragment.viewModel.recentSportRecord.value
                    if (resultEntity != null) {
                        // requireContext throws if the fragment is detached by the time this runs;
                        // the catch below logs that case.
                        it.toRecordDetail(fragment.requireContext(), resultEntity)
                    } else {
                        it.toRecentRecord(fragment.requireContext())
                    }
                }
            } catch (e:Exception){
                AppHelpers.logJoined("error:", e.message, LogUtil)
            }

        }
    }
}
