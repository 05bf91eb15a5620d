package com.transsion.common.flutter

import android.content.Intent
import android.view.WindowManager
import io.flutter.embedding.engine.FlutterEngineCache
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ExtendedMessageCodec
import unnamed.IsEnabledMessage
import unnamed.ToggleMessage

// A Flutter page keeps the screen on through the wakelock_plus Pigeon channel of the engine.
@RunWith(RobolectricTestRunner::class)
class KeepScreenOnChannelTest {

    private fun callFromDart(method: String, message: Any?): Any? {
        var reply: ByteBuffer? = null
        FlutterEngineCache.getInstance()["id_main"]!!.dartExecutor.handleMessageFromDart(
            "dev.flutter.pigeon.WakelockPlusApi.$method", ExtendedMessageCodec.INSTANCE.encodeMessage(message)
        ) { reply = it }
        return ExtendedMessageCodec.INSTANCE.decodeMessage(reply!!)
    }

    @Test
    fun toggleOnKeepsTheFlutterPageScreenOn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomFlutterActivity::class.java)
            .putExtra("cached_engine_id", "id_main")
        val page = Robolectric.buildActivity(CustomFlutterActivity::class.java, intent).setup()

        assertEquals(listOf(null), callFromDart("toggle", listOf(ToggleMessage(true))))
        assertEquals(listOf(IsEnabledMessage(true)), callFromDart("isEnabled", null))
        assertTrue(page.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        page.destroy()
    }
}
