/*
 * One remote track point whose latitude and longitude stay strings until convertToPart turns them
 * into a Location.
 */
package com.transsion.module.sport.data.remote

import androidx.annotation.Keep

@Keep
data class Track(val lat: String?, val lon: String?)
