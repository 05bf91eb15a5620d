package com.transsion.module.sport.utils

import android.location.GnssStatus
import android.os.Handler
import android.os.Looper
import com.transsion.module.sport.maps.lcoation.GpsStateListener

/**
 * Counts the satellites used in the current fix and reports (used, visible) to [onCountChanged].
 * While GPS is on and no satellite status arrives within the search time, a count of 0 is
 * reported.
 */
class SportGpsStatus(
    private val onCountChanged: (count: Int, visibleCount: Int) -> Unit
) : GnssStatus.Callback(), GpsStateListener {

    var activeCount = 0
        private set

    private val handler = Handler(Looper.getMainLooper())

    private val searchTimeOut = Runnable {
        activeCount = 0
        onCountChanged(0, 0)
    }

    override fun onSatelliteStatusChanged(status: GnssStatus) {
        var used = 0
        for (i in 0 until status.satelliteCount) {
            if (status.usedInFix(i)) used++
        }
        activeCount = used
        if (used > 0) stopSearchTimeOut()
        onCountChanged(used, status.satelliteCount)
    }

    override fun onGpsStateChanged(isEnabled: Boolean, isAvailable: Boolean) {
        if (isEnabled) {
            startSearchTimeOut()
        } else {
            stopSearchTimeOut()
            searchTimeOut.run()
        }
    }

    fun startSearchTimeOut() {
        handler.removeCallbacks(searchTimeOut)
        handler.postDelayed(searchTimeOut, SEARCH_TIME_MS)
    }

    fun stopSearchTimeOut() {
        handler.removeCallbacks(searchTimeOut)
    }

    companion object {
        private const val SEARCH_TIME_MS = 30_000L
    }
}
