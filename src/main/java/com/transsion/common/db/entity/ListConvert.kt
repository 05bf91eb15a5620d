/*
 * Generic Gson converter between lists and JSON strings, meant to be subclassed per element type.
 */
package com.transsion.common.db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class ListConvert<T> {
    fun objectToString(list: List<T>?): String {
        return Gson().toJson(list)
    }

    /**
     * The reified T shadows the class T so the TypeToken keeps the real element type at runtime;
     * null or unparsable JSON gives an empty list.
     */
    inline fun <reified T> stringToList(json: String?): List<T> {
        if (json == null){
            return emptyList()
        }
        val listType = object : TypeToken<List<T>>() {}.type
        return try {
            Gson().fromJson(json, listType)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
