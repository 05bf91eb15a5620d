/*
 * Builds the sport-control RemoteViews from the static OutputSportState through a CardManager
 * wired to a real SportControlSpi. It then applies them to real views and reads the texts and
 * visibilities that result. shown sets sportState before each build, and tearDown resets state and
 * data so later tests see no sport.
 */
package com.transsion.healthlife.remote

import android.view.View
import android.widget.TextView
import com.transsion.healthlife.appwidegt.remote.R
import com.transsion.module.sport.global.OutputSportState
import com.transsion.module.sport.utils.spi.SportControlSpi
import com.transsion.spi.sport.ISportControlSpi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The assistant's sport card: a running sport shows its time and distance with only the pause
// button; a paused one shows resume and stop.
@RunWith(RobolectricTestRunner::class)
class SportControlRemoteTest {

    private val app = RuntimeEnvironment.getApplication()
    private val cardManager = CardManager().apply { sportControlSpi = SportControlSpi() }

    @After
    fun tearDown() {
        OutputSportState.sportState = 0
        OutputSportState.sportData = null
    }

    private fun shown(state: Int): View {
        OutputSportState.sportState = state
        // apply inflates the RemoteViews with no parent so findViewById can read the result; !!
        // fails the test if the builder returns null.
        return SportControlRemote.RemoteViewsBuilder.buildSportControlViews(app, cardManager, -1)!!.apply(app, null)
    }

    @Test
    fun theButtonsFollowTheSportState() {
        // 3725 seconds is 1 h 2 min 5 s, shown as 01:02:05; 1234 is shown over 1000 to two places,
        // 1.23.
        OutputSportState.sportData = ISportControlSpi.SportData2(3725, 1234, 80, 1)
        val running = shown(3)
        assertEquals("01:02:05", running.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals("1.23", running.findViewById<TextView>(R.id.tv_distance).text.toString())
        assertEquals(View.VISIBLE, running.findViewById<View>(R.id.ic_pause).visibility)
        // While running, stop is hidden along with resume, leaving only pause.
        assertEquals(View.INVISIBLE, running.findViewById<View>(R.id.ic_stop).visibility)

        val paused = shown(2)
        assertEquals(View.INVISIBLE, paused.findViewById<View>(R.id.ic_pause).visibility)
        assertEquals(View.VISIBLE, paused.findViewById<View>(R.id.ic_resume).visibility)
        assertEquals(View.VISIBLE, paused.findViewById<View>(R.id.ic_stop).visibility)
    }
}
