package com.transsion.module.sport.view

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.transsion.module.sport.R
import com.transsion.module.sport.service.LocationUpdateService
import com.transsion.module.sport.view.widget.CountDownAnimatorFragment
import com.transsion.module.sport.waitFor
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Starting a run opens the record screen, which binds the location service and counts down first.
@RunWith(RobolectricTestRunner::class)
class SportRunningRecordActivityTest {

    @Test
    fun startingARunBindsTheServiceAndShowsTheCountdown() {
        val app = RuntimeEnvironment.getApplication()
        // The service hands its binder only to an intent carrying this extra, as the view model's does
        val serviceIntent = Intent(app, LocationUpdateService::class.java).putExtra("LocationUpdateService", "")
        val binder = Robolectric.buildService(LocationUpdateService::class.java, serviceIntent).create().get()
            .onBind(serviceIntent)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationUpdateService::class.java), binder
        )
        val intent = Intent(app, SportRunningRecordActivity::class.java).putExtra("motion_type", 1)
        val activity = Robolectric.buildActivity(SportRunningRecordActivity::class.java, intent).setup().get()

        waitFor { activity.supportFragmentManager.findFragmentByTag("ANIMATOR") != null }
        val countdown = activity.supportFragmentManager.findFragmentByTag("ANIMATOR") as CountDownAnimatorFragment
        waitFor { countdown.view != null }
        assertNotNull(countdown.requireView().findViewById<TextView>(R.id.tv_count))
    }
}
