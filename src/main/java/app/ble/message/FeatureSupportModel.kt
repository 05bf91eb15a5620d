/*
 * Decodes a seven-byte capability bitmap into read-only flags and one small count, all assigned
 * once in the init block. Bit b of byte i (bit 0 being the least significant) feeds one flag,
 * walking bytes 0 to 6 and bits 0 to 7 in order. The exception is the upper four bits of byte 4,
 * which form alarmClockMaxNum instead of flags. Lists shorter than seven bytes are rejected with
 * an exception before any field is set, and bytes past index 6 are ignored. toString renders every
 * value as name=value pairs, mostly two per line.
 */
package app.ble.message

/**
 * 表示设备支持的功能模型类
 * 用于解析字节数据中包含的设备功能支持位信息
 */
class FeatureSupportModel(data: List<Byte>) {

    /* 以下为各功能支持状态字段 */
    val isSupportReadModel: Boolean
    /**
     * Together with isSupportReadModel above, these eight fields are bits 0 to 7 of byte 0. The
     * groups starting at isSupportTurnScreenOnOff, isSupportSetWeatherData and
     * isSupportSetRaiseWristScreenOn follow the same pattern for bytes 1, 2 and 3, each read from
     * bit 0 upward.
     */
    val isSupportReadVersion: Boolean
    val isSupportReadBattery: Boolean
    val isSupportReadStep: Boolean
    val isSupportReadSports: Boolean
    val isSupportReadHeartRate: Boolean
    val isSupportReadSettings: Boolean
    val isSupportReadSleep: Boolean

    val isSupportTurnScreenOnOff: Boolean
    val isSupportCloseFindPhone: Boolean
    val isSupportTakePicture: Boolean
    val isSupportExitTakePicture: Boolean
    val isSupportAddContacter: Boolean
    val isSupportDeleteContacter: Boolean
    val isSupportSetFemalePhysiologyPeriod: Boolean
    val isSupportSetMeteorologicalData: Boolean

    val isSupportSetWeatherData: Boolean
    val isSupportSetSportTarget: Boolean
    val isSupportSetUnit: Boolean
    val isSupportSetGesture: Boolean
    val isSupportSetRemindMode: Boolean
    val isSupportSetTime: Boolean
    val isSupportSetLanguage: Boolean
    val isSupportSetHeartRateDetect: Boolean

    val isSupportSetRaiseWristScreenOn: Boolean
    val isSupportFindDevice: Boolean
    val isSupportSendAPPRemind: Boolean
    val isSupportSendCallRemind: Boolean
    val isSupportPhoneReject: Boolean
    val isSupportSetDoNotDisturb: Boolean
    val isSupportSetUserInfo: Boolean
    val isSupportSetDrinkRemind: Boolean

    val isSupportSetSedentaryRemind: Boolean
    val isSupportSetWatchDesktop: Boolean
    val isSupportReadBatteryStatus: Boolean
    val isSupportSetAlarmClock: Boolean
    /**
     * Not a flag: this is the high nibble of byte 4, so it ranges from 0 to 15.
     */
    val alarmClockMaxNum: Int
    /**
     * Although declared beside the byte-4 fields, this flag and the next two are read from byte 5,
     * bits 0 to 2. The init block, not the declaration order, defines the byte layout.
     */
    val isSupportRealtimeReportHeartRate: Boolean
    val isSupportReportExecuteFail: Boolean
    val isSupportFindPhone: Boolean

    /**
     * Byte 5 bits 3 to 7 feed the next five flags, while the sixth flag in this group comes from
     * byte 6 bit 0.
     */
    val isSupportReadBloodPressure: Boolean
    val isSupportReadBloodOxygenSaturation: Boolean
    val isSupportSetBloodPressureDetect: Boolean
    val isSupportSetBloodOxygenSaturationDetect: Boolean
    val isSupportRealtimeReportBloodPressure: Boolean
    val isSupportRealtimeReportBloodOxygenSaturation: Boolean

