package androidx.room

import app.maps.api.LatLngPoint
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.MotionTrackerPart

/**
 * The app's own track of a workout: [parts] holds the record's parts, [points] the map points
 * of each part. A part starts with [startPart] and ends with [endPart].
 */
class MotionTrack(record: MotionRecordEntity) {
    @JvmField
    val parts: MutableList<MotionTrackerPart> = record.mGpsTrackers
    @JvmField
    val points: MutableList<MutableList<LatLngPoint>> = ArrayList()

    /** Starts a new part, unless the last one is still open. */
    @Synchronized
    fun startPart() {
        val last = parts.lastOrNull()
        if (last != null && last.mEndTime == 0L) return
        parts.add(MotionTrackerPart())
        points.add(ArrayList())
    }

    /** Ends the open part. */
    @Synchronized
    fun endPart() {
        val last = parts.lastOrNull() ?: return
        if (last.mEndTime == 0L) last.mEndTime = System.currentTimeMillis()
    }
}
