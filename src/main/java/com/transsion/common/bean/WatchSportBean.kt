/*
 * Holds one watch workout record whose nullable fields Gson fills, so keys missing from the JSON
 * stay null.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Gson fills professionalType from either the professionalType key or the type key.
 */
@Keep
data class WatchSportBean(
    val calories: Int?,
    val deviceBrand: String?,
    val distance: Int?,
    val endTime: String?,
    val heartRate: List<Int>?,
    val heartRateInterval: Int?,
    @SerializedName(value = "professionalType", alternate = ["type"])
    val professionalType: Int?,
    val startTime: String?,
    val steps: Int?,
    val validTime: Int?
)
