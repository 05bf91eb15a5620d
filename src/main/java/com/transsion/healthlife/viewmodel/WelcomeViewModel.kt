/*
 * Loads the first-use flag for the welcome screen and, whenever initialization reports a true busy
 * state, reconciles analytics with the stored privacy-policy consent. The init block reads the
 * flag on the main thread and publishes it through firstUse. setAthenaEnable collects
 * InitTasks.busyState on the IO dispatcher, uses compareVersion to decide whether to switch
 * tracking off, and uses the consent flag to decide whether to send the health_open event.
 */
package com.transsion.healthlife.viewmodel

import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import analytics.AnalyticsTracker
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.global.Contants
import com.transsion.common.global.InitTasks
import com.transsion.common.utils.LogUtil
import app.text.TextLogHelper
import athena.AthenaConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.ErrorLogger
import task.TrackerTask
import tracking.TrackerCore

class WelcomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set once from init with the stored value, which defaults to true when nothing is stored.
     */
    val firstUse = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            val isFirstUse = DataStoreUtil.output(
                getApplication(), "first_use", true
            )
            Contants.isDebugMode = isFirstUse
            ApiLogUtil.logWithFlag("isFirstUse=", isFirstUse, LogUtil)
            firstUse.value = isFirstUse
        }
    }

    /**
     * Compares dotted versions one segment at a time as integers, and treats missing or
     * non-numeric segments as 0, so "2.10" beats "2.9" (10 > 9) and "2" equals "2.0".
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = pb.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    fun setAthenaEnable(isLauncherBy: Rect?) {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished run when busyState emits again, so each true
            // emission rereads all stored values.
            InitTasks.busyState.collectLatest {
                if (!it) {
                    return@collectLatest
                }
                val agreed = DataStoreUtil.output(
                    getApplication(),
                    "key_privacy_policy_click", false
                )
                val curV = DataStoreUtil.output(
                    getApplication(),
                    "key_privacy_click_version", "2.0"
                )
                // Both version reads default to "2.0", so with neither value stored the comparison
                // gives 0 and tracking is left alone.
                val remoteV = DataStoreUtil.output(
                    getApplication(),
                    "key_privacy_policy_version_remote", "2.0"
                )

                LogUtil.debug("setAthenaEnabled $curV $remoteV")
                // Turn tracking off while the accepted policy version is behind the remote one
                if (compareVersion(curV, remoteV) < 0) {
                    ErrorLogger.i("setEnable isEnable = false")
                    AnalyticsTracker.enabled = false
                    // This block only ever disables tracking, and stops the current task, if any,
                    // when TrackerCore reports state 0.
                    if (TrackerCore.instance == null) {
                        ErrorLogger.e("Init method not called.")
                    } else if (TrackerCore.state == 0) {
                        val task: TrackerTask? = TrackerCore.instance.currentTask()
                        if (task != null) {
                            task.stop()
                        }
                    }
                }

                LogUtil.info("agree :$agreed, ${isLauncherBy != null}")
                if (agreed) {
                    val bundle = Bundle()
                    bundle.putString(
                        "launch_by",
                        if (isLauncherBy != null) "launcher" else "-1"
                    )
                    BaseLibConfig.logger.log("sendAthenaData:health_open")
                    // Sent only after consent and when an app id exists; launch_by is "launcher"
                    // when a Rect was passed, otherwise "-1".
                    val trackId = AthenaConfig.appId
                    if (trackId != null) {
                        TextLogHelper.sendBundleMessage("health_open", trackId.toInt(), bundle)
                    }
                }
            }
        }
    }
}
