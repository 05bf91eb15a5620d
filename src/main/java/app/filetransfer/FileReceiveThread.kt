/*
 * Receives data from an input stream on a background thread, saves files announced by a header
 * packet into a directory, and reports everything to a Handler as Message objects. run() reads one
 * packet at a time. A packet that begins with a four-byte marker and holds at least 30 bytes is
 * decoded by parseFileHeader, and the file body that follows is streamed to disk. The saved file
 * is then checked against the MD5 from the header. Any other packet is forwarded as raw bytes. The
 * mode passed to the constructor picks one of two nearly identical loops, which differ in their
 * message codes and in which exceptions they catch.
 */
package app.filetransfer

import android.os.Handler
import android.os.Message
import android.util.Log
import app.codec.ByteConverter
import logging.LogConfig
import com.obrevo.protocol.utils.FileTransfer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 从输入流读取数据和文件，并通过Handler转发
 * mode = 0: sppServerMsgThread
 * 其他mode: P2pTcpSilentServerMsgThread
 */
class FileReceiveThread(filePath: String, bufferSize: Int, input: InputStream, handler: Handler?, mode: Int) : Thread() {

    /**
     * Directory for received files; the saved file is named after the last path segment of the
     * name in the header.
     */
    private var filePath: String
    /**
     * May be null; every send uses ?., so all messages are silently dropped when no handler is
     * given.
     */
    private var handler: Handler? = null
    private var input: InputStream? = null
    /**
     * Sets the size of both read buffers and caps every single read call.
     */
    private var bufferSize = 0
    /**
     * In run(), 0 selects the first branch and any other value selects the else branch.
     */
    private var mode = 0

    init {
        this.filePath = filePath
        this.input = input
        this.handler = handler
        this.bufferSize = bufferSize
        this.mode = mode
    }


