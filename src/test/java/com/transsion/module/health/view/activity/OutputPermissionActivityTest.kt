package com.transsion.module.health.view.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The activity-recognition request screen: with the permission held it answers granted at once; a
// refusal answers not granted and explains the way to the settings.
@RunWith(RobolectricTestRunner::class)
class OutputPermissionActivityTest {

    @Test
    fun answersGrantedAtOnceWhenHeld() {
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val activity = Robolectric.buildActivity(OutputPermissionActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("isGrant", false))
    }

    @Test
    fun aRefusalAnswersNotGrantedAndShowsTheSettingsDialog() {
        shadowOf(RuntimeEnvironment.getApplication() as Application).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val controller = Robolectric.buildActivity(OutputPermissionActivity::class.java).setup()
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("isGrant", true))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("OutputPermissionActivity_dialog"))
        assertFalse(activity.isFinishing)
        controller.destroy()
    }
}
