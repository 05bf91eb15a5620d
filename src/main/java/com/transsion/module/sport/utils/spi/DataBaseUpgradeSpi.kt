/*
 * Handles database migration callbacks. Only the step from version 2 to 3 does any work: it blanks
 * the stored running, cycling and walking distance totals and their time keys.
 */
package com.transsion.module.sport.utils.spi

import android.content.Context
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.spi.common.IDataBaseUpgradeSpi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataBaseUpgradeSpi : IDataBaseUpgradeSpi {
    override fun onMigrate(context: Context, oldVersion: Int, newVersion: Int) {
        //覆盖总距哦时间
        if (oldVersion == 2 && newVersion == 3) {
            // The six writes run on a new IO coroutine, so onMigrate returns before they finish,
            // and nothing waits for or cancels them.
            CoroutineScope(Dispatchers.IO).launch {

                DataStoreUtil.input(context, "key_total_run_distance", "")
                DataStoreUtil.input(context, "key_total_run_distance_time", "")

                DataStoreUtil.input(context, "key_total_cycling_distance", "")
                DataStoreUtil.input(context, "key_total_cycling_distance_time", "")

                DataStoreUtil.input(context, "key_total_walk_distance", "")
                DataStoreUtil.input(context, "key_total_walk_distance_time", "")
            }
        }
    }
}
