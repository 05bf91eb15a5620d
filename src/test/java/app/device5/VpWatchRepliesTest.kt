/*
 * Each test builds one reply frame, passes it straight to one command handler's entry method with
 * a recording listener (or null), then drains the main looper before asserting. The recording
 * lists fill only when the handler's callbacks have run by that point. The cases cover a short
 * night-wrist reply, a null listener, a five-byte pressure-setting reply, an interval byte above
 * 127, a busy blood-pressure reply and a failed glucose-adjusting read. Shared static state, such
 * as the night-wrist field, is reset or set by the test before the handler is called.
 */
package app.device5

import android.os.Looper
import com.evmero.protocol.listener.IHealthRemindListener
import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener
import com.evmero.protocol.listener.data.IBPDetectDataListener
import com.evmero.protocol.listener.data.IBPSettingDataListener
import com.evmero.protocol.model.datas.BpData
import com.evmero.protocol.model.datas.BpSettingData
import com.evmero.protocol.model.datas.HealthRemind
import com.evmero.protocol.model.datas.MealInfo
import com.evmero.protocol.model.enums.EBPDetectStatus
import com.evmero.protocol.model.enums.EBloodGlucoseStatus
import com.evmero.protocol.model.enums.HealthRemindType
import com.evmero.protocol.shareprence.VpSpSaveUtil
import com.transsion.devices.evrevan.EvreVanConnection
import com.transsion.devices.evrevan.NightTurnWristListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The VP watch SDK hands each reply frame, with the request's listener, to its command handler.
@RunWith(RobolectricTestRunner::class)
class VpWatchRepliesTest {

    /**
     * Builds a 20-byte array whose leading bytes are the given ints cut to bytes; all later bytes
     * stay zero. For example, frame(0xE7, 1) starts with -25 and 1, followed by 18 zero bytes.
     */
    private fun frame(vararg head: Int) = ByteArray(20).also { f -> head.forEachIndexed { i, b -> f[i] = b.toByte() } }

    /**
     * Runs every task already queued on Robolectric's main looper, so callbacks a handler posts
     * there are delivered before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nightTurnWristReplyWithoutTimesReachesTheWatchSetting() {
        // Cleared first so that the later non-null check can only pass if this reply set the
        // field.
        EvreVanConnection.nightTurnWristData = null
        NightTurnWristCommand().a(byteArrayOf(23, 1, 1, 0), NightTurnWristListener())
        idle()
        assertNotNull(EvreVanConnection.nightTurnWristData)
    }

    @Test
    fun bloodComponentDetectReplyWithNoListenerIsSkipped() {
        // There is no assertion: the test passes as long as neither the call nor the queued tasks
        // throw with a null listener.
        BloodComponentHandler().a(frame(0x8A, 0x01, 0x01, 0x01, 50), null)
        idle()
    }

    @Test
    fun bpSettingFiveByteReplyIsReported() {
        val reports = mutableListOf<BpSettingData>()
        BpSettingCommand().a(byteArrayOf(0x8B.toByte(), 1, 120, 80, 0), IBPSettingDataListener { reports.add(it) })
        idle()
        // Exactly one report is expected from the five-byte reply; both none and a duplicate fail.
        assertEquals(1, reports.size)
    }

    @Test
    fun healthRemindIntervalAbove127IsReadUnsigned() {
        val reminds = mutableListOf<HealthRemind>()
        // Only the setting-success callback records anything, so a remind delivered through any
        // other callback leaves the list empty.
        val listener = object : IHealthRemindListener {
            override fun functionNotSupport() {}
            override fun onHealthRemindReadFailed() {}
            override fun onHealthRemindReport(remind: HealthRemind) {}
            override fun onHealthRemindReportFailed() {}
            override fun onHealthRemindSettingFailed(type: HealthRemindType) {}
            override fun onHealthRemindSettingSuccess(remind: HealthRemind) { reminds.add(remind) }
            override fun onHealthRemindRead(remind: HealthRemind) {}
            override fun onHealthRemindReadingComplete() {}
        }
        // Drink-water reminder 08:00-22:00 every 200 minutes, on.
        HealthRemindHandler().handler(frame(0xE7, 0x01, 0x01, 0x02, 8, 0, 22, 0, 0xC8, 1), listener)
        idle()
        // The interval byte is 0xC8. Read signed it would be -56; read unsigned it is 200.
        // single() also fails if the list is empty or holds more than one remind.
        assertEquals(200, reminds.single().interval)
    }

    @Test
    fun busyBloodPressureReplyIsReportedOnceWithNoSimulatedProgress() {
        EvreVanConnection.isBusy // the link's first use gives the SDK its context
        val command = BpDetectCommand()
        // The detect flag is saved before the reply is handed over, so the handler sees it while
        // it processes the frame.
        VpSpSaveUtil.getVpSpVariInstance(EvreVanConnection.mContext).saveDetectBp(true)
        val reports = mutableListOf<BpData>()
        // Zero pressures and progress, status 1 (busy), no device progress.
        command.a(frame(0x90, 0, 0, 0, 1), IBPDetectDataListener { reports.add(it) })
        idle()
        // A shut-down scheduler shows that no further timed work was left queued after the busy
        // reply.
        assertTrue(command.scheduler.isShutdown)
        // Exactly one report is expected, and its status must be busy.
        assertEquals(listOf(EBPDetectStatus.STATE_BP_BUSY), reports.map { it.status })
    }

    @Test
    fun failedGlucoseAdjustingReadIsReportedOnceAsARead() {
        val calls = mutableListOf<String>()
        // Only the two failure callbacks record; every other callback is a no-op.
        val listener = object : IBloodGlucoseChangeListener {
            override fun onBGMultipleAdjustingSettingSuccess() {}
            override fun onBGMultipleAdjustingReadFailed() {}
            override fun onBGMultipleAdjustingReadSuccess(open: Boolean, first: MealInfo, second: MealInfo, third: MealInfo) {}
            override fun onBGMultipleAdjustingSettingFailed() {}
            override fun onBloodGlucoseDetect(progress: Int, value: Float) {}
            override fun onBloodGlucoseAdjustingReadFailed() { calls += "readFailed" }
            override fun onBloodGlucoseAdjustingReadSuccess(adjusting: Boolean, value: Float) {}
            override fun onBloodGlucoseAdjustingSettingSuccess(adjusting: Boolean, value: Float) {}
            override fun onBloodGlucoseAdjustingSettingFailed() { calls += "settingFailed" }
            override fun onBloodGlucoseStopDetect() {}
            override fun onDetectError(code: Int, status: EBloodGlucoseStatus) {}
        }
        // Adjusting reply, sub-type 2 (read), result 0 (failed).
        BloodGlucoseHandler().a(frame(0x89, 0x02, 0x02, 0x00), listener)
        idle()
        // The read failure must be reported once, and the setting-failure callback must not also
        // fire.
        assertEquals(listOf("readFailed"), calls)
    }
}
