package app.device8

import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import com.transsion.wearablelinksdk.bean.WatchSleepListBean
import com.transsion.wearablelinksdk.bean.WatchSportBean
import com.transsion.wearablelinksdk.bean.WatchStepBean
import com.transsion.wearablelinksdk.listener.OnHeartRateChangeListener
import com.transsion.wearablelinksdk.listener.OnSleepChangeListener
import com.transsion.wearablelinksdk.listener.OnSportDataListener
import com.transsion.wearablelinksdk.listener.OnWatchStepsDataListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import packet.SportSyncPacket
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// The XWatch 3 WE's health device: heart rates, steps, sleep and workouts synced from the watch reach
// the app through the SDK's cache and parsers.
@RunWith(RobolectricTestRunner::class)
class WatchDeviceImplTest {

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
    @Test
    fun syncedStepsAddUpByHourInTheWeek() {
        val device = WatchDeviceImpl(RuntimeEnvironment.getApplication())
        device.database.clearAllTables()
        // One block: yesterday 10:00, an item every 30 minutes, 3 items of 2-byte steps; 4000 is
        // past the 3000 a watch can count in one item and is dropped
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val year = day[Calendar.YEAR] - 2000
        val month = day[Calendar.MONTH] + 1
        val header = byteArrayOf((year shl 1 or (month shr 3)).toByte(), ((month and 7) shl 5 or day[Calendar.DAY_OF_MONTH]).toByte(), 0x02, 0x58, 0, 30, 0, 3)
        val items = byteArrayOf(0, 100, 0x0F, 0xA0.toByte(), 0, 250.toByte())
        val packet = SportSyncPacket(1, FcDeviceInfo(ByteArray(38)), listOf(header, items))
        (DeviceSyncFunction(device, "").apply(packet) as Completable).subscribeOn(Schedulers.io()).blockingAwait()

        val latch = CountDownLatch(1)
        var week: List<WatchStepBean> = emptyList()
        device.setWatchStepsDataListener(object : OnWatchStepsDataListener {
            override fun onTodayStepsData(watchStepBean: WatchStepBean) {}
            override fun onHistoryStepsData(watchStepBeans: List<WatchStepBean>) {
                week = watchStepBeans
                latch.countDown()
            }
        })
        device.queryHistoryStepsData()
        latch.await(10, TimeUnit.SECONDS)

        // Seven days, oldest first: yesterday is the sixth
        assertEquals(7, week.size)
        assertEquals(listOf(0, 100, 250, 0), week[5].stepsArray.toList().subList(9, 13))
        assertEquals(0, week[6].stepsArray.sum())
    }
    @Test
    fun aSyncedWorkoutSumsItsItemsIntoOneSport() {
        val device = WatchDeviceImpl(RuntimeEnvironment.getApplication())
        val sports = mutableListOf<WatchSportBean>()
        // One block: 2024-03-15 07:00, 2 items of 12 bytes (type, seconds, steps, calories,
        // distance in m, 2 spare); sport type 1 is a run (2)
        val header = byteArrayOf(0x30, 0x6F, 0x01, 0xA4.toByte(), 0, 0, 0, 2)
        val first = byteArrayOf(0, 1, 0x02, 0x58, 0, 100, 0, 20, 0x01, 0xF4.toByte(), 0, 0)
        val second = byteArrayOf(0, 1, 0x03, 0x84.toByte(), 0, 50, 0, 10, 0x05, 0xDC.toByte(), 0, 0)
        val packet = SportSyncPacket(16, FcDeviceInfo(ByteArray(38)), listOf(header, first, second))

        SportDataConsumer(OnSportDataListener { sports.addAll(it) }, device).accept(packet)

        val start = GregorianCalendar(2024, 2, 15, 7, 0).timeInMillis
        // The last item's duration is kept; steps, calories and distance (km) are summed
        assertEquals(listOf(WatchSportBean(start, start + 900_000, 900, 2, 150, 2, 30, mutableListOf(0, 0), 1)), sports)
    }
    @Test
    fun aWorkoutWithAnEmptyTimeBlockIsStillSynced() {
        val device = WatchDeviceImpl(RuntimeEnvironment.getApplication())
        val sports = mutableListOf<WatchSportBean>()
        // This watch sends a time block (feature 24) after the header; here its length byte is 0
        val info = ByteArray(38).also { it[6] = 1 }
        val header = byteArrayOf(0x30, 0x6F, 0x01, 0xA4.toByte(), 0, 0, 0, 1)
        val item = byteArrayOf(0, 1, 0x02, 0x58, 0, 100, 0, 20, 0x03, 0xE8.toByte(), 0, 0)
        val packet = SportSyncPacket(16, FcDeviceInfo(info), listOf(header, byteArrayOf(0), item))

        SportDataConsumer(OnSportDataListener { sports.addAll(it) }, device).accept(packet)

        val start = GregorianCalendar(2024, 2, 15, 7, 0).timeInMillis
        assertEquals(listOf(start to 600), sports.map { it.startTime to it.validTime })
    }
    @Test
    fun aSyncedNightBecomesTodaysSleep() {
        val device = WatchDeviceImpl(RuntimeEnvironment.getApplication())
        device.database.clearAllTables()
        val today = Calendar.getInstance()
        // An item is the stage's start (compact date-time) and its status; the last marks the wake-up
        fun item(daysBack: Int, hour: Int, minute: Int, status: Int): ByteArray {
            val c = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -daysBack) }
            val y = c[Calendar.YEAR] - 2000
            val m = c[Calendar.MONTH] + 1
            return byteArrayOf((y shl 2 or (m shr 2)).toByte(), ((m and 3) shl 6 or (c[Calendar.DAY_OF_MONTH] shl 1) or (hour shr 4)).toByte(),
                ((hour and 15) shl 4 or (minute shr 2)).toByte(), ((minute and 3) shl 6).toByte(), status.toByte())
        }
        val night = listOf(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 5), item(1, 23, 0, 3), item(1, 23, 30, 1), item(0, 2, 0, 2), item(0, 5, 0, 0), item(0, 6, 0, 3))
        (SleepSyncMapper(device, "").apply(SportSyncPacket(2, FcDeviceInfo(ByteArray(38)), night)) as Completable)
            .subscribeOn(Schedulers.io()).blockingAwait()

        val latch = CountDownLatch(1)
        var sleep: WatchSleepListBean? = null
        device.setSleepChangeListener(object : OnSleepChangeListener {
            override fun onSleepChange(watchSleepBean: WatchSleepListBean) {
                sleep = watchSleepBean
                latch.countDown()
            }
            override fun onHistorySleepChange(watchSleepListBean: List<WatchSleepListBean>) {}
        })
        device.queryTodaySleepData()
        latch.await(10, TimeUnit.SECONDS)

        // The awake start is skipped and the awake end dropped; the watch's 1 and 2 swap places
        assertEquals(listOf(150 to 2, 180 to 1), sleep!!.sleepList.map { it.totalTime to it.type })
    }
}
