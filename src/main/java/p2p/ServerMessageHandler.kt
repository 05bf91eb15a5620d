/*
 * Handles server-side socket events for a P2pTransport, matching raw Message.what numbers instead
 * of named constants. A connect sets the connected flag, starts QueueHandleThread at most once,
 * sets P2pTransport.MAX_DATA_LEN and reports code 100. A disconnect clears the flags, resets
 * pending state and reports code 101. Data packets go either to analyzeReceiveData or to the send
 * queue, and received files go to the progress listener.
 */
package p2p

import android.os.Handler
import android.os.Message
import android.util.Log
import com.obrevo.protocol.utils.FileTransfer
import logging.LogConfig
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import ble.core.link.wifi.transport.QueueHandleThread
import app.utils.AppUtils

class ServerMessageHandler : Handler {
    val transport: P2pTransport

    constructor(transport: P2pTransport):super() {
        this.transport = transport
    }

    override fun handleMessage(msg: Message) {
        // 4098 is 0x1002, the same value as ClientMessageHandler.CLIENT_SOCKET_CONNECT_SUCCESS.
        // Unlike the client handler, this branch starts no heartbeat.
        if (msg.what == 4098) { // a client socket has connected
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "有客户端socket连接过来，连接成功！！")
            transport.mIsSocketConnected = true
            P2pTransport.pendingSendCount += 1
            if (!P2pTransport.mIsSending) {
                P2pTransport.mIsSending = true
                AppUtils.startBackgroundThread(QueueHandleThread)
            }

            if (transport.mP2pEnable) {
                P2pTransport.MAX_DATA_LEN = transport.mP2pTcpMtu - 6
                val log = "Phone: now mP2pTcpMtu: ${transport.mP2pTcpMtu}, new DATA_MAX_LENGTH: ${P2pTransport.MAX_DATA_LEN}"
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
            } else {
                // default payload length when the P2P TCP MTU is not used
                P2pTransport.MAX_DATA_LEN = 64994
            }
            // Set on every connect, whether or not mP2pEnable is true. ClientMessageHandler sets
            // it only in the enabled branch.
            P2pTransport.isTransferring = true
            transport.mProgressListener?.onCode(100)
        }
        if (msg.what == 4099) { // the client socket has disconnected
            // Disconnects that arrive while not connected are ignored, so code 101 is reported
            // once per connection.
            if (!transport.mIsSocketConnected){
                if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "客户端socket连接断开、 不重回調")
                return
            }
            if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "客户端socket连接断开！！")
            transport.mIsSocketConnected = false
            P2pTransport.isTransferring = false
            transport.mProgressListener?.onCode(101)

            // Unlike ClientMessageHandler, no reconnect and no UDP stop happen here.
            P2pTransport.StateResetter.resetPendingState()
            transport.mIsSocketConnected = false
        }
        if (msg.what == 4096) { // 接收到外设发过来的普通数据
            if (msg.arg1 == -1) {
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "input数据已经取完，没有数据可取！！")
            } else {
                val data: ByteArray = msg.obj as ByteArray
                // The packet must hold at least three bytes for the data[2] test.
                if (data[0] == 0xee.toByte() && data[2] == P2pTransport.mHugeDataModel.funcCode) {
                    P2pTransport.analyzeReceiveData(transport, data)
                } else {
                    val indexValue = Triple(
                        2,
                        data,
                        transport
                    )
                    P2pTransport.sendQueue.add(indexValue)
                }
            }
        }
        // 20480 is 0x5000, the value MessageReceiveThread posts with a verified FileTransfer.
        if (msg.what == 20480) { // a file was received from the client
            val file = msg.obj as FileTransfer
            val log = "服务端收到客户端发来的文件！！文件[路径：${transport.mSilentSocketPath}]:" +
                    "[名称：${file.fileName}],[类型：${file.fileType}],[大小：${file.fileSize}]"
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
            transport.mProgressListener?.onFile(transport.mSilentSocketPath!!, file)
        }
        if (msg.what == 4097){ // the receive thread has quit
            if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "服务端获取消息线程退出！！")
        }
    }
}
