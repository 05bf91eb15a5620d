/*
 * Parses a nullable JSON string such as "[1,2,3]" into an IntArray with Gson, returning an empty
 * array for null or unparsable input.
 */
package com.transsion.common.db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ThreeCircleConvert : IntArrayConvert() {

    fun stringToObject(str: String?): IntArray {
        str?.let {
            val type = object : TypeToken<IntArray>() {}.type
            return try {
                Gson().fromJson<IntArray>(str, type)
            } catch (e: Exception) {
                intArrayOf()
            }
        }
        return intArrayOf()
    }
}
