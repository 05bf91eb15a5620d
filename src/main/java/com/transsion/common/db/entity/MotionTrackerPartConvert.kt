/*
 * Parses a JSON array string into MotionTrackerPart objects with Gson, falling back to an empty
 * list.
 */
package com.transsion.common.db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MotionTrackerPartConvert : ListConvert<MotionTrackerPart>() {

    fun stringToObject(string: String): List<MotionTrackerPart> {
        // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
        // drop.
        val type = object : TypeToken<List<MotionTrackerPart>>() {}.type
        return try {
            Gson().fromJson<List<MotionTrackerPart>>(string, type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
