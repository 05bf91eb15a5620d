/*
 * Turns a JSON array string into SleepBean objects through Gson, returning an empty list whenever
 * parsing throws.
 */
package com.transsion.common.db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SleepBeanListConvert : ListConvert<SleepBean>() {

    fun stringToObject(string: String): List<SleepBean> {
        val type = object : TypeToken<List<SleepBean>>() {}.type
        return try {
            Gson().fromJson<List<SleepBean>>(string, type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
