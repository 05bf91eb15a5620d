package analytics

import app.ble5.BleAdvertiser2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Each advertising round moves on to the next packet and lengthens the pause, within bounds.
@RunWith(RobolectricTestRunner::class)
class AdvertiseTaskTest {
    @After
    fun tearDown() = BleAdvertiser2.clearAdvertiseData()

    @Test
    fun roundWrapsToFirstPacketAndResetsLongPause() {
        BleAdvertiser2.mRemainPacketNum = 3
        BleAdvertiser2.mSendIndex = 2
        BleAdvertiser2.advDelay = 89

        AdvertiseTask(1).run()
        assertEquals(0, BleAdvertiser2.mSendIndex)
        assertEquals(102, BleAdvertiser2.advDelay)

        AdvertiseTask(1).run()
        assertEquals(1, BleAdvertiser2.mSendIndex)
        assertEquals(50, BleAdvertiser2.advDelay)
    }

    @Test
    fun stoppedAdvertisingClearsThePackets() {
        BleAdvertiser2.mStopped = true
        BleAdvertiser2.mRemainPacketNum = 2
        BleAdvertiser2.mRemainAdvDataMutableList.add(byteArrayOf(1))

        AdvertiseTask(1).run()
        assertEquals(0, BleAdvertiser2.mRemainPacketNum)
        assertTrue(BleAdvertiser2.mRemainAdvDataMutableList.isEmpty())
    }
}
