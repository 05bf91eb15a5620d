/*
 * Handles a tap on the sport button. Inside one IO coroutine it first sends an analytics event
 * with type "sportbutton". It then uses ServiceLoader with the fragment's class loader to find
 * every ToSportActivitySpi provider, and asks each one to open its recent-record screen.
 */
package com.transsion.module.health.view.fragment

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import athena.AthenaConfig

import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.utils.LogUtil
import com.transsion.spi.sport.ToSportActivitySpi

import java.util.ServiceLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.text.TextLogHelper

class SportLogoClick(private val fragment: HealthFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle()
            bundle.putString("type", "sportbutton")
            BaseLibConfig.logInfo("cards_on_the_front_page_cl" + "sendAthenaData:")
            val eventId = AthenaConfig.appId
            if (eventId != null) {
                TextLogHelper.sendBundleMessage("cards_on_the_front_page_cl", eventId.toInt(), bundle)
            }
            // Errors from loading the providers or calling them are logged with the fragment's TAG
            // instead of propagating out of the coroutine. This includes requireContext throwing
            // if the fragment has been detached by then.
            try {
                val toolsServiceLoader =
                    ServiceLoader.load(
                        ToSportActivitySpi::class.java,
                        fragment.javaClass.classLoader
                    )
                // With no providers registered, nothing opens. With several, each is called in
                // turn on the IO thread.
                toolsServiceLoader.forEach {
                    it.toRecentRecord(fragment.requireContext())
                }
            } catch (e:Exception){
                LogUtil.error("${fragment.TAG},${e.message}")
            }


        }
    }
}