    /**
     * These seven flags take byte 6, bits 1 through 7 in order.
     */
    val isSupportDial: Boolean
    val isSupportReadWatchDesktop: Boolean
    val isSupportRestoreFactory: Boolean
    val isSupportSetBackgroundPicture: Boolean
    val isSupportGetContinueSendInfo: Boolean
    val isSupportGetContactorInfo: Boolean
    val isSupportGetMaxMtu: Boolean

    init {
        // 检查数据长度是否足够
        if (data.size < 7) {
            // Thrown for an empty list or any list of 1 to 6 bytes, so a constructed instance
            // always has every field assigned and no caller ever sees a partially filled model.
            throw IndexOutOfBoundsException("FeatureSupportModel need 7 Byte")
        } else {
            // 解析第一组数据字节（第0项）
            isSupportReadModel = (data[0].toInt() and 0x01).toByte().toInt() ushr 0 != 0
            isSupportReadVersion = (data[0].toInt() and 0x02).toByte().toInt() ushr 1 != 0
            isSupportReadBattery = (data[0].toInt() and 0x04).toByte().toInt() ushr 2 != 0
            isSupportReadStep = (data[0].toInt() and 0x08).toByte().toInt() ushr 3 != 0
            isSupportReadSports = (data[0].toInt() and 0x10).toByte().toInt() ushr 4 != 0
            isSupportReadHeartRate = (data[0].toInt() and 0x20).toByte().toInt() ushr 5 != 0
            isSupportReadSettings = (data[0].toInt() and 0x40).toByte().toInt() ushr 6 != 0
            // For mask 0x80 the toByte step turns 128 into -128, which sign-extends to 0xFFFFFF80.
            // ushr 7 then yields 0x1FFFFFF rather than 1, but the result is still non-zero, so the
            // flag is true exactly when bit 7 is set.
            isSupportReadSleep = (data[0].toInt() and 0x80).toByte().toInt() ushr 7 != 0

            // 解析第二组数据字节（第1项）
            isSupportTurnScreenOnOff = (data[1].toInt() and 0x01).toByte().toInt() ushr 0 != 0
            isSupportCloseFindPhone = (data[1].toInt() and 0x02).toByte().toInt() ushr 1 != 0
            isSupportTakePicture = (data[1].toInt() and 0x04).toByte().toInt() ushr 2 != 0
            isSupportExitTakePicture = (data[1].toInt() and 0x08).toByte().toInt() ushr 3 != 0
            isSupportAddContacter = (data[1].toInt() and 0x10).toByte().toInt() ushr 4 != 0
            isSupportDeleteContacter = (data[1].toInt() and 0x20).toByte().toInt() ushr 5 != 0
            isSupportSetFemalePhysiologyPeriod = (data[1].toInt() and 0x40).toByte().toInt() ushr 6 != 0
            isSupportSetMeteorologicalData = (data[1].toInt() and 0x80).toByte().toInt() ushr 7 != 0

            // 解析第三组数据字节（第2项）
            isSupportSetWeatherData = (data[2].toInt() and 0x01).toByte().toInt() ushr 0 != 0
            isSupportSetSportTarget = (data[2].toInt() and 0x02).toByte().toInt() ushr 1 != 0
            isSupportSetUnit = (data[2].toInt() and 0x04).toByte().toInt() ushr 2 != 0
            isSupportSetGesture = (data[2].toInt() and 0x08).toByte().toInt() ushr 3 != 0
            isSupportSetRemindMode = (data[2].toInt() and 0x10).toByte().toInt() ushr 4 != 0
            isSupportSetTime = (data[2].toInt() and 0x20).toByte().toInt() ushr 5 != 0
            isSupportSetLanguage = (data[2].toInt() and 0x40).toByte().toInt() ushr 6 != 0
            isSupportSetHeartRateDetect = (data[2].toInt() and 0x80).toByte().toInt() ushr 7 != 0

            // 解析第四组数据字节（第3项）
            isSupportSetRaiseWristScreenOn = (data[3].toInt() and 0x01).toByte().toInt() ushr 0 != 0
            isSupportFindDevice = (data[3].toInt() and 0x02).toByte().toInt() ushr 1 != 0
            isSupportSendAPPRemind = (data[3].toInt() and 0x04).toByte().toInt() ushr 2 != 0
            isSupportSendCallRemind = (data[3].toInt() and 0x08).toByte().toInt() ushr 3 != 0
            isSupportPhoneReject = (data[3].toInt() and 0x10).toByte().toInt() ushr 4 != 0
            isSupportSetDoNotDisturb = (data[3].toInt() and 0x20).toByte().toInt() ushr 5 != 0
            isSupportSetUserInfo = (data[3].toInt() and 0x40).toByte().toInt() ushr 6 != 0
            isSupportSetDrinkRemind = (data[3].toInt() and 0x80).toByte().toInt() ushr 7 != 0

            // 解析第五组数据字节（第4项）
            isSupportSetSedentaryRemind = (data[4].toInt() and 0x01).toByte().toInt() ushr 0 != 0
            isSupportSetWatchDesktop = (data[4].toInt() and 0x02).toByte().toInt() ushr 1 != 0
            isSupportReadBatteryStatus = (data[4].toInt() and 0x04).toByte().toInt() ushr 2 != 0
            isSupportSetAlarmClock = (data[4].toInt() and 0x08).toByte().toInt() ushr 3 != 0
            // Masking with 0xFF before the shift strips the sign extension of bytes above 0x7F, so
            // the count stays between 0 and 15. Example: byte 0xA8 (-88 as a Byte) gives 168 ushr
            // 4 = 10, and its bit 3 also sets isSupportSetAlarmClock above.
            alarmClockMaxNum = (data[4].toInt() and 0xFF) ushr 4

            // 解析第六组数据字节（第5项）
            isSupportRealtimeReportHeartRate = (data[5].toInt() and 0x01).toByte().toInt() ushr 0 != 0
            isSupportReportExecuteFail = (data[5].toInt() and 0x02).toByte().toInt() ushr 1 != 0
            isSupportFindPhone = (data[5].toInt() and 0x04).toByte().toInt() ushr 2 != 0
            isSupportReadBloodPressure = (data[5].toInt() and 0x08).toByte().toInt() ushr 3 != 0
            isSupportReadBloodOxygenSaturation = (data[5].toInt() and 0x10).toByte().toInt() ushr 4 != 0
            isSupportSetBloodPressureDetect = (data[5].toInt() and 0x20).toByte().toInt() ushr 5 != 0
            isSupportSetBloodOxygenSaturationDetect = (data[5].toInt() and 0x40).toByte().toInt() ushr 6 != 0
            isSupportRealtimeReportBloodPressure = (data[5].toInt() and 0x80).toByte().toInt() ushr 7 != 0

            // 解析第七组数据字节（第6项）
            isSupportRealtimeReportBloodOxygenSaturation = (data[6].toInt() and 0x01).toByte().toInt() ushr 0 != 0
            isSupportDial = (data[6].toInt() and 0x02).toByte().toInt() ushr 1 != 0
            isSupportReadWatchDesktop = (data[6].toInt() and 0x04).toByte().toInt() ushr 2 != 0
            isSupportRestoreFactory = (data[6].toInt() and 0x08).toByte().toInt() ushr 3 != 0
            isSupportSetBackgroundPicture = (data[6].toInt() and 0x10).toByte().toInt() ushr 4 != 0
            isSupportGetContinueSendInfo = (data[6].toInt() and 0x20).toByte().toInt() ushr 5 != 0
            isSupportGetContactorInfo = (data[6].toInt() and 0x40).toByte().toInt() ushr 6 != 0
            // Byte 6 is the last byte read, so any further bytes in data have no effect on the
            // model.
            isSupportGetMaxMtu = (data[6].toInt() and 0x80).toByte().toInt() ushr 7 != 0
        }
    }

