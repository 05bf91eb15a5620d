/*
 * Parses a nullable JSON string into a list of strings with Gson; null input and parse failures
 * both give an empty list.
 */
package com.transsion.common.db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConvert : ListConvert<String>() {

    fun stringToObject(str: String?): List<String> {
        str?.let {
            val type = object : TypeToken<List<String>>() {}.type
            return try {
                Gson().fromJson<List<String>>(str, type)
            } catch (e: Exception) {
                emptyList()
            }
        }
        return emptyList()
    }
}
