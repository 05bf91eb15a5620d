/*
 * Sets, reads and receives health reminder schedules (type, start and end time, interval and
 * on/off status) as 20-byte packets. Outgoing packets get a checksum from ByteUtil before sending.
 * Incoming ones are parsed in handler, which switches on bytes 1 and 2 and hands one small
 * Runnable notifier to a per result. The listener given with each incoming packet replaces the
 * stored one, even when it is null. The notifiers read the stored listener only when they run, so
 * a later null can silence results still waiting.
 */
package app.device5

import com.evmero.protocol.BaseCommandHandler
import com.evmero.protocol.listener.IHealthRemindListener
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.model.datas.HealthRemind
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.enums.HealthRemindType
import util.ByteUtil
import ble.BleDevice
import callback.ResponseCallback
import java.util.Objects

/**
 * 定时测量逻辑
 */
class HealthRemindHandler : BaseCommandHandler() {
    var healthRemindListener: IHealthRemindListener? = null
    override fun setHealthRemind(
        healthRemind: HealthRemind,
        client: BleDevice,
        mac: String,
        callback: ResponseCallback?,
    ) {
        super.setHealthRemind(healthRemind, client, mac, callback)
        val bl = ByteArray(20)
        bl[0] = -25
        bl[1] = 0x01// 01 设置 02 读取  03 主动上报
        // Layout: byte 2 type flag, bytes 3 to 4 start hour and minute, bytes 5 to 6 end hour and
        // minute, byte 7 interval, byte 8 status.
        bl[2] = healthRemind.remindType.flag
        bl[3] = healthRemind.startTime.hour.toByte()
        bl[4] = healthRemind.startTime.minute.toByte()
        bl[5] = healthRemind.endTime.hour.toByte()
        bl[6] = healthRemind.endTime.minute.toByte()
        // toByte keeps only the low 8 bits, so an interval of 300 is sent as 44; values 128 to 255
        // fit, and the reply parsing masks them back.
        bl[7] = healthRemind.interval.toByte()
        bl[8] = if (healthRemind.status) 0x01.toByte() else 0x00.toByte()
        ByteUtil.addChecksum(bl)
        send(bl, client, mac, callback)
    }

    override fun readHealthRemind(
        type: HealthRemindType,
        client: BleDevice,
        mac: String,
        callback: ResponseCallback?,
    ) {
        super.readHealthRemind(type, client, mac, callback)
        val bl = ByteArray(20)
        bl[0] = -25
        bl[1] = 0x02
        // Only the mode and type flag are set; the other bytes stay zero apart from whatever
        // addChecksum writes.
        bl[2] = type.flag
        ByteUtil.addChecksum(bl)
        send(bl, client, mac, callback)
    }

    /**
     * 分别对应设置、读取、主动上报，其中设置和上报的成功失败分别对应不同数字
     */
    override fun handler(value: ByteArray?, listener: IListener?) {
        super.handler(value, listener)
        // The listener must be an IHealthRemindListener or null; any other type makes this cast
        // throw before value is checked.
        healthRemindListener = listener as IHealthRemindListener?
        if (value == null) return
        var data: HealthRemind? = null
        val data1 = value[1]
        // Mode values other than 0x00 to 0x03 produce no callback, and within each mode only
        // results 0x00 and 0x01 are handled.
        when (data1) {
            0x00.toByte() -> {
                val runnable = Runnable { healthRemindListener?.functionNotSupport() }
                a(runnable)
            }
            /* 设置成功或者失败的状态码返回，
                 * value[2]:表示设置成功还是失败
                 * value[3]:表示是哪一类型的设置
                 */
            0x01.toByte() ->
                when (value[2]) {
                    0x00.toByte() -> {
                        // A failure reply carries only the type in byte 3, so that is all
                        // onHealthRemindSettingFailed receives.
                        val remindType = HealthRemindType.getHealthRemindTypeByFlag(value[3])
                        Objects.toString(remindType)
                        a(SettingFailedNotifier(remindType, this))
                    }
                    // A success reply echoes the full schedule: bytes 4 to 5 start, 6 to 7 end, 8
                    // interval and 9 status, the same fields that read and report replies carry.
                    0x01.toByte() -> {
                        val remindType = HealthRemindType.getHealthRemindTypeByFlag(value[3])
                        val startTime = TimeData(value[4].toInt(), value[5].toInt())
                        val endTime = TimeData(value[6].toInt(), value[7].toInt())
                        // Bytes are signed, so the interval byte is masked to read 0xC8 as 200, not
                        // -56.
                        data = HealthRemind(remindType, startTime, endTime, value[8].toInt() and 0xFF, value[9].toInt() == 0x01)
                        data.toString()
                        a(SettingSuccessNotifier(data, this))
                    }
                }

            0x02.toByte() ->
                //读取的返回
                when (value[2]) {
                    0x00.toByte() -> a { healthRemindListener?.onHealthRemindReadFailed() }

                    0x01.toByte() -> {
                        val remindType = HealthRemindType.getHealthRemindTypeByFlag(value[3])
                        val startTime = TimeData(value[4].toInt(), value[5].toInt())
                        val endTime = TimeData(value[6].toInt(), value[7].toInt())
                        data = HealthRemind(remindType, startTime, endTime, value[8].toInt() and 0xFF, value[9].toInt() == 0x01)
                        // Each packet holds one record; byte 10 equal to byte 11, e.g. 3 and 3,
                        // marks the record after which reading is complete.
                        val isLastRecord: Boolean = if (value[10] == value[11]) {
                            true
                        } else {
                            false
                        }
                        data.toString()
                        a(ReadRemindNotifier(data, isLastRecord, this))
                    }
                }

            0x03.toByte() ->
                // 主动上报的返回
                when (value[2]) {
                    0x00.toByte() -> a { healthRemindListener?.onHealthRemindReportFailed() }

                    0x01.toByte() -> {
                        val remindType = HealthRemindType.getHealthRemindTypeByFlag(value[3])
                        val startTime = TimeData(value[4].toInt(), value[5].toInt())
                        val endTime = TimeData(value[6].toInt(), value[7].toInt())
                        data = HealthRemind(remindType, startTime, endTime, value[8].toInt() and 0xFF, value[9].toInt() == 0x01)
                        data.toString()
                        a(ReportNotifier(data, this))
                    }
                }
        }
    }

    /**
     * Each notifier reads owner.healthRemindListener when it runs, not when it is created.
     */
    private class SettingFailedNotifier(val type: HealthRemindType, val owner: HealthRemindHandler) : Runnable {
        override fun run() {
            owner.healthRemindListener?.onHealthRemindSettingFailed(type)
        }
    }

    private class SettingSuccessNotifier(val remind: HealthRemind, val owner: HealthRemindHandler) : Runnable {
        override fun run() {
            owner.healthRemindListener?.onHealthRemindSettingSuccess(remind)
        }
    }

    private class ReadRemindNotifier(val remind: HealthRemind, val isLastPacket: Boolean, val owner: HealthRemindHandler) : Runnable {
        override fun run() {
            // onHealthRemindRead comes before onHealthRemindReadingComplete, so the listener
            // already has the last record when it is told reading is over.
            owner.healthRemindListener?.let {
                it.onHealthRemindRead(remind)

                if (isLastPacket) it.onHealthRemindReadingComplete()
            }
        }
    }

    private class ReportNotifier(val remind: HealthRemind, val owner: HealthRemindHandler) : Runnable {
        override fun run() {
            owner.healthRemindListener?.onHealthRemindReport(remind)
        }
    }
}
