/*
 * Finds the phone's position, fetches a week of weather for a coordinate pair, keeps the chosen
 * city in DataStore and a local city table, and pushes today's and future weather to every
 * connected device found through ServiceLoader. updateWeather is the usual entry point. It picks
 * coordinates from a live fix, the last known location or the saved city, then calls
 * getRemoteWeatherSuspend, then notifyDevicesWithWeather. getRemoteWeatherSuspend stores its
 * caller's context in weatherJobContext, so a newer fetch cancels the coroutine of the older one.
 * When auto-locate is on, a finished fetch also rewrites the saved city and emits it on
 * cityUpdateFlow. The city table is seeded once from an asset by initCity, which getAllCity runs
 * before every read.
 */
package com.transsion.module.device.view.share

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.bean.RemoteCity
import com.transsion.common.bean.WeatherDetail
import com.transsion.common.bean.WeatherInfoBean
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasPermission
import com.transsion.common.utils.hasAllPermissions
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean
import app.ApplicationHolder
import java.io.InputStreamReader
import java.util.Locale
import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine

object WeatherDataManager {

    /**
     * Shared Gson instance used to write City objects into CITY_KEY and read them back in
     * getSavedCity.
     */
    private val gson = Gson()
    /**
     * Boolean DataStore key for auto-locate; every read here defaults it to true, so auto-locate
     * is on until something stores false.
     */
    val LOCATE_KEY = "device_locate"
    /**
     * Holds the JSON of the last City given to updateCity(City); getSavedCity treats an empty
     * value as "no city saved".
     */
    private val CITY_KEY = "device_city"
    /**
     * Set to true only after the asset import in initCity succeeds, so the import runs once per
     * install.
     */
    private val CITY_INIT_KEY = "device_city_init"
    /**
     * With replay 0 and one extra buffer slot dropping the oldest, emit never suspends; a slow
     * collector sees only the newest pending city, and a city emitted while nobody collects is
     * lost.
     */
    val cityUpdateFlow = MutableSharedFlow<City>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Context of the coroutine that last entered getRemoteWeatherSuspend; the next call cancels
     * it, so only the newest caller gets a result.
     */
    var weatherJobContext: CoroutineContext? = null
    /**
     * Written only after a fetch that returned a non-empty forecast and padded it to seven days.
     */
    var lastWeather: WeatherInfoBean? = null
    /**
     * Read on each access, so it always reflects the current ApplicationHolder value.
     */
    private val mContext: Application
        get() {
            return ApplicationHolder.sApplication
        }

    @SuppressLint("ObsoleteSdkInt")
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // From API 28 the system-wide location switch decides; before that, either the network or
        // the GPS provider being on counts as enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    fun notifyDevicesWithWeather(info: WeatherInfoBean?) {
        if (info == null) {
            return
        }

        // The city name comes from the first entry as received, before any sorting by date.
        val data = info.data ?: return
        val city: String = data.firstOrNull()?.cityName ?: return

