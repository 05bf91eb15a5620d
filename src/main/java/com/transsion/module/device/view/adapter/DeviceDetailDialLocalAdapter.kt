/*
 * Shows the connected watch's dial faces in a RecyclerView and marks the dial that is currently
 * selected. Construction starts two coroutines on the view model's scope. One collects the device
 * manager's selection flow, stores the latest entity in selectedEntity, redraws the rows involved
 * or rebuilds the whole list, and forwards the dial type and index to Flutter. The other asks the
 * device once, on IO, for its current dial and redraws on Main. getAllDials replaces the shared
 * data list with entities built from DeviceFlutterUtil.getDialMap. onBindViewHolder picks a loader
 * by entity subtype and records selectedPosition as a side effect of binding the selected row.
 */
package com.transsion.module.device.view.adapter

import android.app.Application
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.flutter.DeviceFlutterUtil
import com.transsion.module.device.flutter.DeviceSwitchDialResult
import com.transsion.module.device.view.widget.LoadingImageView
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialBitmapEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialPathEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialUrlEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * data belongs to the caller and getAllDials changes it in place. isCircle sets the shape styling
 * for every row, whatever circle flag an individual entity carries.
 */
class DeviceDetailDialLocalAdapter(
    private val isCircle: Boolean,
    val data: MutableList<WatchDialEntity>,
    val mConnectedListViewModel: DeviceConnectedListViewModel,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed unchanged to every LoadingImageView load call.
     */
    private val maxDialCount = 15
    /**
     * Holds the last position whose entity equalled selectedEntity during binding. It starts at 0,
     * so the first in-watch change redraws row 0 even if row 0 was never bound as selected.
     */
    var selectedPosition = 0
    /**
     * Both init coroutines write this, and whichever writes last wins. onBindViewHolder compares
     * it with ==, so how the entity types define equality decides which row is highlighted.
     */
    var selectedEntity: WatchDialEntity? = null

    init {
        // collectLatest cancels the work for an older selection when a newer one arrives while
        // that work is suspended.
        mConnectedListViewModel.viewModelScope.launch {
            mConnectedListViewModel.mDeviceManager.selectDialFlow.collectLatest {
                selectedEntity = it
                LogUtil.info("DeviceDetailDialLocalAdapter, getDialSelectFlow() WatchDialEntity: $it")

                // in-watch dial: refresh old and new selection; any other dial: reload all dials
                if (it.dialType == "dial_type_in_watch") {
                    // dialIndex is used directly as an adapter position, and getAllDials puts
                    // in-watch dials first. Example: selectedPosition 2 and a new in-watch index 5
                    // redraw rows 2 and 5, and binding row 5 then sets selectedPosition to 5.
                    if (it.dialIndex != selectedPosition) {
                        if (selectedPosition >= 0) {
                            notifyItemChanged(selectedPosition)
                        }
                        // selectedEntity was just set to the non-null emission, so the 0 fallback
                        // is not reached here.
                        notifyItemChanged(selectedEntity?.dialIndex ?: 0)
                    }
                } else {
                    // Any other dial type rebuilds the list from the dial map and redraws every
                    // row, instead of redrawing only two positions.
                    getAllDials()
                }
                // notify flutter to refresh dial
                selectedEntity?.let {
                    // LinkedHashMap keeps the keys in insertion order, dial_type first and then
                    // dial_index, when the map is sent to Flutter.
                    val map = LinkedHashMap<String, Any>()
                    map["dial_type"] = it.dialType
                    map["dial_index"] = it.dialIndex
                    FlutterUtil.getMainChannel(mConnectedListViewModel.getApplication<Application>())
                        .invokeMethod("receive_dial_index_changed", map, DeviceSwitchDialResult())

                }
            }
        }

        // A one-time query on IO for the dial the watch reports now. The result is null when no
        // device is connected.
        mConnectedListViewModel.viewModelScope.launch(Dispatchers.IO) {
            val result =
                mConnectedListViewModel.mDeviceManager.connectedDevice?.queryOperateState(
                    1,
                    Pair(OperateFeature.OperateType.OPERATE_GET_DIAL_TYPE_INDEX, 0))
            if (result is WatchDialEntity) {
                selectedEntity = result
                LogUtil.debug("DeviceDetailDialLocalAdapter, OPERATE_GET_DIAL_TYPE_INDEX WatchDialEntity: $result")
            }

            // RecyclerView notifications must run on the main thread. If neither coroutine has
            // produced a selection yet, no redraw happens.
            withContext(Dispatchers.Main) {
                if (selectedEntity != null) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Returns with nothing changed when there is no connected client. data is replaced only when
     * the map is non-empty and has a "package" key.
     */
    private suspend fun getAllDials() {
        val connectedClient = mConnectedListViewModel.connectedClient.value ?: return
        val dialList: MutableList<WatchDialEntity> = ArrayList()
        val context: Application = mConnectedListViewModel.getApplication()
        val publishPid = connectedClient.pid

        val map: Map<String, Any> = DeviceFlutterUtil.getDialMap(context, publishPid)
        LogUtil.info("DeviceDetailDialLocalAdapter, dial_picture map:$map")
        if (map.isNotEmpty()) {
            if (map.containsKey("package")) {
                // The map's values are read as a List<String> of in-watch image file names and as
                // plain Strings for the other keys.
                val watchInList = map["dial_type_in_watch"] as List<String>
                LogUtil.info("DeviceDetailDialLocalAdapter, watchInList:$watchInList")
                val packageString = map["package"] as String
                // Example: package "p" and file "d.png" give the asset
                // "packages/p/images/light/d.png".
                val imagePath = "packages/$packageString/images/light/"
                // Images that fail to load are skipped, but i still comes from watchInList. A
                // skipped image therefore shifts the adapter positions of later entries away from
                // their dialIndex.
                for (i in watchInList.indices) {
                    val imageAssetPath = imagePath + watchInList[i]
                    val bitmap = DeviceFlutterUtil.loadAssetBitmap(context,
                        imageAssetPath) ?: continue
                    val watchEntity = WatchDialBitmapEntity(
                        "dial_type_in_watch",
                        i,
                        connectedClient.isCircleDial,
                        bitmap
                    )
                    dialList.add(watchEntity)
                }
                // A non-empty custom path is preferred over a bundled asset image. Custom entities
                // always use index 0.
                val customPath = map["dial_type_custom_path"] as String
                if (!TextUtils.isEmpty(customPath)) {
                    val customEntity = WatchDialPathEntity(
                        "dial_type_custom",
                        0,
                        connectedClient.isCircleDial,
                        customPath
                    )
                    dialList.add(customEntity)
                } else {
                    val customIndex = map["dial_type_custom"] as String
                    val imageAssetPath = imagePath + customIndex
                    val bitmap = DeviceFlutterUtil.loadAssetBitmap(context, imageAssetPath)
                    if (bitmap != null) {
                        val customEntity = WatchDialBitmapEntity(
                            "dial_type_custom",
                            0,
                            connectedClient.isCircleDial,
                            bitmap
                        )
                        dialList.add(customEntity)
                    }
                }
                // Works like the custom slot: a non-empty URL wins, otherwise the named asset is
                // loaded, but only if the name is non-empty and the bitmap decodes.
                val customBinUrl = map["dial_type_bin_url"] as String
                if (!TextUtils.isEmpty(customBinUrl)) {
                    val customBinUrlEntity = WatchDialUrlEntity(
                        "dial_type_bin",
                        0,
                        connectedClient.isCircleDial,
                        customBinUrl
                    )
                    dialList.add(customBinUrlEntity)
                } else {
                    val customBinStr = map["dial_type_bin"] as String
                    if (!TextUtils.isEmpty(customBinStr)) {
                        val imageAssetPath = imagePath + customBinStr
                        val bitmap = DeviceFlutterUtil.loadAssetBitmap(context, imageAssetPath)
                        if (bitmap != null) {
                            val customBinEntity = WatchDialBitmapEntity(
                                "dial_type_bin",
                                0,
                                connectedClient.isCircleDial,
                                bitmap
                            )
                            dialList.add(customBinEntity)
                        }
                    }
                }
                // The list is swapped only after it is fully built, and then every row is redrawn.
                data.clear()
                data.addAll(dialList)
                notifyDataSetChanged()
            }
        }
        LogUtil.debug("DeviceDetailDialLocalAdapter, dialList: $dialList")
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holders are recycled, so each branch below sets both the shape styling and the selection
     * styling to avoid leftovers from an earlier row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as DialViewHolder
        val watchDialEntity = data[position]
        LogUtil.debug("DeviceDetailDialLocalAdapter, watchDialEntity: $watchDialEntity")
        val loadingImageView = holder.loadingImageView
        loadingImageView.setProgressCircle(isCircle)


        if (isCircle) {
            // Copies the width into the height to make a circular dial square. It also adds the
            // selector background and padding of dimen_2 on each side.
            loadingImageView.layoutParams.height = loadingImageView.layoutParams.width
            loadingImageView.setBackgroundResource(R.drawable.device_dial_bg_selector)
            val pix = loadingImageView.context.resources.getDimensionPixelSize(R.dimen.dimen_2)
            loadingImageView.setPadding(pix, pix, pix, pix)
        } else {
            // Rectangular rows clear the background and padding that a circular binding may have
            // left.
            loadingImageView.background = null
            loadingImageView.setPadding(0, 0, 0, 0)
        }

        // Picks the loader by subtype: in-memory bitmap, file path, or remote URL with a
        // placeholder that matches the shape.
        if (watchDialEntity is WatchDialBitmapEntity) {
            loadingImageView.loadImageFromBitmap(watchDialEntity.bitmap,
                isCircle,
                maxDialCount)
        } else if (watchDialEntity is WatchDialPathEntity) {
            loadingImageView.loadImageFromPath(watchDialEntity.path, isCircle, maxDialCount, false)
        } else if (watchDialEntity is WatchDialUrlEntity) {
            loadingImageView.loadImageFromRemote(watchDialEntity.url,
                if (isCircle) R.drawable.device_dial_placeholder_circle else R.drawable.device_dial_placeholder,
                isCircle,
                maxDialCount)
        } else {
            // Any other subtype resets the view to its default state.
            loadingImageView.resetDefaultState()
        }

        // A new listener is set on every bind. It carries this row's position, the adapter and the
        // entity.
        holder.itemView.setOnClickListener(DialClickListener(position,
            this,
            watchDialEntity))

        // A match also updates selectedPosition, which the selection collector later uses to
        // redraw the old row.
        val isSelected = watchDialEntity == selectedEntity
        if (isSelected) {
            selectedPosition = position
            if (isCircle) {
                // Circular rows show selection through the view's selected state, which drives the
                // background selector. Rectangular rows show or hide a separate overlay image.
                loadingImageView.isSelected = true
            } else {
                holder.selectedImageView.visibility = View.VISIBLE
            }
        } else {
            if (isCircle) {
                loadingImageView.isSelected = false
            } else {
                holder.selectedImageView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout. viewType is not used.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_item_device_detail_dial, null)
        return DialViewHolder(v)
    }

    inner class DialViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(
        itemView) {
        val loadingImageView: LoadingImageView
        val selectedImageView: ImageView

        init {
            // The two views are looked up once per holder and reused on every later bind.
            loadingImageView = itemView.findViewById(R.id.device_loading_image_dial_center)
            selectedImageView = itemView.findViewById(R.id.device_image_dial_selected)
        }
    }
}
