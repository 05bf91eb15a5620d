/*
 * Parses a byte block into a list of index values and the position of the selected one.
 * IndexedByteTableFromBytes reads the list from byte 2, right after the selected value and the
 * count.
 */
package app.device.config

import melritec.model.BytesModel

class ConfigBytes38(bytes: ByteArray?) : BytesModel(38, bytes) {

    class IndexedByteTableFromBytes(bytes: ByteArray) : IndexedByteTable(bytes, 2)

    open class IndexedByteTable(bytes: ByteArray?, offset: Int) {

        private val bytes: ByteArray? = bytes
        private val base: Int = 0

        private val indexes: IntArray?
        var selectedIndex: Int = 0
            private set

        init {
            if (bytes != null) {
                // bytes[0] holds the selected value, bytes[1] the number of entries
                val len = bytes[1].toInt() and 0xFF
                // Needs at least offset plus count bytes, and a shorter array throws
                // ArrayIndexOutOfBoundsException. A count of 0 gives an empty array.
                val indexes = IntArray(len)
                if (len > 0) {
                    val v = bytes[0].toInt() and 0xFF
                    for (i in 0 until len) {
                        //Index value between 0 and 255
                        indexes[i] = bytes[base + i + offset].toInt() and 0xFF
                        // Example with offset 2: bytes [5, 3, 1, 5, 9] give indexes [1, 5, 9] and
                        // selectedIndex 1. With no match it stays 0, and with duplicates the last
                        // match wins.
                        if (indexes[i] == v) {
                            selectedIndex = i
                        }
                    }
                }
                this.indexes = indexes

            } else {
                indexes = null
            }
        }

        fun getIndexes(): IntArray? {
            // Returns a copy so callers cannot change the parsed indexes, or null when constructed
            // without bytes.
            return indexes?.clone()
        }
    }
}
