/*
 * Builds DeviceContactEntity objects from the Flutter "contact_list" argument, acknowledges the
 * call at once, then starts the device upload. A coroutine launched in scope collects
 * connectedDeviceUploadContactFlow and relays each value on "contact_process". That collector is
 * launched before the upload request is made through queryOperateState.
 */
package com.transsion.module.device.flutter

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * 设置（上传）通讯录到设备
 * @param call [MethodCall]
 * @param result [MethodChannel.Result]
 */
internal suspend fun setContactUpload(
    scope: CoroutineScope,
    call: MethodCall,
    result: MethodChannel.Result,
    handler: DeviceFlutterHandler,
    channel: MethodChannel
) {
    if (!call.hasArgument("contact_list")) {
        result.error(
            "set_contact error",
            handler.lostArgumentMessage,
            "argument contact_list is null"
        )
        return
    }
    // If the key exists but maps to null, the function returns here without answering result.
    val contactList = call.argument<List<Map<String, Any>>>("contact_list") ?: return
    val allContact = ArrayList<DeviceContactEntity>()
    contactList.forEachIndexed { _, itemRow ->
        val id = itemRow["id"] as Int
        val name = itemRow["name"] as String
        // Spaces, '#' and '*' are removed, so "+86 12#3*4" becomes "+861234".
        val number = (itemRow["number"] as String).replace(" ", "")
            .replace("#", "")
            .replace("*", "")
        // A missing avatar becomes an empty byte list.
        val avatar = itemRow["avatar"] as List<Byte>? ?: ArrayList()
        val deviceContactEntity =
            DeviceContactEntity(
                id,
                name,
                number,
                avatar,
            )
        allContact.add(deviceContactEntity)
    }
    LogUtil.info("contact# start upload contact")
    // Success is returned before uploading starts; further progress arrives through channel calls.
    result.success(null)
    // Declared first as null so the launched block can reference its own job and cancel it.
    var job: Job? = null
    job = scope.launch {
        handler.deviceManager.connectedDeviceUploadContactFlow.collectLatest {
            LogUtil.info("upload contact process:${it.process}")
            withContext(Dispatchers.Main) { channel.invokeMethod("contact_process", it.process) }
            // Stop listening once the upload has finished
            if (it.process == 100) {
                job?.cancel()
            }
        }
    }

    handler.deviceManager.getConnectedDevice()
        ?.queryOperateState(1048576, Pair("", allContact))
}
