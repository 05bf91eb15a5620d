/*
 * Parses a JSON array string into NotificationAppBean items with Gson; malformed input returns an
 * empty list.
 */
package com.transsion.common.db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NotificationAppConvert : ListConvert<NotificationAppBean>() {

    fun stringToObject(string: String): List<NotificationAppBean> {
        val type = object : TypeToken<List<NotificationAppBean>>() {}.type
        return try {
            Gson().fromJson<List<NotificationAppBean>>(string, type)
        } catch (e: Exception) {
            // Any exception from Gson, for example on input like "oops", ends here.
            emptyList()
        }
    }
}
