/*
 * Handles language, watch-face and no-disturb replies. The two untyped constructor values,
 * argument and callback, change meaning per callback. For language, argument is a language String
 * and callback maps it to a command Int. For the watch face, callback looks up a dial by index and
 * argument is a Ref to the Job to cancel. For period time, argument is a Ref that receives the
 * no-disturb entity and callback is the Job Ref.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo
import com.caltenex.ble.conn.callback.CRPDeviceLanguageCallback
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback
import com.caltenex.ble.conn.listener.CRPDisplayWatchFaceListener
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CrpWatchSettingCallback(
    private val connection: CrpWatchConnection,
    private val argument: Any,
    private val callback: Any,
) :
    CRPDevicePeriodTimeCallback,
    CRPDeviceLanguageCallback,
    CRPDisplayWatchFaceListener {

    override fun onDeviceLanguage(i: Int, languages: IntArray?) {
        @Suppress("UNCHECKED_CAST")
        val mapLanguageToCmd = callback as (String) -> Int
        val language = argument as String
        // Stored before the null check below, so a null array is still saved even though the log
        // line then throws.
        connection.supportedLanguages = languages
        // toByte keeps only the low 8 bits of the mapped value, so 300 would be sent as 44.
        val convertLanguage = mapLanguageToCmd(language).toByte()
        // A null languages array throws here, and sendDeviceLanguage is never reached.
        LogUtil.debug("queryDeviceLanguage  $i,${languages!!.size} set Language $convertLanguage")
        connection.bleConnection?.sendDeviceLanguage(convertLanguage)
    }

    override fun onDisplayWatchFace(i: Int) {
        @Suppress("UNCHECKED_CAST")
        val queryDialCallback = callback as (Int) -> WatchDialEntity?
        val watchDial = queryDialCallback(i)
        @Suppress("UNCHECKED_CAST")
        val dialJobRef =
            argument as Ref.ObjectRef<Job?>
        // This replaces any earlier dial, even with null when the lookup finds nothing.
        connection.watchDial = watchDial
        LogUtil.info("dial# queryDisplayWatchFaceIndex:$i")
        connection.watchDial?.let { dial ->
            dial.isNeedToSendFlow = false
            connection.deviceManagerSpi?.sendSelectDial(connection.watchDial!!)
        }
        // The Job is cancelled whether or not a dial was found.
        dialJobRef.element?.cancel()
    }

    override fun onPeriodTime(type: Int, crpPeriodTimeInfo: CRPPeriodTimeInfo) {
        @Suppress("UNCHECKED_CAST")
        val noDisturbEntityRef =
            argument as Ref.ObjectRef<DeviceNoDisturbEntity?>
        @Suppress("UNCHECKED_CAST")
        val noDisturbJobRef =
            callback as Ref.ObjectRef<Job?>
        LogUtil.verbose("${connection.logTag}, crpPeriodTimeInfo = " + crpPeriodTimeInfo.getStartHour() + ", " + crpPeriodTimeInfo.getStartMinute() + ", " + crpPeriodTimeInfo.getEndHour() + ", " + crpPeriodTimeInfo.getEndMinute())
        // Only type 1 builds and sends an entity. Any other type leaves noDisturbEntityRef
        // unchanged but still cancels the Job below.
        if (type == 1) {
            noDisturbEntityRef.element = DeviceNoDisturbEntity(crpPeriodTimeInfo.getStartHour(), crpPeriodTimeInfo.getStartMinute(), crpPeriodTimeInfo.getEndHour(), crpPeriodTimeInfo.getEndMinute())
            // The element was assigned on the line above, so the non-null assertion reads the new
            // entity.
            connection.deviceManagerSpi?.sendNoDisturbFlow(noDisturbEntityRef.element!!)
        }
        noDisturbJobRef.element?.cancel()
    }
}
