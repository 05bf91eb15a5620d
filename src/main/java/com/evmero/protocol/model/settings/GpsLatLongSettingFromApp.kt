/*
 * Carries the GPS longitude, latitude, time zone and timestamp set from the app, plus whether a
 * reply is requested; toString leaves out gpsState and isReqeustRepo.
 */
package com.evmero.protocol.model.settings

import com.evmero.protocol.model.enums.EGpsStatus

/**
 * Gps经度，纬度，时区设置
 */
class GpsLatLongSettingFromApp(
    //手机观察者是否需要回复
    var isReqeustRepo: Boolean,
    var gpsState: EGpsStatus,
    var lonv: Double,
    var latv: Double,
    var timeZone: Short,
    var timestamp: Int
) {
    override fun toString(): String {
        return "GpsLatLongSetting(lonv=$lonv, latv=$latv, timeZone=$timeZone, Timestamp=${timestamp})"
    }
}
