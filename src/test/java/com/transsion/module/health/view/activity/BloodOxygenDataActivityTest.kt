package com.transsion.module.health.view.activity

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.evmero.protocol.model.datas.Spo2hData
import com.evmero.protocol.model.enums.ESPO2HStatus
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DeviceHistoryEntity
import com.transsion.common.db.entity.WatchBloodOxygenEntity
import com.transsion.devices.evrevan.EvreVanConnection
import com.transsion.devices.evrevan.ItelISW42Watch
import com.transsion.devices.evrevan.Spo2DataListener
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.module.health.R
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import health.databinding.BloodOxygenBinding
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// B7: the blood oxygen chart shows the watch's stored readings of 60 % and more, oldest first,
// centred in its seven slots, each date under its own bar; its info action explains blood oxygen
// without offering a watch. With a watch connected, the watch's end of a measurement turns the
// measure button back.
@RunWith(RobolectricTestRunner::class)
class BloodOxygenDataActivityTest {

    @Test
    fun showsTheStoredReadingsCentredOldestFirst() {
        val dao = HealthDataBase.getInstance().getWatchBloodOxygenDao()
        dao.deleteAll()
        dao.save(WatchBloodOxygenEntity(1_000L, 95, "AA:BB"))
        dao.save(WatchBloodOxygenEntity(2_000L, 90, "AA:BB"))
        dao.save(WatchBloodOxygenEntity(3_000L, 50, "AA:BB"))
        dao.save(WatchBloodOxygenEntity(4_000L, 98, "AA:BB"))

        val controller = Robolectric.buildActivity(BloodOxygenDataActivity::class.java).setup()
        val chart = controller.get().mBinding.barChart
        val end = System.currentTimeMillis() + 10_000
        while (chart.data == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val bars = chart.data.getDataSetByIndex(0)
        assertEquals(listOf(0f, 0f, 95f, 90f, 98f, 0f, 0f), (0 until bars.entryCount).map { bars.getEntryForIndex(it).y })
        assertEquals(listOf(3f, 4f, 5f), controller.get().viewModel.entryMap.keys.sorted())

        controller.get().mBinding.toolbar.menu.performIdentifierAction(R.id.action_information, 0)
        val about = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BloodOxygenAboutActivity::class.java.name, about.component!!.className)
        assertEquals(false, about.getBooleanExtra("ISSHOWADDDEVICE", true))
        controller.destroy()
        dao.deleteAll()
    }

    @Test
    fun eachBarIsLabelledWithItsOwnDate() {
        val dao = HealthDataBase.getInstance().getWatchBloodOxygenDao()
        dao.deleteAll()
        val day = 86_400_000L
        for (i in 0..2) dao.save(WatchBloodOxygenEntity(1_765_713_600_000L + i * day, 95 - i * 10, "AA:BB"))

        val controller = Robolectric.buildActivity(BloodOxygenDataActivity::class.java).setup()
        val chart = controller.get().mBinding.barChart
        waitUntil { chart.data != null }
        val bars = chart.data.getDataSetByIndex(0)
        val entries = (0 until bars.entryCount).map { bars.getEntryForIndex(it) }
        val date = SimpleDateFormat("M/d", Locale.US)
        // Each label drawn names the date of the bar nearest to it, and a padding slot none.
        for (x in chart.xAxis.labelValues()) {
            val bar = entries.minBy { abs(it.x - x) }
            assertEquals((bar.data as? Long)?.let { date.format(Date(it)) } ?: "", chart.xAxis.label(x))
        }
        controller.destroy()
        dao.deleteAll()
    }

    @Test
    fun theWatchEndingTheMeasurementTurnsTheButtonBack() {
        // The VP watch, bound and counted as connected by the app.
        val pid = ServiceLoader.load(IHealthDevice::class.java).filterIsInstance<ItelISW42Watch>().first().getPid()
        DeviceManager.repository.localRepository.updateCacheSupportDevices(
            listOf(HealthDeviceOnlineEntity(pid, "", "", "", null, 1, "", pid.takeLast(4), null, null, null))
        )
        val history = HealthDataBase.getInstance().getDeviceHistoryDao()
        history.clear()
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:01", "Wrist 7", null, pid, 1L, 2L))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        DeviceManager.connectedClient.set(DeviceManager.getHistoryConnectDevices()[0].also { it.mConnectState = ConnectState.STATE_CONNECTED })

        val controller = Robolectric.buildActivity(BloodOxygenDataActivity::class.java).setup()
        val activity = controller.get()
        val button = (activity.mBinding as BloodOxygenBinding).btnMeasure
        waitUntil { button.isShown }
        // Twice: each measurement ends the same way, and the second end must show too.
        repeat(2) {
            button.performClick()
            waitUntil { button.text.toString() == activity.getString(R.string.health_stop_messure) }
            assertEquals(activity.getString(R.string.health_stop_messure), button.text.toString())

            // The watch closes the measurement.
            Spo2DataListener(EvreVanConnection).onSpO2HADataChange(Spo2hData().apply { spState = ESPO2HStatus.CLOSE })
            waitUntil { button.text.toString() != activity.getString(R.string.health_stop_messure) }
            assertEquals(activity.getString(R.string.health_start_messure), button.text.toString())
        }
        EvreVanConnection.scanJob?.cancel()
        DeviceManager.connectedClient.set(null)
        history.clear()
        controller.destroy()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
