/*
 * Sets enabled from the first byte: 1 gives true, while 0 or any other value leaves it false; an
 * empty list throws.
 */
package app.ble.message

class EnableFlag(
    data: List<Byte>
) {

    var enabled: Boolean = false
    init {
        if (data[0].toInt() == 0){
            enabled = false
        }else if (data[0].toInt() == 1){
            enabled = true
            data[2].toUByte().toInt().shl(24)
            data[3].toUByte().toInt().shl(16)
            data[4].toUByte().toInt().shl(8)
        }
    }
}
