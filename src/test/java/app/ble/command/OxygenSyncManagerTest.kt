package app.ble.command

import health.data.LabeledValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Blood-oxygen history from the UTE watch: one packet holds an hour's twelve readings, the last
// at the hour given.
@RunWith(RobolectricTestRunner::class)
class OxygenSyncManagerTest {

    @Test
    fun anHoursReadingsLieWithinThatHour() {
        OxygenSyncManager.instance = null
        // 34 FA, 2024-03-05, hour 10, then twelve readings of 95
        val packet = byteArrayOf(0x34, 0xFA.toByte(), 0x07, 0xE8.toByte(), 3, 5, 10, 0) + ByteArray(12) { 95 }
        OxygenSyncManager.getInstance().onDataReceived("34", packet)

        val labels = OxygenSyncManager.getInstance().oxygenList.map { (it as LabeledValue).label }
        assertEquals(12, labels.size)
        assertEquals("202403050905", labels.first())
        assertEquals("202403051000", labels.last())
    }
}
