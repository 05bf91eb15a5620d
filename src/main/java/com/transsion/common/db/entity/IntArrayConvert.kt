/*
 * Converts an IntArray to and from JSON text with Gson, so an array can be stored as a single
 * string.
 */
package com.transsion.common.db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class IntArrayConvert {
    /**
     * A null array becomes the text null, which stringToArray turns back into an empty array.
     */
    fun objectToString(optionValues: IntArray?): String {
        return Gson().toJson(optionValues)
    }

    /**
     * Null, malformed or null-valued JSON yields an empty array instead of throwing, because the
     * failed cast is caught too.
     */
    fun stringToArray(optionValuesString: String?): IntArray {
        if (optionValuesString == null) return intArrayOf()
        val listType = object : TypeToken<IntArray>() {}.type
        return try {
            Gson().fromJson(optionValuesString, listType) as IntArray
        } catch (e: Exception) {
            intArrayOf()
        }
    }
}
