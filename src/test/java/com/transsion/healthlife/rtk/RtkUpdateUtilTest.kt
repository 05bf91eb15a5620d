package com.transsion.healthlife.rtk

import android.os.Looper
import di.OtaAdapter
import di.OtaHelper
import di.OtaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An RTK firmware update, as the CRP watch connection starts it. The SDK stand-in fires no callbacks,
 * so the test plays its adapter reporting ready to connect.
 */
@RunWith(RobolectricTestRunner::class)
class RtkUpdateUtilTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun refusedConnectEndsUpdateWithFailure() {
        val app = RuntimeEnvironment.getApplication()
        server.enqueue(MockResponse().setResponseCode(404))
        val update = CoroutineScope(Dispatchers.IO).async {
            RtkUpdateUtil.update(app, server.url("/fw.bin").toString(), "11:22:33:44:55:66", "fw", null)
        }
        val field = OtaAdapter::class.java.getDeclaredField("callbacks").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val callbacks = field.get(OtaManager.getInstance(app)) as List<OtaHelper.Callback>
        waitFor { callbacks.isNotEmpty() }
        // ready to connect; the stand-in's connect fails, as with a watch out of reach
        callbacks.toList().forEach { it.onStateChanged(258) }
        waitFor { update.isCompleted }
        assertTrue(update.isCompleted)
        assertEquals(5, update.getCompleted())
    }
}
