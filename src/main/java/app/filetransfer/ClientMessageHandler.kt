/*
 * Reacts on the handler's thread to the numeric codes posted by the client-side connection
 * threads. A connect message starts the shared send-queue and reconnection workers at most once
 * each, sizes the per-packet payload and reports code 100. A disconnect clears that state, reports
 * 101, frees the connection guard and starts a new bond-and-connect. Incoming buffers are trimmed
 * to their valid length, then either parsed at once as large-data frames or queued, and received
 * files go to the callback with the store path.
 */
package app.filetransfer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log

import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import com.obrevo.protocol.utils.FileTransfer
import logging.LogConfig
import ble.dispatch.BleDataUtils.logError
import ble.dispatch.BleDataUtils.logInfo
import app.utils.AppUtils

/**
 * Wraps one BluetoothSppManager, but most of the state it changes is static on
 * BluetoothSppManager, so it is shared with every other handler.
 */
@SuppressLint("HandlerLeak")
class ClientMessageHandler(val bt: BluetoothSppManager) : Handler() {

    /**
     * Each code is tested by its own if; since the codes differ, at most one branch runs per
     * message.
     */
    override fun handleMessage(msg: Message) {
        var thisBtHandler: BluetoothSppManager = bt
        // 12288: socket connected
        if (msg.what == 12288) {
            if (LogConfig.logLevel >= 3)
                Log.i("obrevoBLE", "客户端socket连接成功！！")
            thisBtHandler.isSocketConnected = true
            BluetoothSppManager.pendingRequestCount++
            if (!BluetoothSppManager.isSendQueueActive) {
                // The flag is set before the worker starts, so later connect messages skip
                // starting a second send loop.
                BluetoothSppManager.isSendQueueActive = true
                AppUtils.startBackgroundThread { BluetoothSppManager.sendQueue() }
            }
            // isReconnecting is cleared again on disconnect and on read-thread exit, which lets
            // the next connect start a fresh reconnection worker.
            if (!thisBtHandler.isReconnecting) {
                thisBtHandler.isReconnecting = true
                AppUtils.startBackgroundThread { thisBtHandler.reconnection() }
            }
            // Payload per packet is packet size minus frame head, e.g. 1024 - 8 = 1016. As on the
            // server side, isRunning and onCode(100) follow in both cases.
            if (thisBtHandler.isPacketSizeSet) {

                BluetoothSppManager.maxPacketDataLength =
                    thisBtHandler.packetSize - BluetoothSppManager.FRAME_HEAD_LENGTH

                val logInfo =
                    "Phone: now mSppMtu: " + thisBtHandler.packetSize + ", new DATA_MAX_LENGTH: " + BluetoothSppManager.maxPacketDataLength

                if (LogConfig.logLevel >= 3)
                    Log.i("obrevoBLE", logInfo)
            } else {
                // With no packet size set, a fixed 990-byte packet is assumed, less the same frame
                // head.
                BluetoothSppManager.maxPacketDataLength =
                    990 - BluetoothSppManager.FRAME_HEAD_LENGTH
            }
            BluetoothSppManager.isRunning = true
            thisBtHandler.callback?.onCode(100)
        }

        // 12289: socket disconnected
        if (msg.what == 12289) {
            if (LogConfig.logLevel >= 1)
                Log.e("obrevoBLE", "客户端socket连接断开！！")
            thisBtHandler.isSocketConnected = false
            BluetoothSppManager.isRunning = false
            thisBtHandler.callback?.onCode(101)
            BluetoothSppManager.ConnectionGuard.release()
            thisBtHandler.isReconnecting = false

            // storePath falls back to the app cache directory, so the non-null assertion on the
            // next line holds.
            if (thisBtHandler.storePath == null) {
                thisBtHandler.storePath = thisBtHandler.context.getCacheDir().toString()
            }
            thisBtHandler.createBondAndConnectDevice(thisBtHandler.storePath!!)
        }

        //客户端收到服务端发来的数据
        if (msg.what == 8192) {
            logInfo("客户端接收到服务端发来的数据！！")
            // arg1 carries the count of valid bytes in obj; -1 means the stream had nothing left
            // to read.
            val length = msg.arg1

            if (length == -1) {
                logInfo("input数据已经取完，没有数据可取！！")
            } else {
                val receivedMessage: ByteArray = msg.obj as ByteArray
                logInfo(
                    "dataLength is " + length +
                            ", receivedMessage size is " + receivedMessage.size +
                            ", receivedMessage is :"
                )
                // The buffer can be longer than the bytes read, so only the first length bytes are
                // kept; a length above the buffer size makes subList throw.
                val receivedData =
                    receivedMessage.asList().subList(0, length).toByteArray()
                logError("=======receivedData size is " + receivedData.size)
                // size > 2 guarantees index 2 exists before the marker byte and function code are
                // compared; matching frames are parsed now instead of queued.
                if (receivedData.size > 2 && receivedData[0] == (-18).toByte() && receivedData[2] == BluetoothSppManager.HUGE_DATA_FUNCTION_CODE) {
                    BluetoothSppManager.analyzeReceivedData(thisBtHandler, receivedData)

                } else {
                    // Other frames are queued with tag 2 and this manager for whatever drains
                    // messageQueue.
                    BluetoothSppManager.messageQueue.add(Triple(2, receivedData, thisBtHandler))
                    var stringBuilder = ""
                    for (b in receivedData) {
                        // Builds a hex dump for the log, e.g. bytes 0x01 and 0xAB give "01 ab ".
                        stringBuilder += String.format("%02x ", b)
                    }
                    logInfo("add mArrayBlockingQueue data is : $stringBuilder")
                }
            }
        }

        //客户端收到服务端发来的文件
        if (msg.what == 20481) {
            val ft: FileTransfer = msg.obj as FileTransfer
            var logInfo =
                "客户端收到服务端发来的文件！！文件[路径：" + thisBtHandler.storePath + "]:[名称：" + ft.fileName + "],[类型：" + ft.fileType + "],[大小：" + ft.fileSize + "]"
            if (LogConfig.logLevel >= 3)
                Log.i("obrevoBLE", logInfo)
            // storePath!! requires that a store path was set before any file arrives.
            thisBtHandler.callback?.onFile(thisBtHandler.storePath!!, ft)
        }

        //客户端接收消息线程退出
        if (msg.what == 8448) {
            if (LogConfig.logLevel >= 1)
                Log.e("obrevoBLE", "客户端获取消息线程退出！！")
            // Clearing this lets the next connect message start reconnection again.
            thisBtHandler.isReconnecting = false
        }
    }
}
