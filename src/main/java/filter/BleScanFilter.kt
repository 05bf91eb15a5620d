package filter

/** What a BLE scan keeps: a signal at least minRssi and, when the list is set, one of the product subtypes. */
class BleScanFilter {
    var minRssi = -100
    var productSubTypeList: List<Byte>? = null
}
