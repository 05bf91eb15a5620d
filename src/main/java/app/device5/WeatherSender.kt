/*
 * Encodes weather data into C8 packets and decodes the C8 replies. a(WeatherData) writes CRC,
 * city, source, time, the hourly list and the daily list into one tagged byte stream with a length
 * prefix. It splits that stream into 16-byte slices inside 20-byte packets and starts a new thread
 * running DeviceControlTask to send them. c(list) sends one fixed-layout 20-byte packet per
 * WeatherData2 entry, and E and a(settings) send short read and push-mode packets. Replies go
 * through a(data, listener), which maps the second and third bytes to an EWeatherOprateStatus and
 * dispatches a WeatherStatusData.
 */
package app.device5

import account.request.DispatchRunnable2
import app.text.TextLogHelper
import app.utils.DateFormats
import ble.BleDevice
import callback.ResponseCallback
import codec.StringFormatter
import com.evmero.protocol.a_2
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IWeatherStatusDataListener
import com.evmero.protocol.model.datas.WeatherData2
import com.evmero.protocol.model.datas.WeatherStatusData
import com.evmero.protocol.model.datas.weather.WeatherData
import com.evmero.protocol.model.enums.EWeatherOprateStatus
import com.evmero.protocol.model.enums.EWeatherType
import com.evmero.protocol.model.settings.WeatherStatusSetting
import com.evmero.protocol.util.VpBleByteUtil
import java.text.SimpleDateFormat
import java.util.LinkedList
import kotlin.math.abs
import weather.WeatherCodeConfig

/**
 * 命令名称:手环天气推送
 * 命令标签:C8
 */
class WeatherSender : a_2() {
    /**
     * These values are also matched against data[1] of a reply to pick the operation status, and
     * both content codes give the same content result.
     */
    val contentCodeFirst: Byte = 1//逐条下发天气数据
    val readCode: Byte = 2//读取天气数据
    val settingCode: Byte = 3//设置天气推送模式
    val contentCodeSecond: Byte = 4//天气内容:城市,温度,逐时,逐天
    /**
     * Supplies every tag byte that a(WeatherData) writes; the other packet builders use fixed
     * bytes instead.
     */
    val tagConfig = WeatherCodeConfig()
    /**
     * Only a(WeatherData) reads this flag, and when it is true that method returns before encoding
     * anything; the list sender, the settings command and the read command still send.
     */
    @JvmField
    var disabled = false // 天气推送禁用开关
    /**
     * This is overwritten from the listener argument on every reply passed to a(data, listener).
     */
    var weatherListener: IWeatherStatusDataListener? = null

