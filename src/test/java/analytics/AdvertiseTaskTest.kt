/*
 * Runs AdvertiseTask directly against the static state of BleDataAdvertiser and checks how each
 * round moves the packet index and the delay.
 */
package analytics

import app.ble5.BleDataAdvertiser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Each advertising round moves on to the next packet and lengthens the pause, within bounds.
@RunWith(RobolectricTestRunner::class)
class AdvertiseTaskTest {
    /**
     * BleDataAdvertiser's fields are static, so they are cleared after each test to keep one
     * test's state out of the next.
     */
    @After
    fun tearDown() = BleDataAdvertiser.clearAdvertiseData()

    @Test
    fun roundWrapsToFirstPacketAndResetsLongPause() {
        BleDataAdvertiser.mRemainPacketNum = 3
        BleDataAdvertiser.mSendIndex = 2
        BleDataAdvertiser.advDelay = 89

        // Index 2 is the last of 3 packets, so it wraps to 0 and the delay rises from 89 to 102;
        // the next run drops it to 50.
        AdvertiseTask(1).run()
        assertEquals(0, BleDataAdvertiser.mSendIndex)
        assertEquals(102, BleDataAdvertiser.advDelay)

        AdvertiseTask(1).run()
        assertEquals(1, BleDataAdvertiser.mSendIndex)
        assertEquals(50, BleDataAdvertiser.advDelay)
    }

    @Test
    fun stoppedAdvertisingClearsThePackets() {
        BleDataAdvertiser.mStopped = true
        BleDataAdvertiser.mRemainPacketNum = 2
        BleDataAdvertiser.mRemainAdvDataMutableList.add(byteArrayOf(1))

        AdvertiseTask(1).run()
        assertEquals(0, BleDataAdvertiser.mRemainPacketNum)
        assertTrue(BleDataAdvertiser.mRemainAdvDataMutableList.isEmpty())
    }
}