        sendWeatherToDevices(city, data)
    }

    fun sendWeatherToDevices(
        city: String,
        list: List<WeatherDetail>?
    ) {

        if (list.isNullOrEmpty()) {
            return
        }

        // Every IDeviceManagerSpi implementation on the class path is asked for its connected
        // device; those returning null are skipped, and each of the others gets the same data.
        val iterator =
            ServiceLoader.load(IDeviceManagerSpi::class.java, javaClass.classLoader).iterator()

        while (iterator.hasNext()) {
            val deviceManagerSpi = iterator.next()
            val iDevice = deviceManagerSpi.getConnectedDevice() ?: continue
            // The earliest dateMillis becomes today's weather and the rest become the future list,
            // in order. Padded days from getRemoteWeatherSuspend share the first day's dateMillis,
            // and sortedBy is stable. So with 5 real days d0..d4 plus two pads, the order is d0,
            // pad, pad, d1..d4.
            val sortedList = list.sortedBy { it.dateMillis }
            iDevice.sendTodayWeather(
                WatchTodayWeatherBean(
                    city,
                    "",
                    "",
                    temp = sortedList[0].currentTemperature,
                    weatherId = sortedList[0].iconId,
                    lowTemp = sortedList[0].lowTemperature,
                    highTemp = sortedList[0].highTemperature
                )
            )

            // With a single day, only today's weather is sent.
            if (sortedList.size > 1) {
                // This local list shadows the parameter and holds entries from the second day
                // onward.
                val list = sortedList.subList(1, sortedList.size).map {
                    WatchFutureWeatherBean(
                        weatherId = it.iconId,
                        lowTemperature = it.lowTemperature,
                        highTemperature = it.highTemperature
                    )
                }
                iDevice.sendFutureWeather(list)
            }
        }
    }

    fun updateCity(bean: WeatherInfoBean) {
        LogUtil.debug("updateCity")
        val data = bean.data
        // Returns without saving anything when the forecast is null, empty, or its first entry has
        // no city name.
        var name = data?.firstOrNull()?.cityName ?: return
        // The coordinates are the ones getRemoteWeatherSuspend copied onto the bean; the first
        // City argument is left blank.
        updateCity(City("", name, bean.laitude, bean.longitude))
    }

    fun updateCity(city: City) {
        // Runs on a new, detached Default scope, so callers neither wait for the write nor get
        // cancelled with it, and two quick calls may finish in either order.
        CoroutineScope(Dispatchers.Default).launch {
            val data = gson.toJson(city)
            LogUtil.debug("updatecity $data")
            DataStoreUtil.input(
                mContext,
                CITY_KEY, data
            )
            // Emitted after the DataStore write call returns; with no collectors the city is
            // dropped, as described for cityUpdateFlow.
            cityUpdateFlow.emit(city)
        }
    }

    /**
     * from local city db
     */
    suspend fun getAllCity(): List<City> {
        // Makes sure the asset cities are in the table before it is read.
        initCity()
        val localCityList = HealthDataBase.getInstance().getCityDao().getAll()
        return localCityList as List<City>
    }

    /**
     * Tel > location
     */
    suspend fun getCountryCode(context: Application): String {

        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The network country ISO is used first, upper-cased; only an empty value triggers the
        // location-based fallback.
        var countryCode = telephonyManager.networkCountryIso.uppercase(Locale.getDefault())
        LogUtil.info("get from sim card countryCode=$countryCode")
        if (countryCode.isEmpty()) {
            val location = locate()
            location?.let { it ->
                val geocoder = Geocoder(context, Locale.getDefault())
                // A Geocoder exception becomes null, so the code stays empty; the method can
                // return an empty string when both sources fail.
                val addressList = runCatching {
                    geocoder.getFromLocation(it.latitude, it.longitude, 1)
                }.getOrNull()
                if (!addressList.isNullOrEmpty()) {
                    countryCode = addressList[0].countryCode.uppercase(Locale.getDefault())
                    LogUtil.info("get from locale countryCode=$countryCode")
                }

            }
        }
        return countryCode
    }

    suspend fun getRemoteWeatherSuspend(
        longitude: Float,
        latitude: Float,
        day: Int = 7,
        retryCount: Int = 3
    ): WeatherInfoBean? {
        var weatherData: WeatherInfoBean? = null
        // Cancelling the stored context cancels the earlier caller's whole coroutine, not just its
        // network request. That caller then returns null at the isActive check, or leaves with a
        // CancellationException from delay.
        weatherJobContext?.cancel(null)
        weatherJobContext = coroutineContext
        // Attempts run for i = 0..retryCount, so the default of 3 allows four requests. A 5 s
        // delay follows every null result, the last one included, so four failures take about 20
        // s. A negative retryCount makes no request and ends with null.
        if (retryCount >= 0) {
            for (i in 0..retryCount) {
                LogUtil.debug("getRemoteWeatherSuspend count $i")
                weatherData = UserRepository.getWeatherData(longitude, latitude, day)
                if (weatherData != null) {
                    break
                } else {
                    delay(5000L)
                    if (i == retryCount) {
                        break
                    }
                }
            }
        }
        LogUtil.debug("getRemoteWeatherSuspend end weatherData=$weatherData,$longitude,$latitude,${coroutineContext.isActive}")
        // Catches a cancellation that arrived while no suspending call threw, so a superseded
        // caller still gets null.
        if (!coroutineContext.isActive) {
            return null
        }
        weatherData ?: return weatherData
        // The requested coordinates are stored on the bean so updateCity can rebuild a City from
        // it.
        weatherData.laitude = latitude
        weatherData.longitude = longitude
        val weatherDetailList = weatherData.data
        // This runs before the empty-forecast check, but updateCity(bean) itself returns early
        // when the forecast has no first entry.
        if (DataStoreUtil.output(mContext, LOCATE_KEY, true)) {
            updateCity(weatherData)
        }
        // An empty forecast gives null and leaves lastWeather unchanged.
        if (weatherDetailList?.isEmpty() == true) {
            return null
        }
        // pad the forecast up to 7 days
        if (weatherDetailList != null && weatherDetailList.size < 7) {
            // Missing days are copies of the first day with low and high raised by the loop index.
            // Example: 5 days with a first day of low 10 and high 20 add (10, 20) and (11, 21),
            // both with the first day's date and icon.
            val first = weatherDetailList.first()
            val offset = 7 - weatherDetailList.size
            val weekList = weatherDetailList.toMutableList()
            for (i in 0 until offset) {
                weekList.add(
                    WeatherDetail(
                        cityName = first.cityName,
                        currentTemperature = first.currentTemperature,
                        dateMillis = first.dateMillis,
                        highTemperature = first.highTemperature + i,
                        iconId = first.iconId,
                        lowTemperature = first.lowTemperature + i,
                        state = first.state
                    )
                )
            }
            weatherData.data = weekList
        }
        lastWeather = weatherData
        return weatherData
    }

    suspend fun getSavedCity(application: ContextWrapper): City? {
        val cityData =
            DataStoreUtil.output(application, CITY_KEY, "") as String
        if (cityData.isEmpty()) {
            return null
        }
        LogUtil.debug("getSavedCity data= $cityData")
        return runCatching {
            gson.fromJson(cityData, City::class.java)
        }.onSuccess {
            LogUtil.debug("getSavedCity success $it")
        }.onFailure {
            LogUtil.debug("getSavedCity failed $it")
        }.getOrNull()

    }

    suspend fun initCity() {
        val application = mContext
        // Once the flag is true, the import is skipped; a failed import leaves it false, so the
        // next call tries again.
        if (DataStoreUtil.output(application, CITY_INIT_KEY, false)) {
            return
        }
        runCatching {
            val open = application.resources.assets.open("city.json")
            // The city.json asset is parsed as RemoteCity, and its data list is written through
            // the DAO's insertWatchSleepData.
            val data = Gson().fromJson(
                JsonReader(InputStreamReader(open)),
                TypeToken.get(RemoteCity::class.java)
            ).data
            open.close()
            LogUtil.debug("initCity success")
            HealthDataBase.getInstance().getCityDao().insertWatchSleepData(data)
            // The flag is written only after the insert returns, so a failed insert does not mark
            // the import done.
            DataStoreUtil.input(application, CITY_INIT_KEY, true)
        }.onFailure {
            LogUtil.debug("initCity failed $it")
        }
    }

    suspend fun locate(): Location? {
        LogUtil.debug("locate start")
        // Both fine and coarse permission are required; without them no fix is attempted and null
        // is returned.
        if (!mContext.hasAllPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION))
        ) {
            return null
        }
        // Background location permission is only logged and does not affect the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtil.debug("locate ... check back_permission" + (mContext.hasPermission(
                ACCESS_BACKGROUND_LOCATION
            )) + " ")
        }
        val locationManager =
            mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // If both the GPS and network providers are off, the method returns null before starting
        // any request.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        ) {
            LogUtil.debug("locate fail no provider enable")
            return null
        }
        // The scope reuses the caller's context and Job, so both lookups are its children and are
        // cancelled along with the caller.
        val coroutine = CoroutineScope(coroutineContext)
        val locationResultGpsContinuation = coroutine.async {
            locateGps()
        }
        val locationResultNetContinuation = coroutine.async {
            locateMobile()
        }
        // select resumes with whichever lookup finishes first; the Boolean in the pair is true for
        // GPS and false for network.
        val (isGps, location) = select<Pair<Boolean, Location?>> {
            locationResultGpsContinuation.onAwait {
                it
            }
            locationResultNetContinuation.onAwait {
                it
            }
        }
        // The first non-null fix wins, and both tasks are cancelled; cancelling the one that
        // already finished has no effect.
        if (location != null) {
            locationResultGpsContinuation.cancel()
            locationResultNetContinuation.cancel()
            LogUtil.debug("locate result success") // success. cancel other locate task
            return location
        } else {
            // A null first result means waiting for the other provider, which may also give null.
            // For example, with GPS disabled, locateGps resumes at once with (true, null), and the
            // network fix decides the result.
            val location = if (isGps) {
                // gps fail, wait mobile
                locationResultNetContinuation.await().let {
                    LogUtil.debug("locate end gps ")
                    it.second
                }
            } else {
                // mobile fail, wait gps
                locationResultGpsContinuation.await().let {
                    LogUtil.debug("locate end mobile ")
                    it.second
                }
            }
            return location
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun locateGps(): Pair<Boolean, Location?> {
        val context = mContext
        // Turns the one-shot getCurrentLocation callback into a suspension; the continuation is
        // handed to GpsLocationContinuation as the consumer, on a Default-dispatcher executor.
        val location = suspendCancellableCoroutine<Location?> {
            if (!mContext.hasAllPermissions(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION))
            ) {
                it.resume(null)
                return@suspendCancellableCoroutine
            }

            val cancellationSignal = CancellationSignal()

            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                LocationManagerCompat.getCurrentLocation(
                    locationManager,
                    LocationManager.GPS_PROVIDER,
                    cancellationSignal,
                    Dispatchers.Default.asExecutor(),
                    GpsLocationContinuation(
                        it
                    )
                )
            } else {
                LogUtil.debug("GPS_PROVIDER disable")
                it.resume(null)
            }
            // Cancelling the coroutine, for example when the network fix wins in locate, cancels
            // the pending platform request through the CancellationSignal.
            it.invokeOnCancellation {
                LogUtil.debug("locateGps onCancel")
                cancellationSignal.cancel()
            }

        }
        LogUtil.debug("locate result gps $location")
        return Pair(true, location)
    }

    @SuppressLint("MissingPermission")
    private suspend fun locateMobile(): Pair<Boolean, Location?> {
        val context = mContext
        // Same flow as locateGps, but for the network provider, with NetLocationContinuation as
        // the consumer and false as the tag.
        val location = suspendCancellableCoroutine<Location?> {
            if (!mContext.hasAllPermissions(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION))
            ) {
                it.resume(null)
                return@suspendCancellableCoroutine
            }

            val cancellationSignal = CancellationSignal()

            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                LocationManagerCompat.getCurrentLocation(
                    locationManager,
                    LocationManager.NETWORK_PROVIDER,
                    cancellationSignal,
                    Dispatchers.Default.asExecutor(),
                    NetLocationContinuation(
                        it
                    )
                )
            } else {
                LogUtil.debug("Net_PROVIDER disable")
                it.resume(null)
            }

            it.invokeOnCancellation {
                LogUtil.debug("locateMobile onCancel")
                cancellationSignal.cancel()
            }
        }
        LogUtil.debug("locate result mobile $location")
        return Pair(false, location)
    }

    suspend fun searchCity(cityEn: String): List<City>? {
        var dao = HealthDataBase.getInstance().getCityDao()
        val cities = dao.getCitiesByName(cityEn) as List<City>?
        LogUtil.debug("searchCity $cityEn,${cities?.size}")
        // The remote search runs only when the local lookup returns an empty list; a null from the
        // DAO is returned as null.
        return if (cities?.isEmpty() == true) {
            // Any exception from the remote call or the DAO turns the whole result into null.
            kotlin.runCatching {
                UserRepository.searchCity(cityEn).apply {
                    LogUtil.debug("searchCity remote ${this?.size}")
                    if (!this.isNullOrEmpty()) {
                        for (city in this) {
                            val dbCity = HealthDataBase.getInstance().getCityDao()
                                .getCityById(city.cityId)
                            if (dbCity != null) {
                                var keyString: MutableList<String> =
                                    dbCity.keyString?.toMutableList() ?: let {
                                        LogUtil.debug("searchCity ${dbCity.cityName} insert $cityEn")
                                        mutableListOf<String>()
                                    }
                                if (!keyString.contains(cityEn)) {
                                    // Removing the oldest key only when there are more than 10
                                    // keeps the list at 11 or fewer. Example: 10 keys plus the new
                                    // term gives 11; with 11 keys, the first is dropped and the
                                    // new term is added, leaving 11.
                                    if (keyString.size > 10) {
                                        keyString.removeAt(0)
                                    }
                                    keyString.add(cityEn)
                                }
                                dbCity.keyString = keyString
                                // The returned remote city carries the same merged keys as the
                                // stored row, but it is the remote object that is returned.
                                city.keyString = keyString
                                dao.insert(dbCity)
                            } else {
                                // A city not yet in the table is stored with the search term as
                                // its only key.
                                val list = mutableListOf<String>()
                                list.add(cityEn)
                                city.keyString = list
                                dao.insert(city)
                            }
                        }
                    }
                }
            }.getOrNull()
        } else {
            cities
        }
    }

    /**
     * get city
     * 1. locate
     * 2. use saved city
     * 3. use curr location
     * 4. use saved city again
     */
    suspend fun updateWeather() {
        LogUtil.info("updateWeather")
        val application = mContext

        // Each branch ends in getRemoteWeatherSuspend followed by notifyDevicesWithWeather; when
        // no coordinates can be found, nothing is fetched or sent.
        val autoLocate =
            DataStoreUtil.output(application, LOCATE_KEY, true)
        if (!autoLocate) {
            LogUtil.debug("updateWeather auto locate not open")
            // 2. auto locate not open, find saved location
            getSavedCity(application)?.let {
                LogUtil.debug("updateWeather,use city")
                val weatherBean = getRemoteWeatherSuspend(it.longitude, it.latitude)
                notifyDevicesWithWeather(weatherBean)
            }
        } else {
            // 1. auto locate
            val locate = locate()
            if (locate != null) {
                LogUtil.debug("updateWeather locate success")
                val weatherBean =
                    getRemoteWeatherSuspend(locate.longitude.toFloat(), locate.latitude.toFloat())
                notifyDevicesWithWeather(weatherBean)
            } else {
                // 3. use curr location
                LogUtil.debug("updateWeather locate fail,get last Location")
                val locationManager: LocationManager =
                    application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // The last known location also needs both permissions; the network provider's fix
                // is preferred, and GPS is the fallback.
                val lastKnownLocation = if (application.hasAllPermissions(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION))
                ) {
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        ?: locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else {
                    null
                }
                if (lastKnownLocation != null) {
                    LogUtil.debug("updateWeather get last Location success")
                    val weatherBean = getRemoteWeatherSuspend(
                        lastKnownLocation.longitude.toFloat(),
                        lastKnownLocation.latitude.toFloat()
                    )
                    notifyDevicesWithWeather(weatherBean)
                } else {
                    // 4. use saved city again
                    LogUtil.debug("updateWeather get last Location fail,start getSavedCity")
                    // Step 4 is reached only with auto-locate on, no live fix and no last known
                    // location.
                    val savedCity = getSavedCity(application)
                    savedCity?.let {
                        LogUtil.debug("updateWeather get saved city")
                        val weatherBean = getRemoteWeatherSuspend(
                            it.longitude,
                            it.latitude
                        )
                        notifyDevicesWithWeather(weatherBean)
                    }
                }
            }
        }
    }
}
