package androidx.room

import app.maps.api.LatLngPoint
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.MotionTrackerPart

/**
 * The app's own track of a workout: [b] holds the record's parts, [c] the map points of each
 * part. A part starts with [e] and ends with [f].
 */
class MotionTrack(record: MotionRecordEntity) {
    @JvmField
    val b: MutableList<MotionTrackerPart> = record.mGpsTrackers
    @JvmField
    val c: MutableList<MutableList<LatLngPoint>> = ArrayList()

    /** Starts a new part, unless the last one is still open. */
    @Synchronized
    fun e() {
        val last = b.lastOrNull()
        if (last != null && last.mEndTime == 0L) return
        b.add(MotionTrackerPart())
        c.add(ArrayList())
    }

    /** Ends the open part. */
    @Synchronized
    fun f() {
        val last = b.lastOrNull() ?: return
        if (last.mEndTime == 0L) last.mEndTime = System.currentTimeMillis()
    }
}
