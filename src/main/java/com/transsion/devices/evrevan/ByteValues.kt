package com.transsion.devices.evrevan

// The value of a little-endian field of up to four bytes, as the VP contact records carry it
fun bytesToInt(bytes: ByteArray): Int =
    bytes.take(4).foldIndexed(0) { i, acc, b -> acc or ((b.toInt() and 0xFF) shl (8 * i)) }
