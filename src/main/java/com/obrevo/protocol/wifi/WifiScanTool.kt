/*
 * Turns Wi-Fi scan results into device matches: on each broadcast, scanReceiver launches a
 * GlobalScope coroutine that reads wifiManager.scanResults and hands them to processScanResults.
 * For each result, the information elements are read through the public API on Android R and
 * later, or through reflection on private fields before that. Each vendor-specific element
 * carrying the 0050F204 prefix is parsed by a fresh WpsAttributes. The attribute keyed "1021" must
 * be a 20-character string, which is decoded into a DeviceInfo. Unless needAllResults is set,
 * results must then pass the scanFilter subtype and signal checks before resultCallback is
 * invoked.
 */
package com.obrevo.protocol.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import ble.dispatch.BleDataUtils
import app.codec.ByteConverter
import com.obrevo.protocol.utils.DeviceInfo
import app.device2.ByteList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.LogConfig

class WifiScanTool(val context: Context) {

    /**
     * Receives each result that gets through, with the DeviceInfo decoded from it, or null when
     * needAllResults lets an undecoded result through.
     */
    var resultCallback: ((ScanResult, DeviceInfo?) -> Unit)? = null
    var needAllResults = false
    val manufacturerLength = 20
    var scanFilter: ByteList? = null
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            GlobalScope.launch {
                val resultCount = wifiManager.scanResults.size
                if (LogConfig.logLevel >= 3)
                    Log.i(
                        "obrevoBLE",
                        "wifi scan result:$resultCount"
                    )
                processScanResults(wifiManager.scanResults)
            }
        }
    }

    fun processScanResults(scanResults: List<ScanResult>) {
        scanResults.forEach { result ->
            val informationElementList: List<ScanResult.InformationElement> =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) result.getInformationElements() else {
                    // Before R, the elements come from the private informationElements field; any
                    // reflection failure is printed and yields an empty list, so that result gets
                    // no DeviceInfo.
                    try {
                        val field =
                            ScanResult::class.java.getDeclaredField("informationElements")
                        (field.get(result) as Array<ScanResult.InformationElement>).toList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listOf<ScanResult.InformationElement>()
                    }
                }

            // The elements only give deviceInfo; the callback fires once per scan result, and
            // return@forEach below skips the current result.
            var deviceInfo: DeviceInfo? = null
            informationElementList.forEach { informationElement ->
                val parser = WpsAttributes()
                // The map comes from a parser created for each element, so attributes from one
                // element never carry over to the next.
                val manufacturerAndSnArr = parser.attributes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 221: vendor-specific information element
                    if (informationElement.getId() == 221) {
                        // The element's buffer is copied whole, with the array sized by the
                        // buffer's capacity rather than its remaining bytes.
                        val tagLen = informationElement.getBytes().capacity()
                        val tagPayload = ByteArray(tagLen)
                        informationElement.getBytes().get(tagPayload, 0, informationElement.getBytes().capacity())

                        val stringBuilder = StringBuilder()
                        // minOf guards payloads shorter than four bytes; those yield a shorter hex
                        // string that cannot equal the prefix.
                        var identifierArray = tagPayload.copyOfRange(0, minOf(4, tagLen))
                        for (byte in identifierArray) stringBuilder.append(java.lang.String.format("%02X", byte))

                        if ("0050F204" == stringBuilder.toString()) {
                            // Drops the four prefix bytes so offsets passed to parse start at the
                            // first attribute; the loop relies on parse returning a larger offset
                            // each time and ends once the offset reaches the payload size.
                            identifierArray = tagPayload.copyOfRange(4, tagLen)
                            var offset = 0
                            while (offset < identifierArray.size) {
                                offset = parser.parse(offset, identifierArray)
                            }
                        } else {
                            // Clearing the map leaves manufacturer empty below, so this element
                            // yields no DeviceInfo.
                            manufacturerAndSnArr.clear()
                        }
                    }
                } else {
                    // Same prefix check as the R branch, but the id and payload come from the
                    // element's private fields through reflection.
                    val tagId = (ScanResult.InformationElement::class.java.getDeclaredField("id"))
                        .getInt(informationElement)
                    val tagPayload =
                        ScanResult.InformationElement::class.java.getDeclaredField("bytes")
                            .get(informationElement) as ByteArray

                    if (tagId == 221) {
                        val tagLen: Int = tagPayload.size
                        var identifierArray = tagPayload.copyOfRange(0, minOf(4, tagLen))

                        val stringBuilder = StringBuilder()
                        for (byte in identifierArray) stringBuilder.append(java.lang.String.format("%02X", byte))

                        if ("0050F204" == stringBuilder.toString()) {
                            identifierArray = tagPayload.copyOfRange(4, tagLen)
                            var offset = 0
                            while (offset < identifierArray.size) {
                                offset = parser.parse(offset, identifierArray)
                            }
                        } else {
                            manufacturerAndSnArr.clear()
                        }
                    }
                }

                val manufacturer = manufacturerAndSnArr["1021"]?.let {
                    String(
                        it
                    )
                } ?: ""
                if (manufacturer.isNotEmpty()) {
                    if (LogConfig.logLevel >= 3)
                        Log.i(
                            "obrevoBLE",
                            "wifi scan manufacturer:$manufacturer, manufacturer.length is ${manufacturer.length}"
                        )
                }
                // Only a 20-character manufacturer is decoded. Any other length, including the
                // empty string from a non-matching element, is logged and leaves deviceInfo
                // unchanged, so deviceInfo holds the value from the last element that decoded.
                if (manufacturer.length != manufacturerLength) {
                    val error = "analysisDeviceInfo: manufacturer: $manufacturer size is not 20, error, return"
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", error)
                    }

                } else {
                    // Drops the first two characters, leaving 18 hex digits.
                    val pidString = manufacturer.substring(2)
                    if (LogConfig.logLevel >= 3)
                        Log.i("obrevoBLE", "analysisDeviceInfo: pidString is $pidString")

                    val pidBytes = ByteConverter.hexToBytes(pidString)
                    if (LogConfig.logLevel >= 3)
                        Log.i("obrevoBLE", "analysisDeviceInfo: pid is :")
                    ByteConverter.logBytes(pidBytes)
                    // If two hex digits make one byte, pidString "0102030405060708FF" gives bytes
                    // 01 through 08 and then FF. That makes deviceType 0x02, deviceSubtype 0x04
                    // and productCode "08ff", and reading index 8 needs all nine bytes.
                    val deviceType = pidBytes[1]
                    val deviceSubtype = pidBytes[3]
                    val productCode = String.format("%02x", pidBytes[7]) + String.format("%02x", pidBytes[8])
                    deviceInfo = DeviceInfo(deviceType, deviceSubtype, productCode, null, false, null)
                }
            }
            BleDataUtils.logInfo("analysisFilter: scanResult: $result, mIsNeedAllResult: $needAllResults")
            // With needAllResults set, every result is reported, even when deviceInfo is null.
            if (!needAllResults) {
                val info = deviceInfo
                if (info == null) {
                    BleDataUtils.logInfo("deviceInfo is null, continue scan......")
                    return@forEach
                } else {
                    // Without a filter, the result is dropped even when it decoded.
                    val filter = scanFilter ?: return@forEach
                    // A filter with null bytes skips the subtype check; otherwise productSubType
                    // must be one of its bytes.
                    filter.bytes?.apply {
                        if (!contains(info.productSubType)) {
                            BleDataUtils.logError("productSubType:${info.productSubType.toInt()} not match")
                            return@forEach
                        } else {
                            BleDataUtils.logInfo("SubTypeMatched")
                        }
                    }
                    if (scanFilter != null) {
                        // The threshold is always -100 because the let block ignores the filter,
                        // so a level of -105 fails and -100 passes.
                        if (result.level < (scanFilter?.let { -100 })!!) {
                            BleDataUtils.logError("rssi:${result.level} targetMinRssi:${(scanFilter?.let { -100 })!!} not match")
                            return@forEach
                        }
                        BleDataUtils.logInfo("RssiMatched")
                    }
                }
                BleDataUtils.logInfo("analysisFilter: matched all filter, call back now")
            }
            // When reached through scanReceiver, this runs on GlobalScope's default dispatcher, so
            // the callback is not on the main thread.
            resultCallback?.invoke(result, deviceInfo)


        }
    }
}
