/*
 * Handles, on the handler's thread, the codes posted by the server-side listener and reader
 * threads. A client connect starts the shared send-queue worker at most once, sets the payload
 * size from the packet size and reports code 100. A disconnect clears the running state, reports
 * 101 and frees the connection guard without reconnecting. Incoming buffers are trimmed to their
 * valid length and either parsed at once as large-data frames or queued, and received files go to
 * the callback with the store path.
 */
package app.filetransfer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log

import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import com.obrevo.protocol.utils.FileTransfer
import logging.LogConfig
import app.utils.AppUtils

/**
 * Changes mostly static BluetoothSppManager state, so the client and server handlers share those
 * flags and queues.
 */
@SuppressLint("HandlerLeak")
class ServerMessageHandler(val bt: BluetoothSppManager) : Handler() {
    override fun handleMessage(msg: Message) {
        var thisBtHandler: BluetoothSppManager = bt
        // 12288: client socket connected
        if (msg.what == 12288) {
            if (LogConfig.logLevel >= 3)
                Log.i("obrevoBLE", "有客户端socket连接过来，连接成功！！")
            thisBtHandler.isSocketConnected = true
            BluetoothSppManager.pendingRequestCount++
            if (!BluetoothSppManager.isSendQueueActive) {
                // Set before the worker starts so repeated connects never start a second send
                // loop.
                BluetoothSppManager.isSendQueueActive = true
                AppUtils.startBackgroundThread { BluetoothSppManager.sendQueue() }
            }
            // Payload is packetSize minus FRAME_HEAD_LENGTH, e.g. 1024 - 8 = 1016; with no size
            // set, 990 minus the frame head is used.
            if (thisBtHandler.isPacketSizeSet) {
                BluetoothSppManager.maxPacketDataLength =
                    thisBtHandler.packetSize - BluetoothSppManager.FRAME_HEAD_LENGTH

                val logInfo =
                    "Phone: now mSppMtu: " + thisBtHandler.packetSize + ", new DATA_MAX_LENGTH: " + BluetoothSppManager.maxPacketDataLength
                if (LogConfig.logLevel >= 3)
                    Log.i("obrevoBLE", logInfo)
            } else {
                BluetoothSppManager.maxPacketDataLength =
                    990 - BluetoothSppManager.FRAME_HEAD_LENGTH
            }
            BluetoothSppManager.isRunning = true
            thisBtHandler.callback?.onCode(100)
        }

        // 12289: client socket disconnected
        if (msg.what == 12289) {
            if (LogConfig.logLevel >= 1)
                Log.e("obrevoBLE", "客户端socket连接断开！！")
            thisBtHandler.isSocketConnected = false
            BluetoothSppManager.isRunning = false
            // Unlike the client handler, no reconnect is started; the listener thread keeps
            // accepting new clients instead.
            thisBtHandler.callback?.onCode(101)
            BluetoothSppManager.ConnectionGuard.release()
            thisBtHandler.isSocketConnected = false

        }

        //服务端接收到客户端发来的数据
        if (msg.what == 4096) {
            if (LogConfig.logLevel >= 3)
                Log.i("obrevoBLE", "服务端接收到客户端发来的数据！！")
            // arg1 is the number of valid bytes in obj; -1 means nothing was left to read.
            val length = msg.arg1
            if (length == -1) {
                if (LogConfig.logLevel >= 3)
                    Log.i("obrevoBLE", "input数据已经取完，没有数据可取！！")
            } else {
                val receivedMessage: ByteArray = msg.obj as ByteArray
                val logInfo =
                    "dataLength is " + length +
                            ", receivedMessage size is " + receivedMessage.size
                if (LogConfig.logLevel >= 3)
                    Log.i("obrevoBLE", logInfo)
                // Keeps only the first length bytes of a possibly larger buffer; a length above
                // its size makes subList throw.
                val receivedData =
                    receivedMessage.asList().subList(0, length).toByteArray()
                // The size check makes index 2 safe to read; frames with the marker byte and
                // large-data function code are parsed immediately.
                if (receivedData.size > 2 && receivedData[0] == (-18).toByte() && receivedData[2] == BluetoothSppManager.HUGE_DATA_FUNCTION_CODE) {
                    BluetoothSppManager.analyzeReceivedData(thisBtHandler, receivedData)
                } else {
                    var stringBuilder = ""
                    for (b in receivedData) {
                        stringBuilder += String.format("%02x ", b)
                    }
                    val logInfo = "add mArrayBlockingQueue data is : $stringBuilder"
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
                    // All other frames are queued with tag 2 and this manager, after the hex dump
                    // is logged.
                    BluetoothSppManager.messageQueue.add(Triple(2, receivedData, thisBtHandler))
                }
            }
        }

        // 20481: file received
        if (msg.what == 20481) {
            val ft: FileTransfer = msg.obj as FileTransfer
            var logInfo =
                "服务端收到客户端发来的文件！！文件[路径：" + thisBtHandler.storePath + "]:[名称：" + ft.fileName + "],[类型：" + ft.fileType + "],[大小：" + ft.fileSize + "]"
            if (LogConfig.logLevel >= 3)
                Log.i("obrevoBLE", logInfo)
            // Requires storePath to be set before a file arrives, or the assertion throws.
            thisBtHandler.callback?.onFile(thisBtHandler.storePath!!, ft)
        }

        //服务端接收消息线程退出
        if (msg.what == 4352) {
            // Only logged; unlike the client handler, no flag is reset here.
            if (LogConfig.logLevel >= 1)
                Log.e("obrevoBLE", "服务端获取消息线程退出！！")
        }
    }
}
