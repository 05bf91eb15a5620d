package com.transsion.module.health.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.transsion.module.health.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// B5/B6/B7: the heart-rate, sleep and blood-oxygen explanation pages offer to add a watch only
// while none is connected.
@RunWith(RobolectricTestRunner::class)
class HealthAboutActivitiesTest {

    private fun intent(cls: Class<*>) = Intent(RuntimeEnvironment.getApplication(), cls)

    @Test
    fun heartRateAboutOffersAWatchWithoutOne() {
        val activity = Robolectric.buildActivity(HeartRateAboutActivity::class.java, intent(HeartRateAboutActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cv_add_device).visibility)
        assertEquals(activity.getString(R.string.health_support_devices), activity.findViewById<TextView>(R.id.tv_title_third).text.toString())

        val connected = intent(HeartRateAboutActivity::class.java).putExtra("device_connect", true)
        val withWatch = Robolectric.buildActivity(HeartRateAboutActivity::class.java, connected).setup().get()
        assertEquals(View.GONE, withWatch.findViewById<View>(R.id.cv_add_device).visibility)
        assertEquals(withWatch.getString(R.string.health_heart_rate_exception), withWatch.findViewById<TextView>(R.id.tv_title_third).text.toString())
    }

    @Test
    fun sleepAboutHidesTheWatchOfferWhenConnected() {
        val connected = intent(SleepAboutActivity::class.java).putExtra("device_connect", true)
        val activity = Robolectric.buildActivity(SleepAboutActivity::class.java, connected).setup().get()
        assertEquals(View.GONE, activity.mBinding.cvAddDevice.visibility)
        assertEquals(View.GONE, activity.mBinding.tvSleepSupportDevice.visibility)
    }

    @Test
    fun bloodOxygenAboutFromTheChartHidesTheWatchOffer() {
        val fromChart = intent(BloodOxygenAboutActivity::class.java).putExtra("ISSHOWADDDEVICE", false)
        val activity = Robolectric.buildActivity(BloodOxygenAboutActivity::class.java, fromChart).setup().get()
        assertEquals(View.GONE, activity.mBinding.cvAddDevice.visibility)

        val plain = Robolectric.buildActivity(BloodOxygenAboutActivity::class.java, intent(BloodOxygenAboutActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, plain.mBinding.cvAddDevice.visibility)
    }
}
