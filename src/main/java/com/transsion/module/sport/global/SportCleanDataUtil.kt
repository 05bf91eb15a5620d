/*
 * Resets cached per-sport totals in DataStore by writing empty strings over a distance-or-kcal key
 * and its matching time key. startListen returns a block that does nothing until a caller runs it
 * in a coroutine scope. Once run, it clears every sport's totals, plus HAS_MONTH_KEY, whenever the
 * login state flow emits false. It also sets CleanDataUtil's clean callback to run the same bulk
 * clear.
 */
package com.transsion.module.sport.global

import android.app.Application
import app.ApplicationHolder
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.utils.CleanDataUtil
import com.transsion.module.sport.utils.globalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object SportCleanDataUtil {

    private val mContext: Application by ApplicationHolder

    // Sport types 0, 1 and 2 are walk, run and cycling; all others keep a kcal total.
    suspend fun cleanTotalDistCache(sportType: Int) {
        LogUtil.e("cleanTotalDistCache $sportType")
        // The fallback key appends the sport type directly, so sport type 5 maps to
        // "key_total_kcal5" and "key_total_kcal_time5".
        val totalKey = when (sportType) {
            0, 1, 2 -> {
                when (sportType) {
                    0 -> "key_total_walk_distance"
                    1 -> "key_total_run_distance"
                    else -> "key_total_cycling_distance"
                }
            }

            else -> {
                "key_total_kcal$sportType"
            }
        }
        val totalTimeKey = when (sportType) {
            0, 1, 2 -> {
                when (sportType) {
                    0 -> "key_total_walk_distance_time"
                    1 -> "key_total_run_distance_time"
                    else -> "key_total_cycling_distance_time"
                }
            }

            else -> {
                "key_total_kcal_time$sportType"
            }
        }
        DataStoreUtil.input(globalApplication, totalKey, "")
        DataStoreUtil.input(globalApplication, totalTimeKey, "")
    }

    private suspend fun cleanAllTotalDistCache() {
        // The clear runs once for each value in Contants.Options.values.
        Contants.Options.values.forEach { cleanTotalDistCache(it) }
    }

    fun startListen(): suspend CoroutineScope.() -> Unit = {
        launch {
            // collectLatest cancels an unfinished clear when a newer login state arrives. The
            // collector lives as long as the caller's scope.
            SeltaLioUtil.loginStateFlow.collectLatest {
                if (!it) {
                    cleanAllTotalDistCache()
                    DataStoreUtil.input(mContext, "HAS_MONTH_KEY", "")
                }
            }
        }
        CleanDataUtil.onCleanCallback =
            { CoroutineScope(Dispatchers.Default).launch { cleanAllTotalDistCache() } }
    }

}
