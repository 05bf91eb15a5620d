/*
 * Connects a Bluetooth socket on its own thread and, once connected, hands the socket's input
 * stream to an SppReadThread, which does all further reading. The handler gets message 12288 after
 * a successful connect, and 12289 from disconnect. Any exception while connecting or starting the
 * reader calls disconnect, which interrupts the reader and closes both streams and the socket. The
 * streams and readThread are only set inside run, so a disconnect before that point has only the
 * socket to close.
 */
package app.filetransfer

import android.bluetooth.BluetoothSocket
import android.os.Message
import android.util.Log
import logging.LogConfig
import java.io.InputStream
import java.io.OutputStream

/**
 * 文件传输的客户端，连接
 */
class SppClientThread(
    val fileStorePath: String,
    val bufferSize: Int,
    val socket: BluetoothSocket?,
    val handler: ClientMessageHandler?
) : Thread() {
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var readThread: SppReadThread? = null
    /**
     * Sends the handler message before any cleanup, so it is delivered even if a close below
     * throws; null streams or reader are skipped.
     */
    fun disconnect() {
        handler?.sendMessage(Message().apply {
            what = 12289
        })
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", "client端socket异常，退出客户端端获取消息线程")
        }
        readThread?.interrupt()
        try {
            outputStream?.close()
            inputStream?.close()
            socket?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun run() {
        try {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "client端socket开始连接服务端......")
            }
        } catch (e: Exception) {
            disconnect()
            return
        }

        try {
            // A null socket ends the thread without any handler message and without calling
            // disconnect.
            if (socket == null) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "clientSocket is null, now return")
                }
                return
            }
            // connect blocks this thread until the link is up or it throws; a thrown exception
            // goes to the catch below and so to disconnect.
            socket.connect()
             if (!socket.isConnected) {
                return
            }
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "client端socket连接服务端成功！！")
            }
            inputStream = socket.inputStream
            outputStream = socket.outputStream
        } catch (e: Exception) {

            disconnect()
            return
        }

        try {
            handler?.sendMessage(Message().apply {
                what = 12288
            })
            // inputStream is non-null here because the block above returns whenever connect fails
            // or the socket is not connected.
            readThread = SppReadThread(fileStorePath,bufferSize,inputStream!!, handler)
            readThread?.start()
        } catch (e: Exception) {
            disconnect()
            return
        }
    }
}
