package com.transsion.healthlife.view

import android.content.Intent
import android.widget.Toast
import com.transsion.module.sport.view.SportRunningRecordActivity
import com.transsion.spi.sport.ISportControlSpi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ServiceLoader

/**
 * The last workout ended without being handled (the app was gone mid-workout): the user is told.
 */
fun afterInterruptCheck(activity: MainActivity) {
    Toast.makeText(
        activity,
        com.transsion.module.sport.R.string.sport_motion_interrupt_tip,
        Toast.LENGTH_LONG
    ).show()
}

/**
 * A workout still in motion gets its running screen back.
 */
suspend fun resumeAfterInterrupt(activity: MainActivity) {
    val sportControl = ServiceLoader.load(ISportControlSpi::class.java, activity.classLoader).firstOrNull()
    if (sportControl?.isInMotion() == true) {
        withContext(Dispatchers.Main) {
            activity.startActivity(Intent(activity, SportRunningRecordActivity::class.java))
        }
    }
}
