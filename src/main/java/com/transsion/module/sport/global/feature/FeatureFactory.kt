/*
 * Reads the user's saved list of home sport tabs and supplies the fixed set of sport tab labels.
 * outPutHomeSportTabList loads a JSON string stored under tabListKey and parses it into a list of
 * Ints. SportTabIds returns string resource ids in a fixed order.
 */
package com.transsion.module.sport.global.feature

import app.ApplicationHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.module.sport.R

object FeatureFactory {

    val tabListKey = "sport_tab_list"

    /**
     * Reads the stored string, using "" when nothing is stored, and parses it with Gson. Any parse
     * failure gives an empty list instead of propagating.
     */
    suspend fun outPutHomeSportTabList(): List<Int> {
        val tabListStr = DataStoreUtil.output(ApplicationHolder.sApplication, tabListKey, "") as String
        return try {
            val type = object : TypeToken<List<Int>>() {}.type
            Gson().fromJson(tabListStr, type)
        } catch (e: Throwable) {
            emptyList()
        }
    }

    class SportTabIds {
        fun getTabIconIds(): IntArray {
            // Returns a new array on every call; position 0 is the "all" entry.
            return intArrayOf(
                R.string.sport_motion_all,
                R.string.sport_outdoor_running,
                R.string.sport_outdoor_cycling,
                R.string.sport_Walk,
                R.string.sport_jumprose,
                R.string.sport_football,
                R.string.sport_mountain,
                R.string.sport_baskedball,
                R.string.sport_swim,
                R.string.sport_badminton,
                R.string.sport_yoga,
                R.string.sport_dance
            )
        }
    }

}
