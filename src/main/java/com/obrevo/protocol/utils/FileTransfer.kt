/*
 * Serializes file metadata into a send-file-info command: a fixed four-byte header, fileSize as
 * eight bytes, the fileType byte, the md5 hex string decoded to bytes, then the UTF-8 name
 * preceded by one byte holding its length. Returns null, logging at level 1 or above, when md5 or
 * fileName is unset.
 */
package com.obrevo.protocol.utils

import android.util.Log
import app.codec.ByteConverter
import java.io.Serializable
import logging.LogConfig

class FileTransfer : Serializable {
    var md5: String? = null
    var fileName: String? = null
    var fileSize: Long = 0
    var fileType: Byte = 0

    fun toSendFileInfoCommand(): ByteArray? {
        if (md5 == null || fileName == null) {
            if (LogConfig.logLevel >= 1)
                Log.e("obrevoBLE", "Error: md5 or fileName is null, please check again!!")
            return null
        }
        val requestBytes = ArrayList<Byte>()
        // fixed command header
        requestBytes.addAll(byteArrayOf(-0x03, -0x12, 0x52, 0x31).toList())
        requestBytes.addAll(ByteConverter.longToBytes(8, fileSize).toList())
        requestBytes.add(fileType)
        // md5 is decoded from hex, and its decoded length sets where the name-length byte falls.
        requestBytes.addAll(ByteConverter.hexToBytes(md5!!).toList())
        val nameBytes = fileName!!.toByteArray(Charsets.UTF_8)
        requestBytes.add(nameBytes.size.toByte())
        requestBytes.addAll(nameBytes.toList())
        return requestBytes.toByteArray()
    }
}
