package com.transsion.module.device.viewmodel

import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.City
import com.transsion.module.device.view.share.WeatherDataManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// D12: the weather screen's city list and its auto-locate switch.
@RunWith(RobolectricTestRunner::class)
class DeviceWeatherViewModelTest {

    @Test
    fun citiesAreListedByNameWithEachLetterAtItsFirstCity() = runBlocking {
        // The database is shared by the tests of this JVM: start from no cities
        HealthDataBase.getInstance().openHelper.writableDatabase.execSQL("DELETE FROM City")
        HealthDataBase.getInstance().getCityDao()
            .insertWatchSleepData(listOf(City("3", "Berlin"), City("1", "Accra"), City("2", "Abuja")))
        val viewModel = DeviceWeatherViewModel(RuntimeEnvironment.getApplication())

        viewModel.loadCityList()

        assertEquals(listOf("Abuja", "Accra", "Berlin"), viewModel.searchResult.first().map { it.cityName })
        // The adapter marks these rows as letter headers
        assertEquals(mapOf("A" to 0, "B" to 2), viewModel.letterIndexMap)
    }

    @Test
    fun switchIsSavedAndLocatingWithoutPermissionLoadsNothing() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = DeviceWeatherViewModel(app)
        // Auto-locate is on until the user turns it off
        withTimeout(5_000) { assertEquals(true, viewModel.locationSwitchFlow.first()) }

        viewModel.switchAutoLocate(false)
        withTimeout(5_000) {
            while (DataStoreUtil.output(app, WeatherDataManager.LOCATE_KEY, true)) delay(20)
        }
        var reopened = DeviceWeatherViewModel(app)
        withTimeout(5_000) { assertEquals(false, reopened.locationSwitchFlow.first()) }

        reopened.switchAutoLocate(true)
        // No location permission here: the locate ends without weather
        assertFalse(withTimeout(5_000) { reopened.weatherLoadedFlow.first() })
        withTimeout(5_000) {
            while (!DataStoreUtil.output(app, WeatherDataManager.LOCATE_KEY, false)) delay(20)
        }
    }
}
