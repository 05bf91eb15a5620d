/*
 * Routes Flutter method-channel calls to the connected watch by matching the call's method name
 * and replying through the given result. Most branches get the connected device from a device
 * manager found with ServiceLoader and call queryOperateState with a numeric operation code,
 * sometimes with a Pair of sub-operation and payload. The untyped answer is checked by type and
 * turned into values the channel can carry: lists, maps, numbers, booleans or JSON strings. Device
 * work runs in a new IO coroutine per call, and some branches reply before that work finishes. Two
 * fields cache the last dial entity and dial layout, and the layout cache is shared by
 * get_dial_layout and set_dial_background.
 */
package com.transsion.module.device.flutter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.transsion.common.R
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.ToolsUtil
import com.transsion.common.utils.info
import com.transsion.spi.common.FlutterHandlerSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchElectronCardBean
import com.transsion.spi.devicemanager.device.watch.WatchElectronCardInfoBean
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.transsion.widgetslib.dialog.LoadingDialog

/**
 * Keeps no per-call state apart from the two cached dial fields. Those fields can be written from
 * several IO coroutines started by different calls.
 */
class DeviceFlutterHandler : FlutterHandlerSpi {

    /**
     * One Gson instance is shared by set_dial_layout, which parses JSON, and by the dial getters,
     * which reply with JSON text.
     */
    val gson = Gson()

    /**
     * Used as the error message whenever a required argument is absent or a device answer has the
     * wrong type.
     */
    val lostArgumentMessage = "argument lost"

    /**
     * Resolved once, when the handler is built; Iterable.first() throws if no IDeviceManagerSpi
     * provider is registered, so construction fails in that case.
     */
    val deviceManager: IDeviceManagerSpi =
        ServiceLoader.load(IDeviceManagerSpi::class.java, DeviceFlutterHandler::class.java.classLoader).first()

    /**
     * Written only by get_dial_type_index after the device returns a WatchDialEntity; this code
     * never reads it back.
     */
    var watchDialEntity: WatchDialEntity? = null

    /**
     * Filled by get_dial_layout and lazily by set_dial_background; its width, height and thumbnail
     * sizes decide how background bitmaps are scaled.
     */
    var dialLayoutBean: WatchDialLayoutBean? = null

