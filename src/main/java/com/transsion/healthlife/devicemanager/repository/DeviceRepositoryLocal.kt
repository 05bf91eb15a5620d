/*
 * Keeps in memory the supported-device data cached in DataStore and matches it against device
 * implementations found through ServiceLoader. Construction starts two concurrent coroutines that
 * parse the cached device and brand JSON lists. The device list fills a pid-keyed cache, and
 * updateCacheSupportDevices then feeds it into refreshDevicesMap. refreshDevicesMap wraps each
 * discovered device whose pid is valid and cached in a SupportDevice that carries the cached image
 * URLs, and registers it by full pid and by the pid's last four characters. The two overdue checks
 * read stored timestamps so callers can decide whether to fetch fresh lists.
 */
package com.transsion.healthlife.devicemanager.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.devicemanager.device.SupportDevice
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDevice
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRepositoryLocal(val context: Context) {

    val gson: Gson = Gson()

    /**
     *  以 device.getPid() 截取后 4 位为 key 的 map
     */
    val supportDeviceProductCodeMap = ConcurrentHashMap<String, AbsHealthDevice>()

    /**
     *  以 device.getPid() 为 key 的支持设备 map
     */
    val supportDeviceMap = ConcurrentHashMap<String, AbsHealthDevice>()

    /**
     * 本地缓存的 device pid 全集
     */
    private val cacheSupportDevicePidMap = ConcurrentHashMap<String, HealthDeviceOnlineEntity>()
    /**
     * Holds the entities in the order last passed to updateCacheSupportDevices; the private map
     * above indexes the same entities by pid for refreshDevicesMap.
     */
    val cacheSupportDevicePidList = CopyOnWriteArrayList<HealthDeviceOnlineEntity>()

    /**
     * Filled only by initSupportBrandFromLocal, which appends to it without clearing it first.
     */
    val cacheSupportBrandList = CopyOnWriteArrayList<HealthDeviceOnlineEntity>()

    init {
        // Loading runs on Default rather than on the constructing thread, so the caches may still
        // be empty just after construction; the two child launches load devices and brands
        // concurrently.
        CoroutineScope(Dispatchers.Default).launch {
            LogUtil.verbose("DeviceRepositoryLocal, init()")

            launch {
                initSupportDevicesFromLocal()
            }

            launch {
                initSupportBrandFromLocal()
            }
        }
    }

    private suspend fun initSupportBrandFromLocal() {
        try {
            val supportBrandListJson = DataStoreUtil.output(
                context,
                "key_support_devices_brand_list",
                ""
            ) as String

            if (supportBrandListJson.isNotEmpty()) {
                val supportBrands: List<HealthDeviceOnlineEntity> = gson.fromJson(supportBrandListJson,
                    object : TypeToken<List<HealthDeviceOnlineEntity>>() {}.type)

                cacheSupportBrandList.addAll(supportBrands)
            }
        } catch (e: Exception) {
            LogUtil.warn("DeviceRepositoryLocal#initSupportBrandFromLocal(), " + e.message)
        }
    }

    fun updateCacheSupportDevices(deviceList: List<HealthDeviceOnlineEntity>) {
        cacheSupportDevicePidList.clear()
        cacheSupportDevicePidList.addAll(deviceList)
        // The map is rebuilt from the list, and a later entry with the same pid replaces an
        // earlier one, so the map can be smaller than the list, as the log below reports.
        cacheSupportDevicePidMap.clear()
        cacheSupportDevicePidList.forEach {
            cacheSupportDevicePidMap[it.pid] = it
        }
        refreshDevicesMap("DeviceRepositoryLocal init " +
                "mCacheSupportDevicePidList.size = ${cacheSupportDevicePidList.size}, " +
                "mCacheSupportDevicePidMap.size = ${cacheSupportDevicePidMap.size}")
    }

    suspend fun initSupportDevicesFromLocal() {
        val cacheSupportDeviceListJson = DataStoreUtil.output(
            context,
            "key_support_devices_list",
            ""
        ) as String
        LogUtil.verbose("DeviceRepositoryLocal, init() cacheSupportDeviceList = $cacheSupportDeviceListJson")
        // Only parsing and the update are inside the try; the DataStore read above is outside it.
        try {
            if (cacheSupportDeviceListJson.isNotEmpty()) {
                val deviceList: ArrayList<HealthDeviceOnlineEntity> = gson.fromJson(cacheSupportDeviceListJson,
                    object : TypeToken<List<HealthDeviceOnlineEntity>>() {}.type)
                updateCacheSupportDevices(deviceList)
            }
        } catch (e: Exception) {
            LogUtil.warn("DeviceRepositoryLocal, " + e.message)
        }
    }

    /**
     * 缓存 上次检查是否需要更新 支持设备列表 判断是否过期
     * @return true 已过期, false 未过期
     */
    suspend fun isAllDevicesOverdue() : Boolean {
        val lastCacheTime: Long = DataStoreUtil.output(context, "key_cached_all_devices_time", 0L) as Long
        LogUtil.info("DeviceRepositoryLocal#isAllDevicesOverdue, lastCacheTime: $lastCacheTime")
        // A stored time of 0 means nothing was cached, which gives a huge diff and so counts as
        // overdue. Because of abs, a time more than a day in the future is also overdue. Example:
        // a cache from 23 hours ago gives 82800000, which is below 86400000 (24 hours), so the
        // result is false.
        val diff = Math.abs(System.currentTimeMillis() - lastCacheTime)
        // 超过一天视为过期
        return diff >= 86400000L
    }

    /**
     * 缓存 上次检查是否需要更新 支持设备品牌 判断是否过期
     * @return true 已过期, false 未过期
     */
    suspend fun isSupportBrandOverdue() : Boolean {
        val lastCacheTime: Long = DataStoreUtil.output(context, "key_support_devices_brand_time", 0L) as Long
        LogUtil.info("DeviceRepositoryLocal#isSupportBrandOverdue, lastCacheTime: $lastCacheTime")
        val diff = Math.abs(System.currentTimeMillis() - lastCacheTime)
        // 超过一天视为过期
        return diff >= 86400000L
    }

    fun refreshDevicesMap(from: String) {
        // Providers are found with this class's class loader, and only AbsHealthDevice instances
        // are kept.
        val serviceLoader: ServiceLoader<IHealthDevice> =
            ServiceLoader.load(IHealthDevice::class.java, DeviceRepositoryLocal::class.java.classLoader)

        LogUtil.verbose("DeviceRepositoryLocal: from=($from), ${serviceLoader.filterIsInstance(AbsHealthDevice::class.java).size}")

        val deviceList = serviceLoader.filterIsInstance(AbsHealthDevice::class.java)

        for (device in deviceList) {
            val pid = device.getPid()
            // 合法 pid 以 0x 开头且长度为 20
            if (!(pid.startsWith("0x") && pid.length == 20)) {
                LogUtil.error("${pid} is not valid")
                continue
            }

            // Nothing is ever removed from supportDeviceMap, so a pid registered by an earlier
            // refresh is skipped on later calls and keeps its earlier image URLs.
            if (supportDeviceMap.containsKey(pid)) {
                LogUtil.warn("${pid} is duplicate")
                continue
            }

            // Devices whose pid is missing from the cached list are never registered, so when that
            // cache is empty both maps stay empty.
            if (cacheSupportDevicePidMap.containsKey(device.getPid())) {
                supportDeviceMap[device.getPid()]?.let {
                    // 对其进行产品名称进行处理
                    device.deviceName = it.deviceName
                }
                val imageUrl = cacheSupportDevicePidMap[device.getPid()]?.cardPicture ?: ""
                val supportDevice = SupportDevice(device).apply {
                    mImageUrl = imageUrl
                    // If there is no high-resolution picture, the card picture is used, and that
                    // one defaults to an empty string.
                    mBigImageUrl = cacheSupportDevicePidMap[device.getPid()]?.highResolutionPicture ?: imageUrl
                }
                // For the pid 0x000000000000001234 the product code is 1234. Two pids that end
                // alike overwrite each other here, but both stay in supportDeviceMap.
                val productCode = pid.substring(pid.length - 4, pid.length)
                supportDeviceProductCodeMap[productCode] = supportDevice
                supportDeviceMap[pid] = supportDevice
            }
        }

        LogUtil.verbose("refreshDevicesMap: mSupportDeviceProductCodeMap=$supportDeviceProductCodeMap")
    }
}
