/*
 * Converts one remote record part into a MotionTrackerPart. It parses the start time, derives the
 * end time from the pace count and gap, and copies heart beats and track points into the part,
 * turning each track point into a Location. A null list is skipped and leaves that field of the
 * part as the constructor made it.
 */
package com.transsion.module.sport.data.remote

import android.location.Location
import androidx.annotation.Keep
import com.transsion.common.db.entity.MotionTrackerPart
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
data class MotionRecordRemotePartItem(
    val gap: Int?,
    val heart: List<Int>?,
    val pace: List<Int>?,
    val time: String?,
    val track: List<Track>?,
){
    fun convertToPart(): MotionTrackerPart {
        val part = MotionTrackerPart()
        time?.let {
            // A time string that cannot be parsed gives 0 instead of throwing. A null time leaves
            // mStartTime at its default.
            part.mStartTime = kotlin.runCatching {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .parse(time).time
            }.getOrDefault(0)
        }

        pace?.let {
            part.mPace.addAll(it)
            // Relies on mStartTime set above; e.g. 10 paces with gap 1 add 600000 ms. A null gap makes
            // end equal start.
            part.mEndTime = part.mStartTime + it.size * (gap ?:0 ) * 60 * 1000L
        }
        heart?.apply {
            part.mHeartBeat.addAll(this)
        }
        track?.let { tracks ->
            part.mLocations.addAll(
                tracks.map { tk -> Location("remote").also {
                    // A null coordinate becomes 0.0.
                    it.latitude = tk.lat?.toDouble() ?:0.0
                    it.longitude = tk.lon?.toDouble() ?:0.0

                } }
            )
        }
        return part
    }
}