    /**
     * Each case replies at most once through result. Cases that launch a coroutine reply from the
     * IO thread once the device answers, while the fire-and-forget cases reply at once.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result, context: Context, methodChannel: MethodChannel) {
        when (call.method) {
            //生理周期-获取指定月份来月经统计数据
            "query_menstrual_data_for_month"->{
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // With no connected device the ?. chain gives null, which is not a List,
                        // so the caller gets the error reply instead of an empty list.
                        val annualReportBean = deviceManager.getConnectedDevice()?.queryOperateState(16777224, Pair("", call.arguments))
                        if (annualReportBean is List<*>) {
                            result.success(annualReportBean)
                        }else{
                            result.error("query_menstrual_data_for_month","list is not a List<*>","list=$annualReportBean")
                        }
                    }
            }
            //生理周期-来例假
            "send_menstrual_start_day"->{
                // The reply is sent at once, before the device call runs, and it is a success even
                // when no device is connected, because the ?. call then does nothing.
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        deviceManager.getConnectedDevice()?.queryOperateState(16777225, Pair("", call.arguments))
                    }
                result.success(null)
            }
            //生理周期-走例假
            "send_menstrual_end_day"->{
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // Same pattern as the start-day case: raw arguments go as the second
                        // element of the Pair, with an empty first element, and the caller never
                        // learns the outcome.
                        deviceManager.getConnectedDevice()?.queryOperateState(16777232, Pair("", call.arguments))
                    }
                result.success(null)

            }
            //生理周期-设置三要素
            "send_menstrual_3elements"->{
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        deviceManager.getConnectedDevice()?.queryOperateState(16777222, Pair("", call.arguments))
                    }
                result.success(null)
            }
            "update_card_menstrual_data"->{
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // Sends only the operation code with no payload, and replies success
                        // without waiting.
                        deviceManager.getConnectedDevice()?.queryOperateState(16777233)
                    }
                result.success(null)
            }
            //生理周期-查询是否支持生理周期功能
            "query_is_support_menstrual"->{
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // Only a real Boolean is forwarded. A missing device gives null, which
                        // falls to the error reply rather than being read as false.
                        val isSupport = deviceManager.getConnectedDevice()?.queryOperateState(16777221)
                        if (isSupport is Boolean) {
                            result.success(isSupport)
                        } else {
                            result.error("query_is_support_menstrual", "isSupport is not a Boolean", "isSupport=$isSupport")
                        }
                    }
            }

            "set_dial_type_index" -> {
                // Both keys must exist; otherwise the call ends here with an error and no
                // coroutine starts.
                if (!call.hasArgument("dial_type") || !call.hasArgument("dial_index")) {
                    return result.error("switch_dial error", lostArgumentMessage, "argument dial_type or dial_index is null")
                }
                // A key that is present but null passes the check above and falls back to a
                // default: {"dial_type": null, "dial_index": 3} becomes type "" and index 3.
                val dialType = call.argument<String>("dial_type") ?: ""
                val dialIndex = call.argument<Int>("dial_index") ?: 0
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        deviceManager.getConnectedDevice()?.queryOperateState(
                            1,
                            Pair(OperateFeature.OperateType.OPERATE_SET_DIAL_TYPE_INDEX, WatchDialEntity(dialType = dialType, dialIndex = dialIndex))
                        )
                        // Success is sent after the device call returns, and also when no device
                        // was connected.
                        result.success(null)
                    }
            }

            "set_dial_bin" -> {
                if (!call.hasArgument("dial_path")) {
                    return result.error("set_dial_bin error", lostArgumentMessage, "argument dial_path is null")
                }
                // Presence was checked above, so this exit is reached only when dial_path is
                // present but not a non-null String.
                val dialPath = call.argument<String>("dial_path") ?: return
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // The handler itself, the result and the channel are all passed along, so
                        // the reply is left to setCustomDialFile.
                        setCustomDialFile(call, dialPath, this@DeviceFlutterHandler, result, methodChannel)
                    }
            }

            "cancel_dial_bin" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        deviceManager.getConnectedDevice()?.queryOperateState(
                            1,
                            Pair(OperateFeature.OperateType.OPERATE_CANCEL_DIAL_BIN, "")
                        )
                        result.success(null)
                    }
            }

            "delete_electron_card" -> {
                if (!call.hasArgument("id")) {
                    return result.error("delete_electron_card error", lostArgumentMessage, "argument id is null")
                }
                // A null id is sent as 0 rather than rejected.
                val id = call.argument<Int>("id") ?: 0
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        deviceManager.getConnectedDevice()?.queryOperateState(
                            2097152,
                            Pair(OperateFeature.ElectronCardOperate.OPERATE_DELETE_ELECTRON_CARD, id)
                        )
                        result.success(null)
                    }
            }

            "sort_electron_card" -> {
                if (!call.hasArgument("idList")) {
                    return result.error("sort_electron_card error", lostArgumentMessage, "argument idList is null")
                }
                // The id order from Flutter is passed on unchanged; a null list becomes an empty
                // one.
                val idList = call.argument<List<Int>>("idList") ?: ArrayList()
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        deviceManager.getConnectedDevice()?.queryOperateState(
                            2097152,
                            Pair(OperateFeature.ElectronCardOperate.OPERATE_SORT_ELECTRON_CARD, idList)
                        )
                        result.success(null)
                    }
            }

            "add_electron_card" -> {
                // The values are read before the presence check, so a missing key first reads as
                // null and takes its default, and then the check below rejects the call anyway.
                val id = call.argument<Int>("id") ?: 0
                val title = call.argument<String>("title") ?: ""
                val url = call.argument<String>("url") ?: ""
                if (!call.hasArgument("id") || !call.hasArgument("title") || !call.hasArgument("url")) {
                    return result.error("add_electron_card error", lostArgumentMessage, "argument id or title or url is null")
                }
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        deviceManager.getConnectedDevice()?.queryOperateState(
                            2097152,
                            Pair(OperateFeature.ElectronCardOperate.OPERATE_ADD_ELECTRON_CARD, WatchElectronCardBean(id, title, url))
                        )
                        result.success(null)
                    }
            }

            "get_electron_card" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // This answer comes back as a WatchElectronCardInfoBean object, unlike the
                        // menstrual queries, which return plain lists.
                        val watchElectronCardInfoBean = deviceManager.getConnectedDevice()?.queryOperateState(
                            2097152,
                            Pair(OperateFeature.ElectronCardOperate.OPERATE_GET_ELECTRON_CARD, "")
                        )
                        LogUtil.warn("watchElectronCardInfoBean:$watchElectronCardInfoBean")
                        // The bean is rebuilt as nested maps and lists of plain values, because
                        // the channel's standard codec cannot encode custom classes.
                        if (watchElectronCardInfoBean is WatchElectronCardInfoBean) {
                            val map = mutableMapOf<String, Any?>()
                            map["count"] = watchElectronCardInfoBean.count
                            map["urlBytesLimit"] = watchElectronCardInfoBean.urlBytesLimit
                            val list = mutableListOf<Any?>()
                            watchElectronCardInfoBean.electronCardList.forEach {
                                val cardMap = mutableMapOf<String, Any?>()
                                cardMap["id"] = it.id
                                cardMap["title"] = it.title
                                cardMap["url"] = it.url
                                list.add(cardMap)
                            }
                            map["electronCardList"] = list
                            result.success(map)
                        }else {
                            // Reached both when no device is connected and when the device returns
                            // some other type.
                            result.error("get_electron_card", lostArgumentMessage, "watchElectronCardInfoBean no exist")
                        }
                    }
            }

            "watch_battery" -> {
                // Runs on the calling thread. An error is sent when there is no device, no battery
                // object or a null isLowPower; only the boolean itself is sent back.
                deviceManager.getConnectedDevice()?.getBattery()?.isLowPower?.let {
                    LogUtil.info("DeviceFlutterHandler#QUERY_WATCH_BATTERY，isLowPower: $it")
                    result.success(it)
                } ?: kotlin.run { result.error("watch_battery", "argument battery", "battery is null") }
            }

            "show_os_loading" -> {
                try {
                    // The activity is read from a static instance, so these loading-dialog cases
                    // act on whichever CustomFlutterActivity is current and do nothing when there
                    // is none.
                    val activity = CustomFlutterActivity.instance
                    if (activity != null) {
                        val progressDialog = activity.helper
                        if(progressDialog == null){
                            // When no dialog is cached, one is built and stored on the activity,
                            // then shown.
                            activity.helper = LoadingDialog(activity).apply { message = activity.getString(R.string.common_loading) }.create()
                            activity.helper?.show()
                        }else{
                            progressDialog.show()
                        }
                    }
                    // Replies 1 even when no activity exists and no dialog was shown; -1 appears
                    // only when an exception is thrown.
                    result.success(1);
                } catch (e: Exception) {
                    result.success(-1);
                }
            }

            "is_show_os_loading" -> {
                try {
                    val activity = CustomFlutterActivity.instance
                    // Three-way answer: null when there is no activity, false when the activity
                    // has no dialog yet, otherwise the dialog's isShowing.
                    var showing: Boolean? = null
                    if (activity != null) {
                        val progressDialog = activity.helper
                        showing = progressDialog?.isShowing ?: false
                    }
                    result.success(showing)
                } catch (e: Exception) {
                    // On an exception the reply is true, so the caller treats the dialog as
                    // showing.
                    result.success(true)
                }
            }
            "dismiss_os_loading" -> {
                try {
                    val activity = CustomFlutterActivity.instance
                    if (activity != null) {
                        val progressDialog = activity.helper
                        // Dismissing only hides the cached dialog; it stays in activity.helper and
                        // is shown again by the next show_os_loading.
                        progressDialog?.dismiss()
                    }
                    result.success(1)
                } catch (e: Exception) {
                    result.success(-1)
                }
            }

            "query_quick_reply_messages" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // A watch that answers no list (null, or a driver's Any() for a type it
                        // lacks) gets the error reply.
                        val mesList = deviceManager.getConnectedDevice()?.queryOperateState(23068672) as? List<*>
                        if (mesList != null) {
                            result.success(mesList)
                        }else{
                            result.error("mes_list", "mesList is null", "mesList=$mesList")
                        }
                    }
            }

            "query_max_messages_count" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // The same rule: anything but an Int gets the error reply.
                        val mesNum = deviceManager.getConnectedDevice()?.queryOperateState(8388608) as? Int
                        if (mesNum != null) {
                            result.success(mesNum)
                        }else{
                            result.error("mes_max_num", "mesNum is null", "mesNum=$mesNum")
                        }
                    }
            }

            "destroy_flutter_engine" -> {
                // This case only logs; nothing else is done for this method here.
                LogUtil.debug("DeviceFlutterHandler#DESTROY_FLUTTER_ENGINE")
            }

            "set_dial_layout" -> {
                info("set_dial_layout")
                // Unlike send_custom_watch_dial_file, which takes a map, the layout comes in as a
                // JSON string.
                if (!call.hasArgument("dial_layout")) {
                    return result.error("set_dial_layout error", lostArgumentMessage, "argument dial_layout")
                }
                val mapString = call.argument<String>("dial_layout")
                LogUtil.warn("mapString:$mapString")
                // Gson parses into a raw Map, so every JSON number becomes a Double:
                // {"height":466} gives 466.0. A null string makes fromJson return null, which
                // leads to the error reply.
                val map = gson.fromJson(mapString, Map::class.java) ?: return result.error("set_dial_layout error", lostArgumentMessage, "argument dial_layout")

                info("set_dial_layout map:$map")

                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // JSON object keys are always strings, so the key side of this cast holds;
                        // value types are left for setWatchDialLayout to deal with.
                        @Suppress("UNCHECKED_CAST")
                        setWatchDialLayout(map as Map<String, Any>, this@DeviceFlutterHandler, result)
                    }
            }

            "get_dial_layout" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // The cache is overwritten on every call, with null when no device is
                        // connected, so a later set_dial_background fetches the layout again.
                        dialLayoutBean =
                            deviceManager.getConnectedDevice()?.queryWatchDialLayout()
                        LogUtil.info("get_dial_layout mLayoutBean:$dialLayoutBean")
                        if (dialLayoutBean != null) {
                            val map: MutableMap<String, Any?> = mutableMapOf()
                            map["time_position"] = dialLayoutBean!!.timePosition
                            map["time_top_content"] = dialLayoutBean!!.timeTopContent
                            map["time_bottom_content"] = dialLayoutBean!!.timeBottomContent
                            map["text_color"] = dialLayoutBean!!.textColor
                            map["background_picture_md5"] =
                                dialLayoutBean!!.backgroundPictureMd5
                            map["height"] = dialLayoutBean!!.height
                            map["width"] = dialLayoutBean!!.width
                            map["thum_height"] = dialLayoutBean!!.thumHeight
                            map["thum_width"] = dialLayoutBean!!.thumWidth
                            // The reply is a JSON string built from the map, not the map itself,
                            // so Flutter must decode it. Keys use the snake_case names that
                            // Flutter expects.
                            result.success(gson.toJson(map))
                        } else {
                            result.error("get_dial_layout error", "param error", "argument layoutBean is null")
                        }
                    }
            }

            "set_contact" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // The coroutine scope itself is passed in together with the call, result
                        // and channel, so setContactUpload can start more work in it.
                        setContactUpload(this, call, result, this@DeviceFlutterHandler, methodChannel)
                    }
            }

            "get_dial_type_index" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // Sends the get sub-operation with a payload of 0, through the same
                        // operation code 1 that set_dial_type_index uses.
                        val dialEntity = deviceManager.getConnectedDevice()?.queryOperateState(
                            1,
                            Pair(OperateFeature.OperateType.OPERATE_GET_DIAL_TYPE_INDEX, 0)
                        )
                        if (dialEntity !is WatchDialEntity) {
                            // return@launch ends only this coroutine; the value of result.error is
                            // Unit and is discarded.
                            return@launch result.error("get_dial_type_index error", lostArgumentMessage, "argument watchDialEntity is null")
                        }
                        // Cached only after the type check, so the field never holds something
                        // other than a WatchDialEntity.
                        watchDialEntity = dialEntity
                        val map: MutableMap<String, Any?> = mutableMapOf()
                        map["dial_type"] = watchDialEntity!!.dialType
                        map["dial_index"] = watchDialEntity!!.dialIndex
                        LogUtil.info("get_dial_type_index, watchDialEntity = $watchDialEntity")
                        result.success(gson.toJson(map))
                    }
            }
            "get_watch_info" -> {
                // Runs on the calling thread. The reply is sent inside apply, and the elvis branch
                // runs only when there is no connected device.
                deviceManager.getConnectedDevice()?.apply {
                    val watchInfo: MutableMap<String, Any?> = mutableMapOf()
                    watchInfo["watch_pid"] = this.getPid()
                    watchInfo["watch_name"] = this.getDeviceName()
                    // The connected device must be a HealthDeviceClient for this cast to succeed;
                    // a null mac is sent as an empty string.
                    watchInfo["watch_mac"] = (this as HealthDeviceClient).mac ?: ""
                    watchInfo["watch_is_circle"] = this.isCircleDial()
                    result.success(watchInfo)
                    LogUtil.info("DeviceFlutterHandler#GET_WATCH_INFO, watchInfo = $watchInfo")
                } ?: kotlin.run {
                    result.error("get_watch_info error", "watch is not connected", "device is null")
                    LogUtil.info("DeviceFlutterHandler#GET_WATCH_INFO, error, watch is not connected")
                }
            }

            "contact_num" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // The as? cast turns a missing device or a non-Int answer into null, which
                        // leads to the error reply.
                        val contactNum = deviceManager.getConnectedDevice()
                            ?.queryOperateState(524288) as? Int
                        if (contactNum != null) {
                            result.success(contactNum)
                        }else{
                            result.error("contact_num", "argument contact_num", "get contact_num is null")
                        }
                    }
            }

            "get_mac" -> {
                (deviceManager.getConnectedDevice() as HealthDeviceClient?)?.mac?.let {
                    // The nullable cast lets a missing device reach the error branch, in the same
                    // way as a null mac.
                    result.success(it)
                } ?: kotlin.run { result.error("get_mac", "argument mac", "get mac is null") }
            }

            "get_pid" -> {
                // getPid is called on the calling thread, and a null pid is reported as an error.
                deviceManager.getConnectedDevice()?.getPid()?.let {
                    result.success(it)
                } ?: kotlin.run { result.error("get_pid", "argument get_pid", "get pid is null") }
            }

            "get_invalid_phonenumber_charregular" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        val regular = deviceManager.getConnectedDevice()?.getInvalidPhoneNumberCharRegular()
                        LogUtil.debug("DeviceFlutterHandler#GET_INVALID_PHONENUMBER_CHARREGULAR, regular:$regular")
                        // No type check here: with no connected device the reply is a success
                        // carrying null.
                        result.success(regular)
                    }

            }
            "send_quick_reply_messages_permission" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        sendQuickReplyMessagesPermission(call, this@DeviceFlutterHandler, result)
                    }
            }

            "send_quick_reply_messages" -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        sendQuickReplyMessages(call, this@DeviceFlutterHandler, result)
                    }
            }

            "send_custom_watch_dial_file" -> {
                LogUtil.info("DeviceFlutterHandler#send_custom_watch_dial_file")
                // Both keys must be present before the map itself is checked for null below.
                if (!call.hasArgument("dialLayout") || !call.hasArgument("filePath")) {
                    return result.error("send_custom_watch_dial_file error", lostArgumentMessage, "argument send_custom_watch_dial_file")
                }
                // The layout comes as a map decoded by the channel codec, not as JSON text as in
                // set_dial_layout.
                val map = call.argument<Map<*, *>>("dialLayout")
                if (map == null) {
                    return result.error("send_custom_watch_dial_file error", lostArgumentMessage, "argument send_custom_watch_dial_file")
                }
                LogUtil.info("DeviceFlutterHandler#send_custom_watch_dial_file map:$map")
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // The unchecked cast is not verified at run time, so a key that is not a
                        // String surfaces only when sendCustomWatchDialFile reads the map.
                        sendCustomWatchDialFile(map as Map<String, Any>, call, this@DeviceFlutterHandler, result, methodChannel)
                    }
            }
            "send_abort_custom_watch_dial" -> {
                LogUtil.info("DeviceFlutterHandler#SEND_ABORT_CUSTOM_WATCH_DIAL")
                // Aborting is requested on the calling thread, and success is sent as soon as the
                // request is made.
                deviceManager.getConnectedDevice()?.apply {
                    this.abortTransCustomDial()
                    result.success(null)
                } ?: kotlin.run { result.error("send_abort_custom_watch_dial error", "watch is not connected", "device is null") }
            }

            "get_support_switch_dial" -> {
                // A null here means no connected device, and that is reported as a missing
                // argument.
                val isSupportSwitchDial = deviceManager.getConnectedDevice()?.isSupportSwitchDial()
                if (isSupportSwitchDial == null) {
                    result.error("get_support_switch_dial error", lostArgumentMessage, "argument support")
                    return
                }
                result.success(isSupportSwitchDial)
            }

            "show_cloud_dial_id" -> {
                // Replies with the global test-mode flag and does not touch the device.
                result.success(Contants.isTestMode)
            }

            "set_dial_background" -> {
                if (!call.hasArgument("dial_background_path")) {
                    // The error code here reads set_dial_layout, while the null-value error below
                    // reads set_dial_background.
                    return result.error("set_dial_layout error", lostArgumentMessage, "argument dial_layout")
                }
                val dialBackgroundPath = call.argument<String>("dial_background_path") ?: return result.error("set_dial_background error", lostArgumentMessage, "argument dial_background_path is null")
                // The suffix check is case-sensitive: "bg.gif" takes the dynamic path, while
                // "bg.GIF" and "bg.png" are decoded as still images.
                val isDynamicDial =dialBackgroundPath.endsWith(".gif")
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // The cache from get_dial_layout is reused when present; otherwise the
                        // layout is queried once and stored for later calls.
                        if (dialLayoutBean == null) {
                            dialLayoutBean =
                                deviceManager.getConnectedDevice()?.queryWatchDialLayout()
                        }
                        // Copied to a local val so that it smart-casts to non-null; the field is a
                        // var and could change in between.
                        val layoutBean = dialLayoutBean
                        if (layoutBean != null) {
                            LogUtil.info("set_dial_background, isDynamicDial:${isDynamicDial}, path:${dialBackgroundPath}")
                            if (!isDynamicDial) {
                                // RGB_565 uses two bytes per pixel and drops alpha, so a
                                // transparent area in the image loses its transparency.
                                val options = BitmapFactory.Options().apply {
                                    inPreferredConfig = Bitmap.Config.RGB_565
                                }
                                val bitmap = BitmapFactory.decodeFile(dialBackgroundPath, options)
                                // The image is scaled to the watch's dial size taken from the
                                // layout, for example 466 by 466.
                                val scaleBitmap = ToolsUtil.scaleBitmap(layoutBean.width, layoutBean.height, bitmap)
                                // A thumbnail is made from the scaled bitmap only when thumWidth
                                // is non-zero; with thumWidth 0 the bean gets a null thumbnail.
                                val watchDialBackgroundBean = WatchDialBackgroundBean(scaleBitmap,
                                    if (layoutBean.thumWidth != 0) {
                                        ToolsUtil.scaleBitmap(layoutBean.thumWidth,
                                            layoutBean.thumHeight,
                                            scaleBitmap)
                                    } else {
                                        null
                                    }
                                )
                                deviceManager.getConnectedDevice()?.sendWatchDialBackgroundInfo(watchDialBackgroundBean)
                            } else {
                                // For a GIF, the original file goes to the target together with
                                // the first frame that Glide decodes.
                                val backgroundFile = File(dialBackgroundPath)
                                // Glide loads one bitmap, the frame at time 0, and gives it to
                                // DialBackgroundTarget, which receives this handler as well.
                                Glide.with(context)
                                    .asBitmap()
                                    .load(dialBackgroundPath)
                                    .apply(RequestOptions().frame(0))
                                    .into(DialBackgroundTarget(backgroundFile, this@DeviceFlutterHandler))
                            }
                            // Success is sent once sending has started, before any transfer
                            // progress arrives.
                            result.success(null)
                            // collect suspends this coroutine for as long as the progress flow
                            // runs, passing each value to forwardDialUploadEntity with the
                            // channel.
                            deviceManager.getConnectDeviceDialTransProgressFlow()
                                .collect { forwardDialUploadEntity(it, methodChannel) }
                        } else {
                            result.error("set_dial_background error", "param error", "argument layoutBean is null")
                        }
                    }
            }

            "cancel_dial_background" -> {
                // Replies success at once, even when no device is connected and nothing was
                // aborted.
                deviceManager.getConnectedDevice()?.abortSendWatchDialBackgroundInfo()
                result.success(null)
            }
            else -> {}
        }
    }

}
