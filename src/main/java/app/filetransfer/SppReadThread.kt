/*
 * Reads an input stream in chunks of bufferSize and sorts each chunk by its first four bytes. A
 * chunk that starts with the fixed marker and is at least 30 bytes long opens a file transfer. Its
 * header is parsed, the file data after the header is written to a file under storePath, the file
 * is read until its declared size, and then its MD5 is checked. A valid file is sent to the
 * handler as message 20481. Any other chunk is sent as message 8192. The loop ends on interrupt,
 * end of stream, or IOExceptions lasting 1000 ms, and then sends 8448.
 */
package app.filetransfer

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import app.codec.ByteConverter
import logging.LogConfig
import com.obrevo.protocol.utils.FileTransfer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class SppReadThread(val storePath : String, val bufferSize : Int, val inputStream : InputStream, val handler : Handler?) : Thread() {
    /**
     * Together with isIOError, this lets one IOException pass. Both are reset after every chunk
     * that is handled without error.
     */
    var ioErrorStartTime : Long = 0
    var isIOError = false
    override fun run() {
        val buffer = ByteArray(bufferSize)
        val fileTransferBuffer = ByteArray(bufferSize)
        while (true) {
            if (Thread.interrupted()) {
                break

            }
            try {
                // A single read may return fewer bytes than bufferSize. A header is only
                // recognised when it sits at the start of the bytes one read returns.
                val readSize = inputStream.read(buffer, 0, bufferSize)
                if (readSize == -1) {
                    break
                }
                // This is a view backed by buffer. It is used up before buffer is read into again,
                // and the 8192 message gets a copy made by toByteArray.
                var bytes = buffer.asList().subList(0, readSize)
                if (LogConfig.logLevel >= 3) {
                    var tmp : String = "readSize：is "
                    tmp += readSize
                    Log.i("obrevoBLE", tmp)
                }
                if (LogConfig.logLevel >= 3) {
                    var tmp = ""
                    // Logs the last up to four bytes in stream order. For a, b, c, d, reversing
                    // gives d, c, b, a, and prepending each one rebuilds "a b c d ".
                    var bytes_tmp = bytes.takeLast(4).reversed().toByteArray()
                    for (byte in bytes_tmp){
                        val value = String.format("%02x ", byte)
                        tmp  = value + tmp                    }

                    Log.i("obrevoBLE", tmp)
                }
                // The check for 30 bytes makes sure bytes[29], the name length that
                // parseFileHeader reads, exists.
                if (bytes.size >= 30 && bytes[0] == (-3).toByte() && bytes[1] == (-18).toByte() && bytes[2] == 82.toByte() && bytes[3] == 49.toByte()) {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "sppClientMsgThread： 收到文件发送标识，解出开始接收文件：")
                    }
                    val transfer = parseFileHeader(bytes)
                    if (transfer == null) {
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", "文件解析出错，请确认文件发送正确！")
                        }
                        return
                    }
                    if (LogConfig.logLevel >= 3) {
                        val sinfo =
                            "sppClientMsgThread: 待接收的文件[路径：" + storePath + "]:" + transfer.fileName + "," + transfer.fileSize + "," + transfer.md5
                        Log.i("obrevoBLE", sinfo)
                    }
                    val file = File(storePath,transfer.fileName)
                    // Rejects names such as "../x" that resolve outside storePath. The return ends
                    // the thread without sending 8448.
                    if (!isInsideStorePath(file)) {
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", "文件解析出错，请确认文件发送正确！")
                        }
                        return
                    }
                    val fout = FileOutputStream(file)
                    try {
                    var hasReadSize : Long = 0
                    // For example, a name length byte of 10 gives a 40-byte header. A 100-byte
                    // read then holds 60 bytes of file data, capped at fileSize.
                    val headerSize = 30 + (bytes[29].toUByte().toInt())
                    if (readSize > headerSize) {
                        val left = minOf((readSize - headerSize).toLong(), transfer.fileSize).toInt()
                        hasReadSize += left
                        fout.write(bytes.drop(headerSize).toByteArray(), 0, left)
                    }
                    while (hasReadSize < transfer.fileSize) {
                        // Each request is limited to the bytes still missing, so bytes after the
                        // file stay in the stream. With fileSize 5000, 4500 bytes already read and
                        // a 1024-byte buffer, this reads at most 500.
                        val size = inputStream.read(fileTransferBuffer, 0, minOf(fileTransferBuffer.size.toLong(), transfer.fileSize - hasReadSize).toInt())
                        // If the stream ends early, the file is left short, and the MD5 check
                        // below decides what happens to it.
                        if (size == -1) {
                            break
                        }
                        fout.write(fileTransferBuffer, 0, size)
                        hasReadSize += size
                        // 当前接收进度（百分比）
                        val percent = 100 * hasReadSize / transfer.fileSize
                        if (hasReadSize == transfer.fileSize) {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "sppClientMsgThread: 文件接收完毕============")
                            }
                            break
                        }
                    }
                    } finally {
                        // The stream is closed before the file is hashed, whether or not the copy
                        // loop completed.
                        fout.close()
                    }

                    // A mismatch deletes the file, and the handler is not told of it.
                    val fileMd5 = ByteConverter.fileMd5(file)
                    if (fileMd5 == transfer.md5) {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "sppClientMsgThread: 文件校验成功，接收正确")
                        }
                    } else {
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE",  "sppClientMsgThread: 文件校验失败，接收到的文件的MD5码是："+ByteConverter.fileMd5(file)+",文件的MD5码是："+transfer.md5 )
                        }
                        file.delete()
                        // continue also skips the reset of the IO error state at the end of the
                        // try.
                        continue
                    }
                    val fileMsg : Message = Message()
                    fileMsg.what = 20481
                    fileMsg.obj = transfer
                    handler?.sendMessage(fileMsg)
                } else {
                    // arg1 repeats the array length, because the copy holds exactly readSize
                    // bytes.
                    val msg = Message()
                    msg.what = 8192
                    msg.obj = bytes.toByteArray()
                    msg.arg1 = readSize
                    handler?.sendMessage(msg)
                }
                isIOError = false
                ioErrorStartTime = 0
            } catch (e:IOException) {
                // The first IOException only records the time. A later one breaks out of the loop
                // once 1000 ms of SystemClock.currentThreadTimeMillis have passed since then.
                if (!isIOError) {
                    isIOError = true
                    ioErrorStartTime = SystemClock.currentThreadTimeMillis()
                } else {
                    if (ioErrorStartTime != 0L) {
                        if (SystemClock.currentThreadTimeMillis() - ioErrorStartTime >= 1000) {
                            if (LogConfig.logLevel >= 2) {
                                Log.w("obrevoBLE", "IO Exception timeout, break")
                            }
                            e.printStackTrace()
                            break
                        }
                    }
                }
            }
        }
        // Reached only through a loop break. The early returns after a bad header or a bad path
        // never send it.
        handler?.sendMessage(Message().apply {
            what = 8448
        })
    }

    private fun isInsideStorePath(file: File): Boolean {
        val basePath = File(storePath, ".").canonicalPath
        // The trailing separator stops a sibling directory from matching. With a base of /data/x,
        // /data/xy/f is rejected.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    companion object {
        /**
         * 解析文件头消息，数据长度不足时返回null
         * 消息结构：帧标记(4，固定0xFDEE5231)+文件大小(8)+文件类型(1)+文件MD5(16)+文件名称长度(1)+文件名称(n)
         */
        fun parseFileHeader(bytes:List<Byte>):FileTransfer? {
            // The name length is read as unsigned, so a byte of 0xC8 means 200 and requires 230
            // bytes.
            val length=30+bytes[29].toUByte().toInt()
            if(bytes.size<length){
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE",  """Error: fileNameLength is ${bytes[29].toUByte().toInt()}, data size ${bytes.size} != fileNameLength + 30 """)
                }
                return null
            }
            val transfer=FileTransfer()
            // File size comes from bytes 4 to 11, the type byte from 12, and the MD5 hex from
            // bytes 13 to 28. The name is read starting at byte 30.
            transfer.fileSize= ByteConverter.bytesToLong(bytes.subList(4,12))
            transfer.fileType=bytes[12]
            transfer.md5= ByteConverter.toHex(bytes.subList(13,29))
            transfer.fileName= ByteConverter.bytesToString(bytes.subList(30, length))
            return transfer
        }
    }
}
