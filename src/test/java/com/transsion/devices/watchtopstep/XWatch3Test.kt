package com.transsion.devices.watchtopstep

import android.os.Looper
import com.transsion.common.device.BaseDevice
import com.transsion.common.device.BaseWearableDeviceSleepListener
import com.transsion.common.device.HeartRateListener
import com.transsion.common.device.WearableBatteryListener
import com.transsion.common.device.uploadHistoryHeartRate
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDeviceOperateProxy
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.wearablelinksdk.bean.SleepBean
import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import com.transsion.wearablelinksdk.bean.WatchSleepListBean
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.ServiceLoader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The topstep XWatch 3, as the device repository loads it, runs on the shared Fc health device.
@RunWith(RobolectricTestRunner::class)
class XWatch3Test {

    private fun watch() = ServiceLoader.load(IHealthDevice::class.java, javaClass.classLoader)
        .filterIsInstance<XWatch3>().first()

    @Test
    fun connectToAWatchOutOfReachReportsTheDrop() {
        val device = watch()
        val mac = "AA:BB:CC:DD:EE:03"
        val states = mutableListOf<ConnectState>()
        device.setProxy(mac, IHealthDeviceOperateProxy { _, state -> states.add(state) })
        BaseDevice.deviceManager.isDeviceConnecting().set(false)

        assertEquals(ConnectState.STATE_CONNECTING, device.connect(mac, "test"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(mac, device.classicMac)
        assertTrue(states.toString(), ConnectState.STATE_DISCONNECTED in states)
    }

    // Levels above 100 mean charging; low power is 30 or less, or 102.
    @Test
    fun batteryLevelsAboveHundredMeanCharging() {
        val device = watch()
        val listener = WearableBatteryListener(device)

        listener.onBatteryChanged(101)
        assertTrue(device.battery.isCharging)
        assertFalse(device.battery.isLowPower)
        listener.onBatteryChanged(102)
        assertTrue(device.battery.isLowPower)
        listener.onBatteryChanged(30)
        assertFalse(device.battery.isCharging)
        assertTrue(device.battery.isLowPower)
    }

    // A measured heart rate goes into today's five-minute slot, rounded up between two slots.
    @Test
    fun measuredHeartRateFillsTodaysSlot() {
        val device = watch()
        val calendar = Calendar.getInstance()
        val minute = calendar[Calendar.MINUTE]
        val slot = calendar[Calendar.HOUR_OF_DAY] * 12 + minute / 5 + if (minute % 5 == 0) 0 else 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        device.todayMillis = calendar.timeInMillis
        val dao = HealthDataBase.getInstance().getWatchHeartRateDao()
        dao.deleteByStartTime(device.todayMillis)

        HeartRateListener(device).onMeasureComplete(72)
        HeartRateListener(device).onMeasureComplete(0)

        val day = dao.getByStartTime(device.todayMillis)
        assertEquals(288, day.heartRateList.size)
        // Near midnight the rounded slot is past the day; the reading is not stored.
        if (slot < 288) assertEquals(72, day.heartRateList[slot])
    }

    // A stored day with fewer values than slots is stretched over the whole day.
    @Test
    fun aShortStoredDayIsStretchedOverEverySlot() {
        val device = watch()
        val calendar = Calendar.getInstance()
        val minute = calendar[Calendar.MINUTE]
        val slot = calendar[Calendar.HOUR_OF_DAY] * 12 + minute / 5 + if (minute % 5 == 0) 0 else 1
        device.todayMillis = GregorianCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).timeInMillis
        val dao = HealthDataBase.getInstance().getWatchHeartRateDao()
        dao.deleteByStartTime(device.todayMillis)
        dao.insertIfAbsent(WatchHeartRateListEntity(device.todayMillis, MutableList(200) { it }, "AA:BB:CC:DD:EE:03", false, 5))

        HeartRateListener(device).onMeasureComplete(72)

        val day = dao.getByStartTime(device.todayMillis)
        assertEquals(288, day.heartRateList.size)
        val noon = if (slot == 144) 145 else 144
        assertEquals(noon * 200 / 288, day.heartRateList[noon])
    }

    // A new day's first reading starts that day's row; the last earlier day's row stays as it was.
    @Test
    fun aNewDaysFirstReadingLeavesTheDayBeforeAlone() {
        val device = watch()
        val calendar = Calendar.getInstance()
        device.todayMillis = GregorianCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).timeInMillis
        val yesterday = device.todayMillis - 86_400_000L
        val dao = HealthDataBase.getInstance().getWatchHeartRateDao()
        dao.deleteAll()
        dao.insertIfAbsent(WatchHeartRateListEntity(yesterday, MutableList(288) { 0 }, "AA:BB:CC:DD:EE:03", true, 5))

        HeartRateListener(device).onMeasureComplete(72)

        assertEquals(List(288) { 0 }, dao.getById(yesterday).heartRateList)
        assertTrue(dao.getById(device.todayMillis)?.heartRateList?.contains(72) ?: (calendar[Calendar.HOUR_OF_DAY] == 23 && calendar[Calendar.MINUTE] > 55))
    }

