/*
 * Keeps an in-memory catalogue of server-supported devices and brands, built from data fetched
 * through UserRepository or from the local repository's cache. Remote device entities get
 * lowercased pids. They are saved as JSON with a timestamp in DataStore and passed to the local
 * repository. initOnlineSupportDevice then turns them into device objects held in one list and two
 * maps: one keyed by pid, the other by the pid's last four characters. Brand data follows a
 * similar seed-from-cache-then-refresh path, guarded by an atomic flag. Each device's image URLs
 * are preloaded into Glide's cache.
 */
package com.transsion.healthlife.devicemanager.repository

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.utils.DeviceUtil
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.devicemanager.device.SupportDevice
import com.transsion.healthlife.devicemanager.device.UnSupportDevice
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The local repository supplies the persistent side: the cached pid and brand lists,
 * supportDeviceMap, the staleness checks and the context used for DataStore writes.
 */
class DeviceRepositoryRemote(
    private val context: Context,
    private val local: DeviceRepositoryLocal
) {
    // 在线支持的所有设备列表
    private val onlineSupportAbsDeviceList = CopyOnWriteArrayList<AbsHealthDevice>()
    /**
     * Holds brand entities as last fetched, or as seeded from local.cacheSupportBrandList. Callers
     * of getOnlineSupportBrandDevice receive this list itself.
     */
    private val onlineSupportBrandList    = CopyOnWriteArrayList<HealthDeviceOnlineEntity>()

    // 在线支持的所有设备集合
    val onlineSupportAbsDevicePidMap: ConcurrentHashMap<String, AbsHealthDevice> =
        ConcurrentHashMap()
    /**
     * Holds the same devices as the pid map, keyed by the last four characters of the lowercased
     * pid. When two pids end alike, only the later one is kept.
     */
    private val onlineSupportAbsDeviceProductCodeMap: ConcurrentHashMap<String, AbsHealthDevice> =
        ConcurrentHashMap()

    /**
     * Set to true only after a remote fetch returns a non-empty list. The startup path from the
     * local cache leaves it false.
     */
    var initialized = false
    private val gson = Gson()

    /**
     * Loading starts in the background during construction, so the collections may still be empty
     * when the first caller reads them.
     */
    init {
        CoroutineScope(Dispatchers.Default).launch {
            LogUtil.verbose("DeviceRepositoryRemote, init()")
            launch {
                getOnlineSupportDeviceFromLocal()
            }
        }
    }

    /**
     * The collections are built here only when the local pid list is empty at first and
     * initSupportDevicesFromLocal then fills it. A list that is already non-empty leaves them
     * untouched.
     */
    private suspend fun getOnlineSupportDeviceFromLocal() {
        var devicePidList = local.cacheSupportDevicePidList
        if (devicePidList.isEmpty()) {
            local.initSupportDevicesFromLocal()
            devicePidList = local.cacheSupportDevicePidList
            initOnlineSupportDevice(devicePidList)
        }
        LogUtil.verbose("DeviceRepositoryRemote, init() devicePidList = $devicePidList")
    }

    /**
     * On a null or empty server answer, nothing is saved or rebuilt and the current list is
     * returned unchanged. The return value is the live field, which later rebuilds clear and
     * refill.
     */
    suspend fun getOnlineSupportDevices(): CopyOnWriteArrayList<AbsHealthDevice> {
        val language = context.resources?.configuration?.locales?.get(0)
        LogUtil.verbose("DeviceRepositoryRemoteLanguage, language = $language")

        val allDevices = UserRepository.getAllDevices()

        if (allDevices != null) {
            // Pids are lowercased with Locale.ROOT so the result does not depend on the device
            // locale. For example, "AB12CD34" becomes "ab12cd34".
            val transformedList = allDevices.map { device ->
                device.copy(pid = device.pid.lowercase(Locale.ROOT))
            }

            LogUtil.verbose("DeviceRepositoryRemote, getOnlineSupportDevices:-> size = ${transformedList.size}, list = $transformedList")
            val licenses = CopyOnWriteArrayList<HealthDeviceOnlineEntity>()
            licenses.addAll(transformedList)

            if (licenses.isNotEmpty()) {
                val deviceInfoJson = gson.toJson(licenses)
                // The raw list and its fetch time are stored under separate keys. The local cache
                // is updated before the collections are rebuilt from the same list.
                DataStoreUtil.input(local.context, "key_support_devices_list", deviceInfoJson)
                DataStoreUtil.input(local.context, "key_cached_all_devices_time", System.currentTimeMillis())

                local.updateCacheSupportDevices(licenses)

                initOnlineSupportDevice(licenses)
                initialized = true
            }
        }
        LogUtil.verbose("DeviceRepositoryRemote, getOnlineSupportDevices:->mOnlineSupportAbsDeviceList ${onlineSupportAbsDeviceList.size}")
        return onlineSupportAbsDeviceList
    }

    /**
     * Returns nothing. It only triggers a remote refresh when the pid map is empty or local
     * reports the device list as overdue; callers then read onlineSupportAbsDevicePidMap directly.
     */
    suspend fun getOnlineSupportAbsDevicePidMap() {
        if (onlineSupportAbsDevicePidMap.isEmpty() || local.isAllDevicesOverdue()) {
            getOnlineSupportDevices()
        }
    }

    /**
     * Returns the live map, not a copy. The map is empty until a rebuild has run.
     */
    fun getOnlineSupportAbsDeviceProductCodeMap(): ConcurrentHashMap<String, AbsHealthDevice> {
        LogUtil.verbose("getOnlineSupportAbsDeviceProductCodeMap: mOnlineSupportAbsDeviceProductCodeMap=$onlineSupportAbsDeviceProductCodeMap")
        return onlineSupportAbsDeviceProductCodeMap
    }

    /**
     * Allows one brand request at a time. Callers arriving while the flag is set skip the fetch
     * and get the current list, which may still be empty.
     */
    private val isRequestingBrands = AtomicBoolean(false)

    suspend fun getOnlineSupportBrandDevice(): CopyOnWriteArrayList<HealthDeviceOnlineEntity> {
        // Seeds the list from the local cache when empty, so a stored brand list is served before
        // any network call.
        if (onlineSupportBrandList.isEmpty()) onlineSupportBrandList.addAll(local.cacheSupportBrandList)

        LogUtil.info("DeviceRepositoryRemote#getOnlineSupportBrandDevice, isRequestingBrands: ${isRequestingBrands.get()}")
        if (onlineSupportBrandList.isEmpty() || local.isSupportBrandOverdue()) {
            // Only one of several concurrent callers wins compareAndSet. The finally block clears
            // the flag even if getBrandDevices throws; otherwise no later call could refresh.
            if (isRequestingBrands.compareAndSet(false, true)) {
                try {
                LogUtil.verbose("DeviceRepositoryRemote#getOnlineSupportBrandDevice()#getBrandDevices()")
                val brandDevices = UserRepository.getBrandDevices()
                // A null answer keeps the existing lists and the old timestamp, so the next call
                // retries while the list is empty or overdue.
                if (brandDevices != null) {
                    // The local cache list is cleared and refilled in place, then saved with its
                    // time. After that, the in-memory list is replaced the same way.
                    val cacheSupportBrandList = local.cacheSupportBrandList
                    cacheSupportBrandList.clear()
                    cacheSupportBrandList.addAll(brandDevices)
                    val deviceInfoJson = local.gson.toJson(cacheSupportBrandList)
                    DataStoreUtil.input(local.context, "key_support_devices_brand_list", deviceInfoJson)
                    DataStoreUtil.input(local.context, "key_support_devices_brand_time", System.currentTimeMillis())
                    onlineSupportBrandList.clear()
                    onlineSupportBrandList.addAll(brandDevices)

                    LogUtil.verbose("DeviceRepositoryRemote#getOnlineSupportBrandDevice()#getBrandDevices()#foreach")
                }
                } finally {
                isRequestingBrands.set(false)
                }
            }
        }
        LogUtil.verbose("DeviceRepositoryRemote#getOnlineSupportBrandDevice()#return, isRequestingBrands: ${isRequestingBrands.get()}")
        return onlineSupportBrandList
    }

    /**
     * 初始化在线支持的设备
     * @param entityList 在线支持的设备实体集合
     */
    private fun initOnlineSupportDevice(entityList: CopyOnWriteArrayList<HealthDeviceOnlineEntity>?) {
        LogUtil.verbose("DeviceRepositoryRemote, init intOnlineSupportDevice() entityList = $entityList")
        // 清除缓存的在线设备集合，重新加载
        onlineSupportAbsDevicePidMap.clear()
        onlineSupportAbsDeviceList.clear()
        onlineSupportAbsDeviceProductCodeMap.clear()
        // An entity uses its local device object only when its pid is a key here and DeviceUtil
        // accepts its appVersion.
        val localSupportAbsDeviceMap = local.supportDeviceMap
        val onlineSupportAbsDeviceProductCodeMap = onlineSupportAbsDeviceProductCodeMap
        // A null list leaves all three collections empty after the clears above.
        entityList?.let {
            for (entity in entityList!!) {
                //获取在线设备实体
                val name = entity.pid
                // Entities with an empty pid are skipped and appear in none of the collections.
                if (name.isNotEmpty()) {
                    val version = entity.appVersion
                    LogUtil.info("localSupportAbsDeviceMap:$localSupportAbsDeviceMap pid:$name version:$version")

                    loadImage(name, entity.thumbnail)
                    loadImage(name, entity.cardPicture)
                    loadImage(name, entity.highResolutionPicture ?: entity.cardPicture)
                    entity.highResolutionPicture?.let {
                        loadImage(name, it)
                    }

                    val device: AbsHealthDevice
                    val bigImageUrl: String?
                    // 如果有就使用本地设备对象
                    if (localSupportAbsDeviceMap.containsKey(name) && DeviceUtil.isVersionSupported(
                            context,
                            entity.appVersion
                        )
                    ) {
                        // The cast requires every value in supportDeviceMap to be a SupportDevice;
                        // any other type throws ClassCastException.
                        val supportDevice: SupportDevice =
                            localSupportAbsDeviceMap.get(name) as SupportDevice

                        supportDevice.deviceName = entity.deviceName
                        val absDevice = supportDevice.mLocalSupportAbsHealthDevice
                        val healthFunctions = absDevice.mHealthFunctions
                        // convertFunctions receives the server feature data and the current value
                        // as a base. For operate functions, the base is 0 rather than the local
                        // value.
                        absDevice.mHealthFunctions =
                            absDevice.convertFunctions(entity.healthFeature, healthFunctions)
                        val sportFunctions = absDevice.mSportFunctions
                        absDevice.mSportFunctions =
                            absDevice.convertFunctions(entity.sportFeature, sportFunctions)
                        absDevice.mOperateFunctions =
                            absDevice.convertFunctions(entity.functions, 0)

                        // The local object is changed in place, including deviceName and its
                        // function flags, and stays shared with local.supportDeviceMap. The stored
                        // device is a new SupportDevice wrapper around it.
                        device = SupportDevice(absDevice)
                        device.mImageUrl = entity.cardPicture
                        bigImageUrl = entity.highResolutionPicture ?: entity.cardPicture
                    } else { // 如果没有就从线上新建
                        // Devices unknown locally, or whose appVersion DeviceUtil rejects, become
                        // an UnSupportDevice built from server fields.
                        device = UnSupportDevice(name, entity.deviceName, entity.appVersion)
                        val absDevice = device
                        val healthFunctions = absDevice.mSportFunctions
                        absDevice?.mHealthFunctions =
                            absDevice.convertFunctions(entity.healthFeature, healthFunctions)
                        val sportFunctions = absDevice.mSportFunctions
                        absDevice?.mSportFunctions =
                            absDevice.convertFunctions(entity.sportFeature, sportFunctions)

                        absDevice?.mOperateFunctions =
                            absDevice.convertFunctions(entity.functions, absDevice.mOperateFunctions)
                        device.mImageUrl = entity.cardPicture

                        bigImageUrl = entity.highResolutionPicture ?: entity.cardPicture
                    }
                    // Without a high-resolution picture, both branches use the card picture as the
                    // big image.
                    device.mBigImageUrl = bigImageUrl
                    //整理好的加入缓存集合
                    onlineSupportAbsDevicePidMap.put(name, device)
                    // The key is the last four characters, so "ab12cd34" gives "cd34". A pid
                    // shorter than four characters makes substring throw, which aborts the rebuild
                    // with the collections partly filled.
                    onlineSupportAbsDeviceProductCodeMap.put(
                        name.substring(name.length - 4, name.length),
                        device
                    )
                    // The list keeps entity order. Unlike the maps, it keeps every entry when a
                    // pid repeats.
                    onlineSupportAbsDeviceList.add(device)
                }
            }
        }
        LogUtil.warn("intOnlineSupportDevice: mOnlineSupportAbsDevicePidMap=$onlineSupportAbsDevicePidMap")
        LogUtil.warn("intOnlineSupportDevice: mOnlineSupportAbsDeviceProductCodeMap=$onlineSupportAbsDeviceProductCodeMap")
        LogUtil.warn("intOnlineSupportDevice: mOnlineSupportAbsDeviceList=$onlineSupportAbsDeviceList")
    }

    /**
     * preload() fetches and decodes into Glide's cache without a view. A null url is passed to
     * Glide unchanged.
     */
    private fun loadImage(name: String, url: String?) {
        Glide.with(context)
            .load(url)
            .listener(ImageLoadListener(name, url)).preload()
    }

    /**
     * Only logs the load result, tagged with the pid and URL.
     */
    private class ImageLoadListener(val name: String, val url: String?) :
        RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            LogUtil.warn("DeviceRepositoryRemote,load image fail \n name:$name, \nurl:$url")
            // Returning false lets Glide continue its normal failure handling.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            LogUtil.info("DeviceRepositoryRemote,load image complete \n name:$name, \nurl:$url")
            // Returning false lets Glide deliver the resource to its target as usual.
            return false
        }
    }

}
