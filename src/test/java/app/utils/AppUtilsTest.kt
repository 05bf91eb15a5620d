/*
 * Robolectric tests for AppUtils, which reads function masks and the firmware name from
 * SpPreferences and builds account URLs from AccountServerConfig.environment. setUp points
 * ApplicationHolder at the test application before SpPreferences is touched, then clears the
 * stored preferences so each test starts empty. tearDown puts the environment back to 0 for the
 * next test.
 */
package app.utils

import app.ApplicationHolder
import config.AccountServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.SpPreferences

// The watch reports its functions as bit masks that the protocol code keeps in SpPreferences.
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    /**
     * A getter, so every access goes through SpPreferences.getInstance() after setUp has set the
     * application.
     */
    private val prefs get() = SpPreferences.getInstance().preferences

    @Before
    fun setUp() {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        AccountServerConfig.environment = 0
    }

    @Test
    fun functionMaskNeedsEveryBit() {
        // 0x0C stores the bits 0x04 and 0x08.
        prefs.edit().putInt("characteristic_function_list_sp_1", 0x0C).commit()

        assertTrue(AppUtils.isFunctionSupported(0x04))
        assertTrue(AppUtils.isFunctionSupported(0x0C))
        // 0x14 is 0x10 plus 0x04; bit 0x10 is missing, so the check fails even though 0x04 is
        // present. Every requested bit has to be set.
        assertFalse(AppUtils.isFunctionSupported(0x14))
        // The second set is kept under a different key, which nothing has written here.
        assertFalse(AppUtils.isFunctionSupportedSet2(0x04))
    }

    @Test
    fun heartRateAndBloodPressureFallBackOnTheFirmwareName() {
        // No firmware stored reads as "RH110": heart rate yes, blood pressure no
        assertTrue(AppUtils.isFunctionSupported(0x80000))
        assertFalse(AppUtils.isFunctionSupported(0x100000))

        prefs.edit().putString("Device_Firmware_sp", "RB200").commit()
        assertTrue(AppUtils.isFunctionSupported(0x100000))
        // Blood pressure support counts as heart rate support
        assertTrue(AppUtils.isFunctionSupported(0x80000))

        // With this firmware name stored, even heart rate is expected to be reported as
        // unsupported.
        prefs.edit().putString("Device_Firmware_sp", "XA1").commit()
        assertFalse(AppUtils.isFunctionSupported(0x80000))
    }

    @Test
    fun accountUrlFollowsTheEnvironment() {
        // Environment 0 gives the production host.
        assertEquals("https://account.example/app/policy/get", AppUtils.buildAccountUrl("/app/policy/get"))
        AccountServerConfig.environment = 2
        assertEquals("https://test-account.example/x", AppUtils.buildAccountUrl("/x"))
        // An environment value with no host of its own falls back to the production host.
        AccountServerConfig.environment = 7
        assertEquals("https://account.example/x", AppUtils.buildAccountUrl("/x"))
    }

    @Test
    fun roundingNudgesHalfwayValuesUp() {
        // 1.499996 at 0 decimals gives 2.0, so a value just below a half is pushed over it before
        // rounding; 0.25 at 1 decimal likewise gives 0.3.
        assertEquals(2.0f, AppUtils.roundToDecimals(1.499996, 0))
        assertEquals(0.3f, AppUtils.roundToDecimals(0.25, 1))
        assertEquals(1.2346f, AppUtils.roundToDecimals(1.23456, 4))
    }
}
