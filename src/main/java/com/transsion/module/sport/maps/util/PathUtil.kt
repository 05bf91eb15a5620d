/*
 * Geometry helpers over map points: the initial bearing between two points, the distances between
 * consecutive points, and a mutable record the polyline animator uses to remember how far it has
 * walked.
 */
package com.transsion.module.sport.maps.util

import geo.distanceMeters
import app.maps.api.LatLngPoint
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object PathUtil {
    fun bearingBetween(latLng01: LatLngPoint, latLng02: LatLngPoint): Double {
        val latFrom = Math.toRadians(latLng01.latitude)
        val lngFrom = Math.toRadians(latLng01.longitude)
        val latTo = Math.toRadians(latLng02.latitude)
        val lngTo = Math.toRadians(latLng02.longitude)
        val dLng = lngTo - lngFrom
        val y = sin(dLng) * cos(latTo)
        val x = cos(latFrom) * sin(latTo) - sin(latFrom) * cos(latTo) * cos(dLng)
        val bear = Math.toDegrees(atan2(y, x))
        // atan2 in degrees already lies in [-180, 180], so only 180 reaches the else branch, which
        // wraps it to -180.
        return if (bear >= -180 && bear < 180) {
            bear
        } else {
            ((bear - -180) % 360 + 360) % 360 + -180
        }
    }

    fun legDistances(path: List<LatLngPoint>, start: LatLngPoint? = null): ArrayList<Double> {
        val distances: ArrayList<Double> = arrayListOf()
        // With a start point and at least two path points, a leading leg from start to the first
        // point comes first and shifts every later index by one.
        if (start != null && path.size > 1) {
            distances.add(distanceMeters(start, path.first()))
        }
        path.forEachIndexed { index, latLng01 ->
            if (index < path.size - 1) {
                val latLng02 = path[index + 1]
                distances.add(distanceMeters(latLng01, latLng02))
            }
        }
        return distances
    }

    /**
     * Index of the last whole vertex reached, distance up to it, and the last point drawn.
     */
    data class SectionEntity(var index: Int = 0, var leg: Double = 0.0, var points: LatLngPoint? = null)
}