    /**
     * Decodes a header laid out as: marker in bytes 0-3, big file size in bytes 4-11, type in byte
     * 12, MD5 in bytes 13-28, name length in byte 29, name from byte 30 on. Returns null when the
     * name is cut short. The caller must pass at least 30 elements, or reading index 29 throws.
     */
    fun parseFileHeader(headerData: List<Byte>): FileTransfer? {
        var fileTransfer: FileTransfer? = null
        // Masked to read unsigned, so the length ranges 0..255; a byte of 0xC8 gives 200, not -56.
        val fileNameLength = headerData[30 - 1].toInt() and 0xFF
        // For example, a name length of 10 needs at least 40 elements; with only 35 the method
        // logs and returns null.
        if (headerData.size < 30 + fileNameLength) {
            val errorMsg = "Error: fileNameLength is ${fileNameLength}, data size ${headerData.size} != fileNameLength + 30 "
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", errorMsg)
            }
            return null
        } else {
            fileTransfer = FileTransfer()
            // 4 - 11共8个字节转long
            fileTransfer!!.fileSize = ByteConverter.bytesToLong(headerData.subList(4, 12))
            fileTransfer!!.fileType = headerData[12]
            // 13 - 28共16个字节，每一个字节的值是一个十六进制
            fileTransfer!!.md5 = ByteConverter.toHex(headerData.subList(13, 29))

            // A name length of 0 yields an empty sublist.
            fileTransfer!!.fileName = ByteConverter.bytesToString(headerData.subList(30, 30 + fileNameLength))
        }
        return fileTransfer
    }

    /**
     * Loops until end of stream, an interrupt or a caught exception, then sends a final end
     * message. A failed header parse returns at once and skips that end message.
     */
    override fun run() {
        when(mode) {
            0 -> {
                // buf receives whole packets; saveFileBuffer receives only file body bytes read
                // after a header.
                val buf = ByteArray(bufferSize)
                val saveFileBuffer = ByteArray(bufferSize)
                var readSize = 0
                var readAllFileSize: Long = 0
                // isInterrupted only reads the flag, whereas Thread.interrupted() in the loop
                // condition also clears it on each check.
                val interruptedMsg = "interrupted():${isInterrupted}"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", interruptedMsg)
                }
                while (!Thread.interrupted()) {
                    try {
                        // Blocks until data arrives; -1 means end of stream and leads to the end
                        // message.
                        readSize = input!!.read(buf, 0, bufferSize)
                        if (readSize == -1) break
                        // A view over buf, valid only until the next read overwrites buf;
                        // toByteArray below copies it before it is sent.
                        var data = buf.asList().subList(0, readSize)
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "readSize：is ${readSize}")
                        }
                        // 前4个字节的十六进制
                        var sHex = StringBuilder()
                        // Hex of up to the first four bytes, used only for the log line.
                        data.take(4).forEach { sHex.append(String.format("%02x ", it)) }
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", sHex.toString())
                        }
                        var messages = Message()
                        // A header is recognised only when it starts a read; a marker that lands
                        // mid-packet is forwarded as plain data.
                        if (data.size >= 30 && data[0] == 0xFD.toByte() && data[1] == 0xEE.toByte() && data[2] == 0x52.toByte() && data[3] == 0x31.toByte()) {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "sppServerMsgThread： 收到文件发送标识，解出开始接收文件：")
                            }
                            // 变量重置
                            readAllFileSize = 0
                            // readAllFileSize was reset just above, so each header starts a fresh
                            // byte count. A null result ends the whole thread.
                            val fileTransfer = parseFileHeader(data)
                            if (fileTransfer == null) {
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", "文件解析出错，请确认文件发送正确！")
                                }
                                return
                            }
                            val infoMsg = "sppServerMsgThread: 待接收的文件[路径：" + this.filePath + "]:" + fileTransfer!!.fileName + "," + fileTransfer!!.fileSize + "," + fileTransfer!!.md5
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", infoMsg)
                            }
                            // Taking the name's last segment keeps the file inside filePath even
                            // when the sent name contains directories.
                            val saveFile = File(this.filePath, File(fileTransfer!!.fileName).name)
                            // Creates the file or truncates an existing file of the same name.
                            val fileOutputStream = FileOutputStream(saveFile)
                            try {
                                //当前包含文件头的数据可能也含有文件的内容，需要读取出后进行保存
                                val headLength = 30 + (data[29].toInt() and 0xFF)
                                // Example: a name length of 10 gives a headLength of 40. With
                                // readSize 1024, the 984 trailing bytes are the start of the file
                                // body.
                                if (readSize > headLength) {
                                    // Capped at fileSize: with a 500-byte file, only 500 of those
                                    // 984 bytes are written, and the loop below is skipped.
                                    val headFileSize = minOf((readSize - headLength).toLong(), fileTransfer!!.fileSize).toInt()
                                    readAllFileSize += headFileSize.toLong()
                                    fileOutputStream.write(
                                        data.drop(headLength).toByteArray(),
                                        0,
                                        headFileSize
                                    )
                                }
                                while (readAllFileSize < fileTransfer!!.fileSize) {
                                    // Each read asks for at most the remaining bytes. With
                                    // bufferSize 1024 and 4016 bytes left it asks for 1024, so
                                    // bytes of the next packet are not consumed.
                                    val saveReadSize = input!!.read(saveFileBuffer, 0, minOf(bufferSize.toLong(), fileTransfer!!.fileSize - readAllFileSize).toInt())
                                    // If the stream ends early, the partial file is kept for the
                                    // MD5 check, which will then not match.
                                    if (saveReadSize == -1) break
                                    fileOutputStream.write(saveFileBuffer, 0, saveReadSize)
                                    readAllFileSize += saveReadSize
                                    val process = (readAllFileSize * 100) / (fileTransfer!!.fileSize)
                                    if (readAllFileSize == fileTransfer!!.fileSize) {
                                        val infoMsg = "sppServerMsgThread: 文件接收完毕============"
                                        if (LogConfig.logLevel >= 3) {
                                            Log.i("obrevoBLE", infoMsg)
                                        }
                                        break
                                    }
                                }
                            } finally {
                                // The stream is closed even when a read throws; that IOException
                                // then reaches the outer catch and ends the loop.
                                fileOutputStream.close()
                            }
                            // 文件校验
                            if (ByteConverter.fileMd5(saveFile) == fileTransfer!!.md5) {
                                val infoMsg = "sppServerMsgThread: 文件校验成功，接收正确"
                                if (LogConfig.logLevel >= 3) {
                                    Log.i("obrevoBLE", infoMsg)
                                }
                            } else {
                                val infoMsg = "sppServerMsgThread: 文件校验失败，接收到的文件的MD5码是：" + ByteConverter.fileMd5(
                                    saveFile
                                ) + ",文件的MD5码是：" + fileTransfer!!.md5
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", infoMsg)
                                }
                                // On an MD5 mismatch the file is deleted, and continue goes on to
                                // the next read without sending any message for it.
                                saveFile.delete()
                                continue
                            }
                            // On success, the handler receives the decoded FileTransfer under code
                            // 20481.
                            messages = Message()
                            messages.what = 20481
                            messages.obj = fileTransfer
                        } else {
                            //此时，肯定不能包含文件传输头信息，没有文件信息
                            messages = Message()
                            // Non-header packets go out as a copied byte array under 4096, with
                            // the byte count in arg1.
                            messages.what = 4096
                            messages.obj = data.toByteArray()
                            messages.arg1 = readSize
                        }
                        // Mode 0 sends once here for both branches; a mismatch skips this send
                        // through continue.
                        handler?.sendMessage(messages)
                    } catch (e: IOException) {
                        // Only IOException is caught here, so any other exception escapes run
                        // without sending the end message.
                        e.printStackTrace()
                        break
                    }
                }
                // Reached after end of stream, an interrupt or an IOException; code 4352 tells the
                // handler that reading stopped.
                val messages = Message()
                messages.what = 4352
                handler?.sendMessage(messages)
            }
            else -> {
                // Follows the same steps as mode 0. The differences are: success code 20480, sends
                // made inside each branch, any Exception caught, and end code 4097.
                val buf = ByteArray(bufferSize)
                val saveFileBuffer = ByteArray(bufferSize)
                var readSize = 0
                var readAllFileSize: Long = 0

                val interruptedMsg = "interrupted():${isInterrupted}"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", interruptedMsg)
                }
                while (!Thread.interrupted()) {
                    try {
                        readSize = input!!.read(buf, 0, bufferSize)
                        if (readSize == -1) break
                        // A view over buf, as in mode 0; it is copied only where it is sent.
                        val data = buf.asList().subList(0, readSize)
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "readSize：is ${readSize}")
                        }
                        var messages = Message()
                        // Same test as mode 0: at least 30 bytes, with the four marker bytes at
                        // the start of this read.
                        if (data.size >= 30 && data[0] == 0xFD.toByte() && data[1] == 0xEE.toByte() && data[2] == 0x52.toByte() && data[3] == 0x31.toByte()) {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "P2pTcpSilentServerMsgThread： 收到文件发送标识，解出开始接收文件：")
                            }
                            // 变量重置
                            readAllFileSize = 0
                            val fileTransfer = parseFileHeader(data)
                            if (fileTransfer == null) {
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", "文件解析出错，请确认文件发送正确！")
                                }
                                return
                            }
                            val infoMsg = "P2pTcpSilentServerMsgThread: 待接收的文件[路径：" + this.filePath + "]:" + fileTransfer!!.fileName + "," + fileTransfer!!.fileSize + "," + fileTransfer!!.md5
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", infoMsg)
                            }
                            // As in mode 0, only the last path segment of the sent name is used.
                            val saveFile = File(this.filePath, File(fileTransfer!!.fileName).name)
                            val fileOutputStream = FileOutputStream(saveFile)
                            try {
                                //当前包含文件头的数据可能也含有文件的内容，需要读取出后进行保存

                                val headLength = 30 + (data[29].toInt() and 0xFF)
                                // Header bytes beyond headLength are the start of the file body
                                // and are written first, capped at fileSize.
                                if (readSize > headLength) {
                                    val headFileSize = minOf((readSize - headLength).toLong(), fileTransfer!!.fileSize).toInt()
                                    readAllFileSize += headFileSize.toLong()
                                    fileOutputStream.write(
                                        data.drop(headLength).toByteArray(),
                                        0,
                                        headFileSize
                                    )
                                }
                                while (readAllFileSize < fileTransfer!!.fileSize) {
                                    // Reads no more than the remaining file bytes, so data after
                                    // the file stays in the stream.
                                    val saveReadSize = input!!.read(saveFileBuffer, 0, minOf(bufferSize.toLong(), fileTransfer!!.fileSize - readAllFileSize).toInt())
                                    if (saveReadSize == -1) break
                                    fileOutputStream.write(saveFileBuffer, 0, saveReadSize)
                                    readAllFileSize += saveReadSize
                                    val process = (readAllFileSize * 100) / fileTransfer!!.fileSize
                                    if (readAllFileSize == fileTransfer!!.fileSize) {
                                        val infoMsg = "P2pTcpSilentServerMsgThread: 文件接收完毕============"
                                        if (LogConfig.logLevel >= 3) {
                                            Log.i("obrevoBLE", infoMsg)
                                        }
                                        break
                                    }
                                }
                            } finally {
                                // Closed before the MD5 is computed, so the check reads the file
                                // as it was fully flushed.
                                fileOutputStream.close()
                            }
                            // 文件校验
                            if (ByteConverter.fileMd5(saveFile) == fileTransfer!!.md5) {
                                val infoMsg = "P2pTcpSilentServerMsgThread: 文件校验成功，接收正确"
                                if (LogConfig.logLevel >= 3) {
                                    Log.i("obrevoBLE", infoMsg)
                                }
                            } else {
                                val infoMsg = "P2pTcpSilentServerMsgThread: 文件校验失败，接收到的文件的MD5码是：" + ByteConverter.fileMd5(
                                    saveFile
                                ) + ",文件的MD5码是：" + fileTransfer!!.md5
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", infoMsg)
                                }
                                // A mismatched file is removed, and continue skips the success
                                // message.
                                saveFile.delete()
                                continue
                            }
                            messages = Message()
                            // The success code differs from mode 0's 20481, which lets the handler
                            // tell the two modes apart.
                            messages.what = 20480
                            messages.obj = fileTransfer
                            // Sent only after the MD5 check passes.
                            handler?.sendMessage(messages)
                        } else {
                            //此时，肯定不能包含文件传输头信息，没有文件信息
                            messages = Message()
                            messages.what = 4096
                            messages.obj = data.toByteArray()
                            messages.arg1 = readSize
                            handler?.sendMessage(messages)
                        }
                    } catch (e: Exception) {
                        // Catches any Exception, including failures from parsing or the MD5 check,
                        // and ends the loop.
                        e.printStackTrace()
                        break
                    }
                }
                // Code 4097 marks the end of reading in this mode.
                val messages = Message()
                messages.what = 4097
                handler?.sendMessage(messages)
            }
        }


    }

}
