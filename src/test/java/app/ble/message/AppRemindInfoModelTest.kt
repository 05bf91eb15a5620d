/*
 * Feeds an encoded reminder frame back through ObrevoBleProtocol.appendFrame and reads the decoded
 * text through the model's listener.
 */
package app.ble.message

import app.ble2.ObrevoBleProtocol
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A reminder frame (code 101) as the sender writes it: type, 3-byte length, UTF-8 text.
@RunWith(RobolectricTestRunner::class)
class AppRemindInfoModelTest {

    @Test
    fun reminderTextIsReadAsUtf8() {
        var text = ""
        // The model keeps its buffer and last frame index in shared state, so both are reset
        // before frame 0 is fed in.
        AppRemindInfoModel.buffer = null
        AppRemindInfoModel.lastFrameIndex = -1
        AppRemindInfoModel.listener = { model, _ -> text = (model as AppRemindInfoModel).infoContent }

        val frame = APPRemindInfo(1, "Café 心率").toBytes().toList()
        ObrevoBleProtocol.appendFrame(0, AppRemindInfoModel, frame, false)

        assertEquals("Café 心率", text)
    }
}