    override fun a(
        bleDevice: BleDevice,
        otaTag: String,
        responseCallback: ResponseCallback,
        weatherData: WeatherData
    ) {
        super.a(bleDevice, otaTag, responseCallback, weatherData)
        val city = weatherData.cityName
        val timeBean = weatherData.timeBean
        timeBean.dateAndClockForSleepSecond
        for (dayData in weatherData.weatherEverdayList) {
            dayData.toDes()
        }
        for (hourData in weatherData.weatherEvery3HourList) {
            hourData.toDes()
        }
        // Returning here sends nothing and starts no thread.
        if (disabled) {
            return
        }
        val config = tagConfig
        // StringFormatter encodes each top-level field with its tag from tagConfig, and the stream
        // below keeps the order CRC, city, source, time.
        val crcBuffer = StringFormatter.encodeInt(weatherData.crc, config.crcCode)
        val cityBuffer = StringFormatter.encodeText(config.cityCode, weatherData.cityName)
        val sourceBuffer = StringFormatter.encodeByte(weatherData.source, config.sourceCode)
        val touchTimeBuffer = StringFormatter.encodeTime(config.timeCode, weatherData.timeBean)
        // A null or empty hourly list adds no bytes, not even the list tag; a non-empty list
        // always gets its tag and two length bytes, even when every entry is filtered out.
        val hourListBuffer = weatherData.weatherEvery3HourList?.takeIf { it.isNotEmpty() }?.let { result ->
            val buffer = LinkedList<Byte>()
            result.indices.forEach { index ->
                val data = result[index]
                val itemBuffer = if (data != null) {
                    val touchTime = data.timeBean!!.dateAndClockForSleepSecond
                    val nowText = TextLogHelper.formatNow(
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    )
                    val touchDate = DateFormats.parseDateTime(touchTime)
                    val nowDate = DateFormats.parseDateTime(nowText)
                    // This is the minutes from the entry's time to now: an entry at 10:00 with now
                    // at 12:30 gives 150 and is kept, while now at 13:30 gives 210 and it is
                    // dropped. An entry in the future gives a negative value and is kept.
                    val diffMinutes =
                        ((nowDate.time - touchDate.time) / 1000 / 60).toInt()
                    val isBefore180 = diffMinutes <= (3 * 60)
                    if (isBefore180) {
                        data.toString()
                        val hourTimeBuffer =
                            StringFormatter.encodeTime(config.hourTimeCode, data.timeBean)
                        val hourTempFBuffer =
                            StringFormatter.encodeTemperature(data.temperatureF, config.hourTempFCode)
                        val hourTempCBuffer =
                            StringFormatter.encodeTemperature(data.temperatureC, config.hourTempCCode)
                        val hourYellowBuffer =
                            StringFormatter.encodeByte(data.yellowLevel, config.hourYellowCode)
                        val hourStateBuffer =
                            StringFormatter.encodeByte(data.weatherState, config.hourStateCode)
                        val hourWindBuffer =
                            StringFormatter.encodeText(config.hourWindCode, data.windLevel)
                        // Visibility is scaled by 1000 and truncated, so 2.5 becomes 2500 before
                        // integer encoding.
                        val hourCanSee = (1000 * data.canSeeWay).toInt()
                        val hourCanSeeBuffer =
                            StringFormatter.encodeInt(hourCanSee, config.hourVisibilityCode)

                        val buffer = LinkedList<Byte>()
                        buffer.addAll(hourTimeBuffer)
                        buffer.addAll(hourTempFBuffer)
                        buffer.addAll(hourTempCBuffer)
                        buffer.addAll(hourYellowBuffer)
                        buffer.addAll(hourStateBuffer)
                        buffer.addAll(hourWindBuffer)
                        buffer.addAll(hourCanSeeBuffer)
                        // The item layout is tag, one length byte, then the fields. addFirst
                        // inserts in reverse, which is why the tag is added last so that it ends
                        // up first.
                        val length = buffer.size.toShort()
                        buffer.addFirst(VpBleByteUtil.loUint16(length))
                        buffer.addFirst(config.hourItemCode)
                        buffer
                    } else {
                        emptyList<Byte>()
                    }
                } else {
                    emptyList<Byte>()
                }
                data.toString()
                val log = VpBleByteUtil.byte2HexForShow(itemBuffer.toByteArray())

                buffer.addAll(itemBuffer)
            }
            // The list length counts all kept item bytes, their headers included. hi is inserted
            // before lo, so the bytes go out as tag, low byte, high byte.
            val length = buffer.size.toShort()
            buffer.addFirst(VpBleByteUtil.hiUint16(length))
            buffer.addFirst(VpBleByteUtil.loUint16(length))

            buffer.addFirst(config.hourListCode)
            buffer
        } ?: emptyList()
        // Day entries use the same tag-and-length layout as hours. An entry is skipped when
        // DateFormats.compareDates of today and its date is negative.
        val dayListBuffer = weatherData.weatherEverdayList?.takeIf { it.isNotEmpty() }?.let { result ->
            val buffer = LinkedList<Byte>()
            result.indices.forEach { index ->
                val data = result[index]
                val touchCalendar = data.timeBean!!.dateForDb
                val nowCalendar = DateFormats.getDateString(0)
                val diffDays = DateFormats.compareDates(nowCalendar, touchCalendar)
                val itemBuffer = if (diffDays < 0) {
                    emptyList<Byte>()
                } else {
                    data.toString()
                    // The date field is written directly as tag, length 3, year minus 2000, month
                    // and day, not through StringFormatter.
                    val dayDateBuffer = data.timeBean?.let { date ->
                        byteArrayOf(
                            config.dayDateCode, 0x03,
                            VpBleByteUtil.loUint16((date.year - 2000).toShort()),
                            VpBleByteUtil.loUint16(date.month.toShort()),
                            VpBleByteUtil.loUint16(date.day.toShort()),
                        ).toList()
                    } ?: emptyList<Byte>()
                    val dayTempFBuffer =
                        StringFormatter.encodeRange(
                            data.temperatureMaxF,
                            data.temperatureMinF,
                            config.dayTempFCode
                        )
                    val dayTempCBuffer =
                        StringFormatter.encodeRange(
                            data.temperatureMaxC,
                            data.temperatureMinC,
                            config.dayTempCCode
                        )
                    val dayYellowBuffer =
                        StringFormatter.encodeByte(data.yellowLevel, config.dayYellowCode)
                    val dayStateDayBuffer =
                        StringFormatter.encodeByte(data.weatherStateWhiteDay, config.dayStateDayCode)
                    val dayStateNightBuffer =
                        StringFormatter.encodeByte(data.weatherStateNightDay, config.dayStateNightCode)
                    val dayWindBuffer =
                        StringFormatter.encodeText(config.dayWindCode, data.windLevel)
                    // Uses the same scaling as the hourly visibility, so 1.2 becomes 1200.
                    val dayCanSee = (1000 * data.canSeeWay).toInt()
                    val dayCanSeeBuffer =
                        StringFormatter.encodeInt(
                            dayCanSee,
                            config.dayVisibilityCode
                        )
                    val buffer = LinkedList<Byte>()
                    buffer.addAll(dayDateBuffer)
                    buffer.addAll(dayTempFBuffer)
                    buffer.addAll(dayTempCBuffer)
                    buffer.addAll(dayYellowBuffer)
                    buffer.addAll(dayStateDayBuffer)
                    buffer.addAll(dayStateNightBuffer)
                    buffer.addAll(dayWindBuffer)
                    buffer.addAll(dayCanSeeBuffer)
                    val length = buffer.size.toShort()
                    buffer.addFirst(VpBleByteUtil.loUint16(length))
                    buffer.addFirst(config.dayItemCode)
                    buffer
                }
                data.toString()
                val log = VpBleByteUtil.byte2HexForShow(itemBuffer.toByteArray())
                buffer.addAll(itemBuffer)
            }
            val length = buffer.size.toShort()
            buffer.addFirst(VpBleByteUtil.hiUint16(length))
            buffer.addFirst(VpBleByteUtil.loUint16(length))
            buffer.addFirst(config.dayListCode)
            buffer
        } ?: emptyList()

        val crcLog = VpBleByteUtil.byte2HexForShow(crcBuffer.toByteArray())
        val cityLog = VpBleByteUtil.byte2HexForShow(cityBuffer.toByteArray())
        val sourceLog = VpBleByteUtil.byte2HexForShow(sourceBuffer.toByteArray())
        val touchTimeLog = VpBleByteUtil.byte2HexForShow(touchTimeBuffer.toByteArray())
        val hourListLog = VpBleByteUtil.byte2HexForShow(hourListBuffer.toByteArray())
        val dayListLog = VpBleByteUtil.byte2HexForShow(dayListBuffer.toByteArray())

        val dataBuffer = LinkedList<Byte>()
        dataBuffer.addAll(crcBuffer)
        dataBuffer.addAll(cityBuffer)
        dataBuffer.addAll(sourceBuffer)
        dataBuffer.addAll(touchTimeBuffer)
        dataBuffer.addAll(hourListBuffer)
        dataBuffer.addAll(dayListBuffer)
        // The whole stream is prefixed with headerCode and a two-byte length in low-then-high
        // order. That length covers only the payload after these three bytes.
        val length = dataBuffer.size.toShort()
        dataBuffer.addFirst(VpBleByteUtil.hiUint16(length))
        dataBuffer.addFirst(VpBleByteUtil.loUint16(length))
        dataBuffer.addFirst(config.headerCode)

        // 分包下发,每包携带16字节数据
        val list = ArrayList<ByteArray>()
        // This is ceiling division: a 37-byte stream gives 2 full slices plus 5 leftover bytes, so
        // 3 packets.
        val totalCount = (dataBuffer.size.let {
            val div = it / 16
            val mod = it % 16
            if (mod == 0) {
                div
            } else {
                div + 1
            }
        })
        // Each packet is C8 04, the total count, a 1-based index, then up to 16 stream bytes at
        // offsets 4 to 19. The unused tail of the last packet stays zero.
        for (index in 1..totalCount) {
            val data = ByteArray(20)
            data[0] = 0xc8.toByte()
            data[1] = 0x04
            data[2] = VpBleByteUtil.loUint16(totalCount.toShort())
            data[3] = VpBleByteUtil.loUint16(index.toShort())
            for (boxIndex in 0..15) {
                // In the 37-byte example, packet 3 reads positions 32 to 36 and then breaks.
                val position = ((index - 1) * 16) + boxIndex
                if (position < dataBuffer.size) {
                    data[boxIndex + 4] = dataBuffer[position]
                } else {
                    break
                }
            }
            list.add(data)
        }
        // The stream always holds at least its three header bytes, so this is true whenever the
        // code gets here. The method returns right after starting the thread.
        if (list.isNotEmpty()) {
            Thread(
                DeviceControlTask(
                    this,
                    list,
                    bleDevice,
                    otaTag,
                    responseCallback
                )
            ).start()
        }
    }

