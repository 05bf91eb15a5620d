/*
 * Keeps one persisted record of unexplained Bluetooth disconnects for the classic connection,
 * stored as JSON under a single DataStore key, and uses it to decide whether reconnecting should
 * go on. getDeviceUnpairCount loads the record, or creates and saves a new one. isContinuePaired
 * builds on it: it compares the count, increments it and writes the record back.
 * clearIgnoreReconnectTimes empties the key, so the next read starts a new record.
 */
package com.transsion.common.device

import android.app.Application
import app.ApplicationHolder
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil

object BtUnpairedManager {
    private val gson = Gson()

    val mContext: Application get() = ApplicationHolder.sApplication

    suspend fun getDeviceUnpairCount(mac: String): DeviceUnpairedCountEntity {
        val json = DataStoreUtil.output(
            mContext,
            "classic_bluetooth_unpaired_count",
            ""
        )
        var recordDeviceUnpairedCountEntity = gson.fromJson(json, DeviceUnpairedCountEntity::class.java)
        // Only one MAC is tracked at a time. A record for a different device is replaced by a
        // fresh one and written back, so switching devices resets the count. An empty stored
        // string makes Gson return null, which also leads to a new record.
        if (recordDeviceUnpairedCountEntity == null || recordDeviceUnpairedCountEntity.mac != mac) {
            recordDeviceUnpairedCountEntity = DeviceUnpairedCountEntity(mac)
            val jsonEntity = gson.toJson(recordDeviceUnpairedCountEntity)
            DataStoreUtil.input(
                mContext,
                "classic_bluetooth_unpaired_count",
                jsonEntity
            )
        }
        return recordDeviceUnpairedCountEntity
    }

    //用于判断不明原因蓝牙断开，是否要重连，超过三次不再连接
    suspend fun isContinuePaired(mac: String): Boolean {
        val recordDeviceUnpairedCountEntity = getDeviceUnpairCount(mac)
        // The decision uses the count from before this call's increment. With a stored count of 2
        // the result is true and 3 is saved, so the following call returns false.
        val continueUnpair = recordDeviceUnpairedCountEntity.count < 3
        LogUtil.e("BtUnpairedManager, isContinuePaired() isContinue: $continueUnpair, count: ${recordDeviceUnpairedCountEntity.count}")
        recordDeviceUnpairedCountEntity.count++
        val jsonEntity = gson.toJson(recordDeviceUnpairedCountEntity)
        // The incremented record is saved even after the limit is reached, so the count keeps
        // growing until clearIgnoreReconnectTimes empties the key.
        DataStoreUtil.input(
            mContext,
            "classic_bluetooth_unpaired_count",
            jsonEntity
        )
        return continueUnpair
    }

    /**
     * Forgets the stored count, so the next unexplained disconnect starts counting from zero.
     */
    suspend fun clearIgnoreReconnectTimes() {
        DataStoreUtil.input(mContext, "classic_bluetooth_unpaired_count", "")
    }
}
