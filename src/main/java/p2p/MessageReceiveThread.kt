/*
 * Reads a socket input stream in a loop and turns each read into either a received file or a data
 * message for a Handler. A read of at least 30 bytes whose first four bytes match a fixed marker
 * is parsed by parseFileHeader as a file header. The file body is then read to the announced size,
 * written under filePath, checked against the header's MD5 and announced with
 * CLIENT_RECEIVE_FILE_FROM_SERVER. Every other read is posted as CLIENT_RECEIVE_MSG_FROM_SERVER.
 * The loop ends on end of stream or interrupt, after which CLIENT_RECEIVE_MSG_THREAD_QUIT is
 * posted.
 */
package p2p

import android.os.Handler
import android.os.Message
import android.util.Log
import com.obrevo.protocol.utils.FileTransfer
import app.codec.ByteConverter
import logging.LogConfig
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class MessageReceiveThread : Thread {
    val filePath: String
    val bufferSize: Int
    val inputStream: InputStream
    val handler: Handler?

    companion object {
        @JvmStatic
        fun parseFileHeader(data: List<Byte>?): FileTransfer? {
            val fileNameLength: Int = data!![29].toInt() and 0xff

            if (data.size < fileNameLength + 30) {
                val log = "Error: fileNameLength is $fileNameLength, data size ${data.size} != fileNameLength + 30 "
                if( 1 <= LogConfig.logLevel) Log.e("demoBLE", log)
                return null
            }
            val model = FileTransfer()
            model.fileSize = ByteConverter.bytesToLong(data.subList(4, 12))
            model.fileType = data[12]
            model.md5 = ByteConverter.toHex(data.subList(13, 29))
            model.fileName = ByteConverter.bytesToString(data.subList(30, 30 + fileNameLength))
            return model
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The trailing
     * separator stops /base2 from matching /base, and the length check rejects the directory
     * itself. Example: with base /c, the name ../x resolves to /x and fails, while a.txt resolves
     * to /c/a.txt and passes.
     */
    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        val targetPath = target.canonicalPath
        return targetPath.startsWith(prefix) && targetPath.length > prefix.length
    }

    constructor(filePath: String, bufferSize: Int, inputStream: InputStream, handler: Handler?) {
        this.filePath = filePath
        this.bufferSize = bufferSize
        this.inputStream = inputStream
        this.handler = handler
    }

    override fun run() {
        val dir = filePath
        // The file-body loop reads into the separate tempBuffer, while the header comes from
        // buffer.
        val buffer = ByteArray(bufferSize)
        val tempBuffer = ByteArray(bufferSize)
        var len: Int
        while (!interrupted()) {
            try {

                // Each read is handled as one unit. A header is recognized only if it starts a
                // read and its first 30 bytes arrive in that same read.
                len = inputStream.read(buffer, 0, bufferSize)
                if (len == -1)
                    break
                // data_nums is a copy, so later reads into buffer do not change bytes already
                // posted.
                val data_nums = buffer.toList().subList(0, len)
                val log = "readSize：is $len"
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
                // hex dump of the packet header
                var ckk = ""
                for (b in data_nums.take(4).toByteArray()) {
                    ckk += String.format("%02x ", b)
                }
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", ckk)


                if (data_nums.size >= 30 &&
                    data_nums[0] == 0xfd.toByte() &&
                    data_nums[1] == 0xee.toByte() &&
                    data_nums[2] == 0x52.toByte() &&
                    data_nums[3] == 0x31.toByte()
                ) {
                    if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "P2pTcpSilentServerMsgThread： 收到文件发送标识，解出开始接收文件：")
                    val fileModel = parseFileHeader(data_nums)
                    if (fileModel == null) {
                        if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "文件解析出错，请确认文件发送正确！")
                        // Returning here ends the thread without posting
                        // CLIENT_RECEIVE_MSG_THREAD_QUIT.
                        return
                    }
                    val log: String = "P2pTcpSilentServerMsgThread: 待接收的文件[路径：$dir]:" +
                            "${fileModel.fileName},${fileModel.fileSize},${fileModel.md5}"
                    if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
                    val targetFile = File(dir, fileModel.fileName)
                    // Names that resolve outside dir are rejected before any file is created.
                    if (!isInsideDir(File(dir, ""), targetFile)) {
                        if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "文件名不合法：${fileModel.fileName}")
                        return
                    }
                    // This creates or truncates the target file. The finally block closes it even
                    // if a read or write throws.
                    val targetFileOutputS = FileOutputStream(targetFile)
                    try {
                    // Bytes that follow the header in the same read are the first file bytes.
                    // Example: with len 100 and a name length of 8, the header ends at 38, so 62
                    // bytes are written, or fewer if fileSize is smaller.
                    val firstPartFileData = 30 + (data_nums[29].toInt().and(0xff))
                    var fileDataLen: Long = 0
                    if (len > firstPartFileData) {
                        fileDataLen = minOf(len.minus(firstPartFileData).toLong(), fileModel.fileSize)
                        targetFileOutputS.write(data_nums.drop(firstPartFileData).toByteArray(), 0, fileDataLen.toInt())
                    }
                    while (fileDataLen < fileModel.fileSize) {
                        // Each read asks only for the bytes still missing, so data after the end
                        // of the file stays in the stream for the next pass. Example: with
                        // bufferSize 4096, fileSize 10000 and 62 bytes already written, the reads
                        // are of up to 4096, 4096 and 1746 bytes.
                        val nextLen = inputStream.read(tempBuffer, 0, minOf(tempBuffer.size.toLong(), fileModel.fileSize - fileDataLen).toInt())
                        // End of stream leaves a short file, which fails the MD5 check below and
                        // is deleted.
                        if (nextLen == -1)
                            break
                        targetFileOutputS.write(tempBuffer, 0, nextLen)
                        fileDataLen += nextLen.toLong()
                        val progress = (100 * fileDataLen / fileModel.fileSize)
                        if (fileDataLen == fileModel.fileSize) {
                            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "P2pTcpSilentServerMsgThread: 文件接收完毕============")
                            break
                        }
                    }
                    } finally {
                        targetFileOutputS.close()
                    }
                    // The stream is already closed by the finally block, so the hash covers every
                    // written byte.
                    if (ByteConverter.fileMd5(targetFile) == fileModel.md5) {
                        if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "P2pTcpSilentServerMsgThread: 文件校验成功，接收正确")
                    } else {
                        val log = "P2pTcpSilentServerMsgThread: 文件校验失败，接收到的文件的MD5码是：" +
                                "${ByteConverter.fileMd5(targetFile)},文件的MD5码是：${fileModel.md5}"
                        if( 1 <= LogConfig.logLevel) Log.e("demoBLE", log)
                        targetFile.delete()
                        // A file that fails the check is deleted and not reported, and the loop
                        // moves on to the next read.
                        continue
                    }
                    val msg = Message()
                    msg.what = ClientMessageHandler.CLIENT_RECEIVE_FILE_FROM_SERVER
                    msg.obj = fileModel
                    if (null != handler) {
                        handler!!.sendMessage(msg)
                    }
                } else {
                    val msg = Message()
                    msg.what = ClientMessageHandler.CLIENT_RECEIVE_MSG_FROM_SERVER
                    msg.obj = data_nums.toByteArray()
                    // arg1 carries the read length. It is never -1 here, because a read of -1 ends
                    // the loop.
                    msg.arg1 = len
                    if (null != handler) {
                        handler!!.sendMessage(msg)
                    }
                }

            } catch (e: Exception) {
                // Errors such as a closed socket are logged, and the loop then re-checks
                // interrupted(). ClientSocketThread.disconnect interrupts this thread before
                // closing the socket, so the loop exits after such an error.
                e.printStackTrace()
            }

        }
        val msg = Message()
        msg.what = ClientMessageHandler.CLIENT_RECEIVE_MSG_THREAD_QUIT
        handler?.sendMessage(msg)
    }
}
