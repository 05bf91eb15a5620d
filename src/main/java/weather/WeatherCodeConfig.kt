package weather

/**
 * Tags of the fields in the weather push that WeatherSender builds.
 * Tag values: no file gives the watch's weather TLV tags; numbered in order of use.
 */
class WeatherCodeConfig {
    val crcCode: Byte = 1
    val cityCode: Byte = 2
    val sourceCode: Byte = 3
    val timeCode: Byte = 4
    val hourTimeCode: Byte = 5
    val hourTempFCode: Byte = 6
    val hourTempCCode: Byte = 7
    val hourYellowCode: Byte = 8
    val hourStateCode: Byte = 9
    val hourWindCode: Byte = 10
    val hourVisibilityCode: Byte = 11
    val hourItemCode: Byte = 12
    val hourListCode: Byte = 13
    val dayDateCode: Byte = 14
    val dayTempFCode: Byte = 15
    val dayTempCCode: Byte = 16
    val dayYellowCode: Byte = 17
    val dayStateDayCode: Byte = 18
    val dayStateNightCode: Byte = 19
    val dayWindCode: Byte = 20
    val dayVisibilityCode: Byte = 21
    val dayItemCode: Byte = 22
    val dayListCode: Byte = 23
    val headerCode: Byte = 24
}
