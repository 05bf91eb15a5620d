package app.device8

import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import com.transsion.wearablelinksdk.listener.OnConnectionStateListener
import com.transsion.wearablelinksdk.listener.OnConnectionStateListener.ConnectState
import com.transsion.wearablelinksdk.listener.OnHeartRateChangeListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import packet.SportSyncPacket
import java.util.GregorianCalendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// The XWatch 3 WE's health device: its link state and the heart rates synced into its cache.
@RunWith(RobolectricTestRunner::class)
class WatchDeviceImplTest {

    @Test
    fun connectingToAWatchOutOfReachEndsDisconnected() {
        val device = WatchDeviceImpl(RuntimeEnvironment.getApplication())
        val states = mutableListOf<ConnectState>()
        device.setOnConnectionStateListener(OnConnectionStateListener { states.add(it) })

        device.connect("11:22:33:44:55:66")

        assertEquals(listOf(ConnectState.STATE_CONNECTING, ConnectState.STATE_DISCONNECTED), states)
    }

    @Test
    fun syncedHeartRatesFillTheDayInFiveMinuteSlots() {
        val device = WatchDeviceImpl(RuntimeEnvironment.getApplication())
        device.database.clearAllTables()
        // One block: 2024-03-15 08:00, an item every 5 minutes, 3 items; a 0 reading is dropped
        val block = byteArrayOf(0x30, 0x6F, 0x01, 0xE0.toByte(), 0, 5, 0, 3, 70, 0, 80)
        val packet = SportSyncPacket(3, FcDeviceInfo(ByteArray(38)), listOf(block.copyOfRange(0, 5), block.copyOfRange(5, 11)))
        (HeartRateSyncMapper(device, "").apply(packet) as Completable).subscribeOn(Schedulers.io()).blockingAwait()

        val latch = CountDownLatch(1)
        var day: WatchHeartRateBean? = null
        device.setOnHeartRateChangeListener(object : OnHeartRateChangeListener {
            override fun onMeasuring(progress: Int) {}
            override fun onMeasureComplete(heartRateValue: Int) {}
            override fun onTodayHeartRateData(heartRateBean: WatchHeartRateBean) {
                day = heartRateBean
                latch.countDown()
            }
            override fun onHistoryHeartRateData(heartRateBeans: List<WatchHeartRateBean>) {}
        })
        device.queryHeartRateData(GregorianCalendar(2024, 2, 15, 12, 0).time)
        latch.await(10, TimeUnit.SECONDS)

        // 08:00 is slot 96; the empty 08:05 slot between two readings takes their average
        assertEquals(listOf(70, 75, 80), day!!.heartRateList.subList(96, 99))
        assertEquals(0, day!!.heartRateList[95])
    }
}
