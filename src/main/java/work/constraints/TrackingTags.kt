/*
 * Holds one shared WorkManager log tag built from a fixed prefix.
 */
package work.constraints

import androidx.work.Logger

object TrackingTags {
    @JvmField
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
