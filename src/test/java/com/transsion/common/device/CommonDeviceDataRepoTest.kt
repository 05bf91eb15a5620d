package com.transsion.common.device

import app.ApplicationHolder
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchBloodOxygenEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A watch's blood oxygen readings are kept through this repository (CRP and VP drivers).
@RunWith(RobolectricTestRunner::class)
class CommonDeviceDataRepoTest {

    @Test
    fun oxygenReadingIsStoredOnceAndOutOfRangeDropped() {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        val dao = HealthDataBase.getInstance().getWatchBloodOxygenDao()
        val time = 1_650_000_000_123L

        CommonDeviceDataRepo.saveOxygenData(time + 5_000, 59, "AA:BB")
        CommonDeviceDataRepo.saveOxygenData(time + 6_000, 101, "AA:BB")
        CommonDeviceDataRepo.saveOxygenData(time, 95, "AA:BB")
        val rounded = time - 123
        var waited = 0
        while (dao.getByTime(rounded) == null && waited < 5_000) {
            Thread.sleep(50)
            waited += 50
        }
        assertEquals(95, dao.getByTime(rounded)?.bloodOxygen)
        // The same reading again adds no row
        CommonDeviceDataRepo.saveOxygenData(time + 500, 95, "AA:BB")
        Thread.sleep(300)
        assertEquals(1, dao.getRecent(10).count { (it as WatchBloodOxygenEntity).time == rounded })
        assertNull(dao.getByTime(rounded + 5_000))
        assertNull(dao.getByTime(rounded + 6_000))
    }
}
