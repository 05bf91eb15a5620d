/*
 * Loads the saved goal setting for a workout type from the data store, where it is kept as JSON
 * under a key ending in the type, and returns null when Gson throws while parsing.
 */
package com.transsion.module.sport.repository

import android.app.Application
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.data.GoalSettingEntity

object GoalRepository {

    suspend fun readFromDisk(application: Application, type: Int) : GoalSettingEntity? {
        val key = "key_set_goal_entity$type"
        val serialized = DataStoreUtil.output(application, key, "")
        LogUtil.debug("unSerialize $serialized")
        try {
            return Gson().fromJson(serialized, GoalSettingEntity::class.java)
        } catch (t: Throwable) {
            LogUtil.debug("unSerialize failed $serialized")
        }
        return null
    }
}