    /**
     * 重写toString方法，将所有功能支持状态格式化为字符串输出
     */
    override fun toString(): String {
        // Builds one string by appending pairs roughly in field-declaration order, mostly two per
        // line separated by newline characters, then ends with a single ')' after the last pair.
        return StringBuilder().apply {
            append("FeatureSupportInfo(isSupportReadModel=$isSupportReadModel, isSupportReadVersion=$isSupportReadVersion, \n")
            append("isSupportReadBattery=$isSupportReadBattery, isSupportReadStep=$isSupportReadStep \n")
            append("isSupportReadSports=$isSupportReadSports, isSupportReadHeartRate=$isSupportReadHeartRate \n")
            append("isSupportReadSettings=$isSupportReadSettings, isSupportReadSleep=$isSupportReadSleep \n")

            append("isSupportTurnScreenOnOff=$isSupportTurnScreenOnOff, isSupportCloseFindPhone=$isSupportCloseFindPhone \n")
            append("isSupportTakePicture=$isSupportTakePicture, isSupportExitTakePicture=$isSupportExitTakePicture \n")
            append("isSupportAddContacter=$isSupportAddContacter, isSupportDeleteContacter=$isSupportDeleteContacter \n")
            append("isSupportSetFemalePhysiologyPeriod=$isSupportSetFemalePhysiologyPeriod, isSupportSetMeteorologicalData=$isSupportSetMeteorologicalData \n")

            append("isSupportSetWeatherData=$isSupportSetWeatherData, isSupportSetSportTarget=$isSupportSetSportTarget \n")
            append("isSupportSetUnit=$isSupportSetUnit, isSupportSetGesture=$isSupportSetGesture \n")
            append("isSupportSetRemindMode=$isSupportSetRemindMode, isSupportSetTime=$isSupportSetTime \n")
            append("isSupportSetLanguage=$isSupportSetLanguage, isSupportSetHeartRateDetect=$isSupportSetHeartRateDetect \n")

            append("isSupportSetRaiseWristScreenOn=$isSupportSetRaiseWristScreenOn, isSupportFindDevice=$isSupportFindDevice \n")
            append("isSupportSendAPPRemind=$isSupportSendAPPRemind, isSupportSendCallRemind=$isSupportSendCallRemind \n")
            append("isSupportPhoneReject=$isSupportPhoneReject, isSupportSetDoNotDisturb=$isSupportSetDoNotDisturb \n")
            append("isSupportSetUserInfo=$isSupportSetUserInfo, isSupportSetDrinkRemind=$isSupportSetDrinkRemind \n")

            append("isSupportSetSedentaryRemind=$isSupportSetSedentaryRemind, isSupportSetWatchDesktop=$isSupportSetWatchDesktop \n")
            append("isSupportReadBattery=$isSupportReadBatteryStatus, isSupportSetAlarmClock=$isSupportSetAlarmClock \n")
            append("alarmClockMaxNum=$alarmClockMaxNum, isSupportRealtimeReportHeartRate=$isSupportRealtimeReportHeartRate \n")
            append("isSupportReportExecuteFail=$isSupportReportExecuteFail, isSupportFindPhone=$isSupportFindPhone \n")

            append("isSupportReadBloodPressure=$isSupportReadBloodPressure, isSupportReadBloodOxygenSaturation=$isSupportReadBloodOxygenSaturation \n")
            append("isSupportSetBloodPressureDetect=$isSupportSetBloodPressureDetect, isSupportSetBloodOxygenSaturationDetect=$isSupportSetBloodOxygenSaturationDetect \n")
            append("isSupportRealtimeReportBloodPressure=$isSupportRealtimeReportBloodPressure, isSupportRealtimeReportBloodOxygenSaturation=$isSupportRealtimeReportBloodOxygenSaturation) \n")
            append("isSupportDial=$isSupportDial, isSupportReadWatchDesktop=$isSupportReadWatchDesktop \n")

            append("isSupportRestoreFactory=$isSupportRestoreFactory, isSupportSetBackgroundPicture=$isSupportSetBackgroundPicture\n")
            append("isSupportGetContinueSendInfo=$isSupportGetContinueSendInfo, isSupportGetContactorInfo=$isSupportGetContactorInfo\n")
            append("isSupportGetMAXMTU=$isSupportGetMaxMtu")
            append(')')
        }.toString()
    }
}
