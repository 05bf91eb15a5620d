package com.transsion.module.health.view.activity

import android.os.Looper
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchBloodOxygenEntity
import com.transsion.module.health.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// B7: the blood oxygen chart shows the watch's stored readings of 60 % and more, oldest first,
// centred in its seven slots; its info action explains blood oxygen without offering a watch.
@RunWith(RobolectricTestRunner::class)
class BloodOxygenDataActivityTest {

    @Test
    fun showsTheStoredReadingsCentredOldestFirst() {
        val dao = HealthDataBase.getInstance().getExtraSportDao()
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
}
