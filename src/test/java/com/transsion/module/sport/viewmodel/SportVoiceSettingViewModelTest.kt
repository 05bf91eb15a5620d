/*
 * Seeds the voice and vibration keys with opposite values, builds the model and waits for
 * leftChecked and rightChecked, which are filled in later. The left switch follows the voice key
 * and the right switch the vibration key. Each is then flipped through updateVoiceConfig or
 * updateVibrationConfig, and the store is polled until both writes have landed.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.waitFor
import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Workout settings: each switch shows its own stored choice and a change is kept for the next workout.
@RunWith(RobolectricTestRunner::class)
class SportVoiceSettingViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun switchesShowTheirOwnSettingAndChangesAreKept() {
        runBlocking {
            // The two stored values differ, so a switch that read the other key would fail the
            // checks below.
            DataStoreUtil.input(app, "key_voice_notify", true)
            DataStoreUtil.input(app, "key_vibration_notify", false)
        }
        val viewModel = SportVoiceSettingViewModel(app)
        waitFor { viewModel.leftChecked.value != null && viewModel.rightChecked.value != null }
        assertEquals(true, viewModel.leftChecked.value)
        assertEquals(false, viewModel.rightChecked.value)

        viewModel.updateVoiceConfig(false)
        viewModel.updateVibrationConfig(true)
        // Each default passed to output is the opposite of the expected value, so the wait ends
        // only when the write is stored and not when a key is missing.
        waitFor {
            runBlocking {
                !DataStoreUtil.output(app, "key_voice_notify", true) && DataStoreUtil.output(app, "key_vibration_notify", false)
            }
        }
        assertEquals(false, runBlocking { DataStoreUtil.output(app, "key_voice_notify", true) })
        assertEquals(true, runBlocking { DataStoreUtil.output(app, "key_vibration_notify", false) })
    }
}