    // A watch's history day with no row of its own is stored and marked complete under that day,
    // even when an earlier day is already complete.
    @Test
    fun historyDayIsStoredUnderItsOwnDay() {
        val device = watch()
        val dao = HealthDataBase.getInstance().getWatchHeartRateDao()
        dao.deleteAll()
        val before = GregorianCalendar(2024, 2, 14).timeInMillis
        dao.insertIfAbsent(WatchHeartRateListEntity(before, MutableList(288) { 60 }, "AA:BB:CC:DD:EE:03", true, 5))

        runBlocking { uploadHistoryHeartRate(listOf(WatchHeartRateBean(GregorianCalendar(2024, 2, 15, 9, 0).time, 5, List(288) { 70 })), device) }

        assertEquals(List(288) { 60 }, dao.getById(before).heartRateList)
        val day = dao.getById(GregorianCalendar(2024, 2, 15).timeInMillis)
        assertTrue(day.complete)
        assertEquals(List(288) { 70 }, day.heartRateList)
    }

    // Today's sleep is stored under the day's midnight, its spans in minutes since midnight and
    // not complete; an empty night stores nothing.
    @Test
    fun sleepIsStoredInMinutesUnderItsDay() {
        val device = watch()
        val dao = HealthDataBase.getInstance().getWatchSleepDao()
        val midnight = GregorianCalendar(2024, 2, 15).timeInMillis
        dao.deleteAll()
        val listener = BaseWearableDeviceSleepListener(device)

        listener.onSleepChange(WatchSleepListBean(GregorianCalendar(2024, 2, 16).time, listOf()))
        val start = GregorianCalendar(2024, 2, 15, 23, 30).timeInMillis
        val end = GregorianCalendar(2024, 2, 16, 7, 15).timeInMillis
        listener.onSleepChange(WatchSleepListBean(GregorianCalendar(2024, 2, 15, 9, 0).time, listOf(SleepBean(start, end, 465, 1))))

        val night = dao.getByTime(midnight)
        assertFalse(night.complete)
        assertEquals(1410, night.sleepList[0].startTime)
        assertEquals(435, night.sleepList[0].endTime)
        assertEquals(null, dao.getByTime(GregorianCalendar(2024, 2, 16).timeInMillis))
    }

    // A command sent on to the watch is reported as sent; a type with no command fails.
    @Test
    fun operateReportsWhetherTheCommandWasSent() {
        val device = watch()
        val mac = "AA:BB:CC:DD:EE:03"

        assertEquals(OperateFeature.OperateResult.SUCCESS, device.onOperate(8, Pair(mac, "")))
        assertEquals(OperateFeature.OperateResult.FAIL, device.onOperate(1, Pair(mac, "")))
    }
}
