/*
 * Decodes a header of at least five bytes into bitShift, two little-endian 16-bit values from
 * bytes 1–4, and a map from each later byte's high nibble to its low nibble, where repeated keys
 * overwrite.
 */
package app.ble.message

class ElementHeader(data: List<Byte>) {
    var bitShift = -1
    val valueOne: Int
    val valueTwo: Int
    val nibblePairs = HashMap<Int, Int>()

    init {
        // Position of the highest set bit of the first byte
        var shift = 0
        var value = data[0].toInt()
        // For example, 0x0C gives 3, while negative bytes give 0.
        while (value > 1) {
            value = value shr 1
            shift++
        }
        bitShift = shift
        valueOne = (data[1].toInt() and 0xff) + ((data[2].toInt() and 0xff) shl 8)
        valueTwo = (data[3].toInt() and 0xff) + ((data[4].toInt() and 0xff) shl 8)
        for (i in 5 until data.size)
            nibblePairs[(data[i].toInt() and 0xff) shr 4] = data[i].toInt() and 0x0f
    }
}