    override fun a(
        bleDevice: BleDevice,
        otaTag: String,
        responseCallback: ResponseCallback,
        settings: WeatherStatusSetting?
    ) {
        super.a(bleDevice, otaTag, responseCallback, settings)
        val data = ByteArray(20)
        // A null settings object still sends a packet, with all 20 bytes zero. Otherwise the
        // layout is C8 03, an open flag of 1 or 0, then the weather type value.
        if (settings != null) {
            val type = settings.geteWeather().value
            val openCode: Int = if (settings.isOpen()) {
                1
            } else {
                0
            }
            data[0] = 0xc8.toByte()
            data[1] = settingCode
            data[2] = openCode.toByte()
            data[3] = VpBleByteUtil.loUint16(type.toShort())
        }
        send(data, bleDevice, otaTag, responseCallback)
    }

    override fun a(data: ByteArray?, listener: IListener?) {
        super.a(data, listener)
        // The listener must be an IWeatherStatusDataListener or null, otherwise the cast throws
        // ClassCastException; the field keeps it for the short-packet path below.
        weatherListener = listener as IWeatherStatusDataListener?
        if (data != null && data.size >= 20) {
            val statusData = WeatherStatusData()
            val code1 = data[1]
            val code2 = data[2]
            // data[1] picks the operation and a zero data[2] means failure, so 02 01 gives
            // READ_SUCCESS and 03 00 gives SETTING_STATUS_FAIL. Command bytes outside 1 to 4 give
            // UNKONW.
            val opreat = when (code1) {
                contentCodeFirst -> if (code2.toInt() ==0) {
                    EWeatherOprateStatus.SETTING_CONTENT_FAIL
                } else {
                    EWeatherOprateStatus.SETTING_CONTENT_SUCCESS
                }
                readCode -> if (code2.toInt() ==0) {
                    EWeatherOprateStatus.READ_FAIL
                } else {
                    EWeatherOprateStatus.READ_SUCCESS
                }
                settingCode -> if (code2.toInt() ==0) {
                    EWeatherOprateStatus.SETTING_STATUS_FAIL
                } else {
                    EWeatherOprateStatus.SETTING_STATUS_SUCCESS
                }
                contentCodeSecond -> if (code2.toInt() ==0) {
                    EWeatherOprateStatus.SETTING_CONTENT_FAIL
                } else {
                    EWeatherOprateStatus.SETTING_CONTENT_SUCCESS
                }
                else -> EWeatherOprateStatus.UNKONW
            }
            val byte2HexToStrArr = VpBleByteUtil.byte2HexToStrArr(data)
            // The CRC is little-endian in bytes 3 and 4. The hex text of byte 4 goes before that
            // of byte 3, so bytes 0x34 then 0x12 parse as 0x1234, which is 4660.
            val crc = Integer.parseInt(
                StringBuilder().append(byte2HexToStrArr[4])
                    .append(byte2HexToStrArr[3]).toString(), 16
            )
            val open = data[5] != 0.toByte()
            // Any nonzero byte 6 maps to weather type value 1.
            val type = if (data[6] == 0.toByte()) 0 else 1
            val weatherType = EWeatherType.getWeatherTypeByValue(type)

            statusData.oprate = opreat
            statusData.crc = crc
            statusData.isOpen = open
            statusData.weatherType = weatherType

            // Hands the filled status with code 29 to the inherited a(Runnable).
            a(DispatchRunnable2(this, 29, statusData))
        } else {
            // A null packet or one shorter than 20 bytes reports a null change directly, with no
            // WeatherStatusData built.
            weatherListener!!.onWeatherDataChange(null)
        }
    }

