package com.transsion.module.mine.viewmodel

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.health.dao.WeightDao
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.global.Contants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

// A3: confirming the personal data page with nothing entered stores the defaults that the
// recommended goal is worked out from: 170 cm, 60 kg and a birthday 18 years back.
@RunWith(RobolectricTestRunner::class)
class GuideMesViewModelTest {

    @Test
    fun confirmWithoutDataStoresDefaults() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val app = activity.application
        // the DataStore lives for the whole test run: start from no birthday
        runBlocking { DataStoreUtil.input(app, "key_birthday", "") }
        GuideMesViewModel(app).onConfirmClick(View(activity))

        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { DataStoreUtil.output(app, "key_birthday", "") }.isEmpty() &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        assertEquals(Contants.dateFormat.format(birthday.time), runBlocking { DataStoreUtil.output(app, "key_birthday", "") })
        assertEquals(170, runBlocking { DataStoreUtil.output<Int>(app, "key_height", 0) })
        assertEquals(60f, WeightDao.getCurrentWeight(HealthDataBase.getInstance().getWeightDao()).weight)
    }
}
