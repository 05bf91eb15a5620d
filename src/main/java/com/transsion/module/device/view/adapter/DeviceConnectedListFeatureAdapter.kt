/*
 * Builds the list of watch dial previews for the connected device from the dial map returned by
 * DeviceFlutterUtil.getDialMap, then shows that list in the dial RecyclerView. Built-in dials, the
 * custom dial and the bin dial are read from bundled asset images unless the map gives a file path
 * or URL instead. Then it switches to the main thread to create the horizontal
 * DeviceDetailDialLocalAdapter on first use, or to refresh an existing one.
 */
package com.transsion.module.device.view.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.flutter.DeviceFlutterUtil
import com.transsion.spi.devicemanager.device.watch.WatchDialBitmapEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialPathEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialUrlEntity
import app.device.databinding.DeviceDialListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDialList(
    listAdapter: DeviceConnectedListAdapter,
    historyConnectDeviceEntity: HistoryConnectDeviceEntity,
    dialCenterBinding: DeviceDialListBinding
) {
    val dialList = mutableListOf<WatchDialEntity>()
    val context = listAdapter.context.applicationContext
    val pid = historyConnectDeviceEntity.mHealthDeviceClient.getPid()

    val map = DeviceFlutterUtil.getDialMap(context, pid)
    LogUtil.info("DeviceConnectedListFeatureAdapter, dial_picture map:$map")
    // Without a "package" entry no asset path can be formed, so the function returns early and any
    // adapter already attached keeps its old items.
    if (map.isEmpty() || !map.containsKey("package")) {
        LogUtil.warn("DeviceConnectedListFeatureAdapter, map is empty")
        return
    }

    // For example, a "package" value of "abc" gives the prefix "packages/abc/images/light/", and
    // each asset file name is appended to it.
    val path = "packages/${map["package"]}/images/light/"
    val watchInList = map["dial_type_in_watch"] as List<*>?
    LogUtil.info("DeviceConnectedListFeatureAdapter, watchInList:$watchInList")
    watchInList?.let {
        val watchInDialSize = it.size
        // The entity index is the file's position in the map list, not in dialList. If the image
        // at position 1 fails to load, the entries keep indices 0 and 2.
        for (index in 0 until watchInDialSize) {
            DeviceFlutterUtil.loadAssetBitmap(
                listAdapter.context, imagePath = "$path${it[index]}"
            )?.apply {
                dialList.add(
                    WatchDialBitmapEntity(
                        "dial_type_in_watch",
                        index,
                        historyConnectDeviceEntity.mHealthDeviceClient.isCircleDial(),
                        this
                    )
                )
            }
        }
    }
    // A non-empty custom path is used directly and the bundled custom image is skipped; in both
    // cases the custom entry uses index 0.
    val customPath = map["dial_type_custom_path"] as String?
    if (TextUtils.isEmpty(customPath).not()) {
        dialList.add(
            WatchDialPathEntity(
                "dial_type_custom",
                0,
                historyConnectDeviceEntity.mHealthDeviceClient.isCircleDial(),
                customPath!!
            )
        )
    } else {
        (map["dial_type_custom"] as String).let { fileName ->
            DeviceFlutterUtil.loadAssetBitmap(
                listAdapter.context,
                "$path$fileName"
            )
                ?.let {
                    dialList.add(
                        WatchDialBitmapEntity(
                            "dial_type_custom",
                            0,
                            historyConnectDeviceEntity.mHealthDeviceClient.isCircleDial(),
                            it
                        )
                    )
                }
        }
    }

    (map["dial_type_bin_url"] as String).apply {
        // A non-empty bin URL takes priority over the bundled bin image, and the map must hold
        // Strings for both bin keys.
        if (!TextUtils.isEmpty(this)) {
            dialList.add(
                WatchDialUrlEntity(
                    "dial_type_bin",
                    0,
                    historyConnectDeviceEntity.mHealthDeviceClient.isCircleDial(), this
                )
            )
        } else {
            (map["dial_type_bin"] as String).let {
                if (!TextUtils.isEmpty(it)) {
                    DeviceFlutterUtil.loadAssetBitmap(
                        listAdapter.context, "$path$it"
                    )?.run {
                        dialList.add(
                            WatchDialBitmapEntity(
                                "dial_type_bin",
                                0,
                                historyConnectDeviceEntity.mHealthDeviceClient.isCircleDial(),
                                this
                            )
                        )
                    }
                }
            }
        }
    }
    LogUtil.info("DeviceConnectedListFeatureAdapter, dialList:$dialList")

    // Everything above runs on the caller's dispatcher; only the view and adapter changes are
    // moved to the main thread.
    withContext(Dispatchers.Main) {
        (dialCenterBinding.dialList.adapter ?: run {
            dialCenterBinding.dialList.layoutManager =
                LinearLayoutManager(listAdapter.context, LinearLayoutManager.HORIZONTAL, false)
            LogUtil.info("DeviceConnectedListFeatureAdapter, adapter is empty!!!")
            DeviceDetailDialLocalAdapter(listAdapter.editable, dialList, listAdapter.viewModel).apply {
                dialCenterBinding.dialList.adapter = this
                dialCenterBinding.dialList.itemAnimator = null
            }
        }).run {
            if (this is DeviceDetailDialLocalAdapter) {
                // The list is refreshed only when the count differs. Three old dials replaced by
                // three different dials leave the displayed items unchanged.
                if (this.data.size != dialList.size) {
                    LogUtil.debug("DeviceConnectedListFeatureAdapter, dials' count changed and clear data to refresh")
                    this.data.clear()
                    this.data.addAll(dialList)
                    this.notifyDataSetChanged()
                }
            }
        }
    }
}