    /**
     * The read request is C8 02 followed by zeros, and its reply comes back through a(data,
     * listener) as READ_SUCCESS or READ_FAIL.
     */
    override fun E(bleDevice: BleDevice, otaTag: String, call: ResponseCallback) {
        super.E(bleDevice, otaTag, call)
        val data = ByteArray(20)
        data[0] = 0xc8.toByte()
        data[1] = readCode
        send(data, bleDevice, otaTag, call)
    }

    override fun c(
        bleDevice: BleDevice,
        otaTag: String,
        responseCallback: ResponseCallback,
        weatherDataList: List<WeatherData2>?
    ) {
        super.c(
            bleDevice,
            otaTag,
            responseCallback,
            weatherDataList
        )
        val alls = ArrayList<ByteArray>()
        if (weatherDataList != null && weatherDataList.isNotEmpty()) {

            // Each entry becomes one packet laid out as follows: C8 01, total count, 1-based
            // index, then the year offset, month, day, hour and minute. Next come the Fahrenheit
            // sign and magnitude, weather state, UV level, and the Celsius sign and magnitude. The
            // CRC's low and high bytes sit in bytes 18 and 19, and bytes 15 to 17 stay zero.
            var sizetotal = weatherDataList.size
            for (i in weatherDataList.indices) {
                val data: WeatherData2? = weatherDataList[i]
                val items = ByteArray(20)
                items[0] = 0xc8.toByte()
                // A null entry, or one without a timeBean, still sends a packet that holds only
                // the C8 byte and still counts toward the total in byte 2.
                if (data != null) {
                    val timeBean = data.timeBean
                    if (timeBean != null) {

                        //年
                        var year = timeBean.year
                        items[1] = contentCodeFirst
                        items[2] = VpBleByteUtil.loUint16(sizetotal.toShort())
                        items[3] = VpBleByteUtil.loUint16((i + 1).toShort())

                        // A year outside 2000 to 2254 leaves byte 4 at zero.
                        if (year > 1999 && year < 2255) {
                            year -= 2000
                            items[4] = VpBleByteUtil.loUint16(year.toShort())
                        }

                        //时间
                        var month = timeBean.month
                        var day = timeBean.day
                        var hour = timeBean.hour
                        var minute = timeBean.minute
                        items[5] = VpBleByteUtil.loUint16(month.toShort())
                        items[6] = VpBleByteUtil.loUint16(day.toShort())
                        items[7] = VpBleByteUtil.loUint16(hour.toShort())
                        items[8] = VpBleByteUtil.loUint16(minute.toShort())

                        //温度
                        val tempF = data.tempF
                        // The sign flag is 1 only for temperatures above zero, and the magnitude
                        // byte holds the absolute value: -5 gives 0 and 5, 0 gives 0 and 0, and 23
                        // gives 1 and 23.
                        if (tempF > 0) {
                            items[9] = 1.toByte()
                        } else {
                            items[9] = 0.toByte()
                        }
                        val tempFOrg = abs(tempF)
                        items[10] = VpBleByteUtil.loUint16(tempFOrg.toShort())

                        //天气
                        val weathStatus = data.weathStatus
                        items[11] = VpBleByteUtil.loUint16(weathStatus.toShort())

                        //紫外线等级
                        val uvIndex = data.uvintensityYellow
                        items[12] = VpBleByteUtil.loUint16(uvIndex.toShort())

                        //摄氏度
                        val tempC = data.tempC
                        if (tempC > 0) {
                            items[13] = 1.toByte()
                        } else {
                            items[13] = 0.toByte()
                        }
                        val tempCOrg = abs(tempC)
                        items[14] = VpBleByteUtil.loUint16(tempCOrg.toShort())
                        var crc = data.crc
                        items[18] = VpBleByteUtil.loUint16(crc.toShort())
                        items[19] = VpBleByteUtil.hiUint16(crc.toShort())
                    }
                }
                alls.add(items)
            }
        }
        // Packets are passed to send one by one in list order with the same callback, without the
        // chunking thread that a(WeatherData) uses.
        if (alls.isNotEmpty()) {
            for (item in alls) {
                send(item, bleDevice, otaTag, responseCallback)
            }
        }
    }
}
