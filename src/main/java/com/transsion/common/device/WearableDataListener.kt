/*
 * Handles sport, alarm and contact callbacks from the wearable link SDK for one device. Sport
 * records become WatchSportListEntity rows tagged with the device's classic MAC and name, and they
 * are saved through CommonDeviceDataRepo after syncJob is notified. Each successful contact save
 * is turned into a percentage of device.contacts and sent to deviceManager2. Alarm changes and
 * failed saves are only logged.
 */
package com.transsion.common.device

import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity
import com.transsion.wearablelinksdk.bean.WatchAlarmBean
import com.transsion.wearablelinksdk.bean.WatchSportBean
import com.transsion.wearablelinksdk.listener.OnAlarmChangedListener
import com.transsion.wearablelinksdk.listener.OnContactsListener
import com.transsion.wearablelinksdk.listener.OnSportDataListener

internal class WearableDataListener(private val device: BaseWearableDevice) :
    OnSportDataListener, OnAlarmChangedListener, OnContactsListener {

    override fun onAlarmChanged(alarm: WatchAlarmBean) {
        device.log("onAlarmChanged $alarm")
    }

    override fun onSavedFail(id: Int) {
        device.log("contact onSavedFail=$id")
    }

    override fun onSavedSuccess(id: Int) {
        device.log("contact onSavedSuccess=$id")
        // Without a MAC address, the success is logged but no progress is reported.
        val mac = device.macAddress ?: return
        // The id is treated as a zero-based index. With 4 contacts, id 1 gives (2 / 4) * 100 = 50.
        // The float division keeps 2/4 from truncating to 0.
        val progress = (((id + 1).toFloat() / device.contacts.size) * 100).toInt()
        val state = DeviceUploadContactProcessEntity(mac, progress)
        device.deviceManager2.sendContactUploadState(state)
    }

    override fun onSportData(sportData: List<WatchSportBean>) {
        device.log("onSportData,$sportData")
        // syncJob is ticked once per batch, before any record is saved, even when the list is
        // empty.
        device.syncJob?.tick()
        sportData.forEach {
            val item = WatchSportListEntity(
                it.startTime,
                it.endTime,
                it.validTime,
                it.type,
                it.steps,
                it.distance,
                it.calories,
                it.heartRateList,
                device.classicMac,
                device.getDeviceName(),
                it.gap
            )
            // return@forEach skips only this record. A record with a negative type is not saved,
            // and the rest of the batch continues.
            if (item.type < 0) return@forEach
            // Persists the record on a background coroutine
            CommonDeviceDataRepo.saveSportData(item, device.classicMac)
        }
    }
}
