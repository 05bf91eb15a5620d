/*
 * Backs a city picker for device weather: it loads every city, sorts it and indexes the first row
 * of each letter, and runs searches that merge their hits into the full list. It picks the city
 * either from a saved choice or from a fresh location lookup. The city list and the letter index
 * are shared state that both the full load and each search rewrite, so whichever emits last
 * decides which rows the index points at. The auto-locate switch is read from storage at start and
 * written back on each change. A locate fetches weather, pushes it to devices when auto-locate is
 * on, and reports success on a replayed flag flow.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.view.share.WeatherDataManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.transsion.module.device.utils.LogConfig

class DeviceWeatherViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Replays the last city so a screen that subscribes late still gets the current one; it is fed
     * by the saved city at start and by every city update.
     */
    val cityFlow: MutableSharedFlow<City> = MutableSharedFlow(replay = 1)
    val eventFlow: MutableSharedFlow<String?> = MutableSharedFlow(replay = 1)
    val weatherLoadedFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    var searchKey: String? = null
    var autoLocate = MutableStateFlow<Boolean?>(null)
    var locationJob: Job? = null
    /**
     * The city list's letter positions; one map for the list's lifetime, refilled with each
     * result, so the adapter built on it marks the right rows.
     */
    val letterIndexMap = LinkedHashMap<String, Int>()
    var cityList: MutableList<City> = mutableListOf()
    private val updatingLocation = AtomicBoolean(false)
    private val results = mutableListOf<City>()
    private val cache = LinkedHashMap<String?, MutableList<City>>()


    /**
     * 所有城市，按字母排序
     */
    val letterData: Flow<MutableList<City>> = flow {
        val data = WeatherDataManager.getAllCity()
        LogUtil.debug("DeviceWeatherActivity ${data?.size}")
        val pair = groupCitiesByLetter(data)
        cityList = pair.first
        letterIndexMap.clear()
        letterIndexMap.putAll(pair.second)
        emit(cityList)
    }

    /**
     * Keeps only the first index of each letter in the sorted list: for letters A, A, B the map is
     * {A=0, B=2}. Null input gives an empty list and an empty map.
     */
    private fun groupCitiesByLetter(data: List<City>?): Pair<MutableList<City>, MutableMap<String, Int>> {
        data ?: return Pair(mutableListOf(), mutableMapOf())
        val letterMap = LinkedHashMap<String, Int>()
        val datas = data.sortedWith(CityNameComparator()).toMutableList()
        datas.forEachIndexed { index, city ->
            val letter = LogConfig.cityLetter(city)
            if (!letterMap.keys.contains(letter)) {
                letterMap[letter] = index
            }
        }
        LogUtil.debug("letterMap $letterMap")
        return Pair(datas, letterMap)
    }

    /**
     * The stored switch defaults to true, so with nothing saved the screen starts in auto-locate;
     * only when the switch is off is the saved city replayed. The nested launch keeps collecting
     * updates for the ViewModel's lifetime and clears the updating flag after each one.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            autoLocate.value = DataStoreUtil.output(
                getApplication(),
                WeatherDataManager.LOCATE_KEY,
                true
            )
            LogUtil.debug("mAutoLocate ${autoLocate.value}")
            if (autoLocate.value != true) {
                WeatherDataManager.getSavedCity(application)?.let {
                    cityFlow.emit(it)
                }
            }
            launch {
                WeatherDataManager.cityUpdateFlow.collectLatest {
                    cityFlow.emit(it)
                    updatingLocation.set(false)
                }
            }
        }
    }


    fun setAutoLocate(b: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            LogUtil.debug("setAutoLocate ${b}")
            DataStoreUtil.input(
                getApplication(),
                WeatherDataManager.LOCATE_KEY,
                b
            )
        }
    }

    var locationEnabled = false // 标志位控制

    /** Set while the search bar is open. */
    @JvmField
    var searching = false

    /** Clicks on the location row are ignored while a locate runs. */
    val isBusy: Boolean
        get() = locationJob?.isActive == true

    /** Set when the location permission request was refused. */
    val permissionDenied = AtomicBoolean(false)

    /** The auto-locate switch once it is known; on, the city comes from the location. */
    val locationSwitchFlow: Flow<Boolean> = autoLocate.filterNotNull()

    /** The cities the list shows: all of them, or the last search's hits. */
    val searchResult = MutableSharedFlow<List<City>>(replay = 1)

    /**
     * Suspends until letterData finishes, which emits once per collection.
     */
    suspend fun loadCityList() {
        letterData.collect { searchResult.emit(it) }
    }

    /**
     * The search's letter map replaces the full list's, so section rows follow the hits until
     * loadCityList runs again.
     */
    suspend fun searchCity(key: String) {
        searchKey = key
        startCitySearch(key).collect {
            letterIndexMap.clear()
            letterIndexMap.putAll(it.second)
            searchResult.emit(it.first)
        }
    }

    /** Turns auto-locate on or off, saves it, and locates at once when it is turned on. */
    fun switchAutoLocate(enabled: Boolean) {
        // Returns early on an unchanged value, so repeated taps neither rewrite storage nor start
        // another locate.
        if (autoLocate.value == enabled) return
        autoLocate.value = enabled
        setAutoLocate(enabled)
        if (enabled) updateLocation()
    }

    /**
     * The search and the merge run on the IO dispatcher; with no hits, groupCitiesByLetter turns
     * null into an empty list and map.
     */
    fun startCitySearch(key: String): Flow<Pair<MutableList<City>, Map<String, Int>>> = flow {
        val data = WeatherDataManager.searchCity(key)
        LogUtil.debug("startCitySearch null,${data?.size}")

        if (data != null) {
            updateFullData(data)
        }

        emit(groupCitiesByLetter(data))
    }.flowOn(Dispatchers.IO)

    // 将搜索结果按顺序插入到已有的城市列表中
    private fun updateFullData(data: List<City>) {
        // binarySearch returns -(insertion point) - 1 for an absent city, so -3 gives abs(-3) - 1
        // = 2 and the city goes in at index 2. A hit (index of zero or more) is skipped, so no
        // duplicates are added. This assumes cityList is already ordered the way this comparator
        // orders it.
        data.forEach { c ->
            val newIndex = cityList.binarySearch(c, NullSafeCityNameComparator())
            LogUtil.debug("updateFullData $newIndex")
            if (newIndex < 0) {
                cityList.add(abs(newIndex) - 1, c)
            }
        }
    }


    /**
     * Cancels any earlier locate so only the newest one writes results. The city is stored and
     * sent to devices only if auto-locate is still on when weather arrives and the first entry has
     * a city name. Either way, the screen is told whether any data came back.
     */
    fun updateLocation() {
        updatingLocation.set(true)
        LogUtil.debug("updateLocation ${updatingLocation.get()}")
        locationJob?.cancel()
        locationJob = viewModelScope.launch(Dispatchers.IO) {
            val result = WeatherDataManager.locate()
            if (result != null) {
                LogUtil.debug("updateLocation,$result")
                val weather = WeatherDataManager.getRemoteWeatherSuspend(
                    result.longitude.toFloat(),
                    result.latitude.toFloat(),
                    7,
                    2
                )
                if (weather != null) {
                    val data = weather.data
                    if (data != null) {
                        if (autoLocate.value == true) {
                            val name = data.firstOrNull()?.cityName
                            if (name != null) {
                                WeatherDataManager.updateCity(weather)
                                WeatherDataManager.sendWeatherToDevices(name, weather.data)
                            }
                        }
                        weatherLoadedFlow.emit(data.isNotEmpty())
                        LogUtil.debug("updateLocation WeatherData=,$weather")
                        return@launch
                    }
                }
            }
            LogUtil.debug("updateLocation faild")
            // Reached when the location, the weather response or its data is null.
            weatherLoadedFlow.emit(false)
        }
    }
}
