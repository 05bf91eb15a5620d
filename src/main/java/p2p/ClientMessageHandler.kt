package p2p

import android.os.Handler
import android.os.Message
import android.util.Log
import com.obrevo.protocol.utils.FileTransfer
import logging.LogConfig
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import sdk.core.protocol.transport.p2p.TransportTasks
import app.utils.AppUtils

class ClientMessageHandler : Handler {
    companion object {
        const val CLIENT_SOCKET_CONNECT_SUCCESS = 0x1002
        const val CLIENT_SOCKET_DISCONNECTED = 0x1003
        const val CLIENT_RECEIVE_MSG_FROM_SERVER = 0x1004
        const val CLIENT_RECEIVE_FILE_FROM_SERVER = 0x5000
        const val CLIENT_RECEIVE_MSG_THREAD_QUIT = 0x1005
    }

    val transport: P2pTransport

    constructor(transport: P2pTransport):super() {
        this.transport = transport
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == CLIENT_SOCKET_CONNECT_SUCCESS) {
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "客户端socket连接成功！！")
            transport.mSocketConnected = true
            P2pTransport.pendingCount += 1
            if (!P2pTransport.resetPending) {
                P2pTransport.resetPending = true
                AppUtils.startBackgroundThread(TransportTasks.Startup.ResetTask.stateResetter)
            }

            if (!transport.mGattConnected) {
                transport.mGattConnected = true
                AppUtils.startBackgroundThread(TransportTasks.ConnectTask(transport))
            }

            if (transport.isP2pEnabled) {
                P2pTransport.DATA_MAX_LENGTH = transport.mP2pTcpMtu - 6
                val log = "Phone: now mP2pTcpMtu: ${transport.mP2pTcpMtu}, new DATA_MAX_LENGTH: ${P2pTransport.DATA_MAX_LENGTH}"
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
                P2pTransport.isTransferring = true
                transport.mProgressListener?.onCode(100)
            } else {
                // default payload length when the P2P TCP MTU is not used
                P2pTransport.DATA_MAX_LENGTH = 64994
            }
        }
        if (msg.what == CLIENT_SOCKET_DISCONNECTED) {
            if (!transport.mSocketConnected){
                if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "CLIENT_SOCKET_DISCONNECTED 客户端socket连接断开、 不重回調")
                return
            }
            if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "客户端socket连接断开！！")
            transport.mSocketConnected = false
            P2pTransport.isTransferring = false
            transport.mProgressListener?.onCode(101)

            P2pTransport.resetPendingState()
            transport.mGattConnected = false
            transport.stopUdpReceive()
            if (transport.mStorePath == null) {
                transport.mStorePath = transport.context.cacheDir.toString()
            }
            if(msg.arg1 == 1) {
                transport.connectP2pDevice(transport.mStorePath!!)
            }
        }
        if (msg.what == CLIENT_RECEIVE_MSG_FROM_SERVER) { // 接收到外设发过来的普通数据
            if (3 <= LogConfig.logLevel) Log.i("demoBLE", "客户端接收到服务端发来的数据！！")
            if (msg.arg1 != -1) {
                val data: ByteArray = msg.obj as ByteArray
                if (data[0] == 0xee.toByte() && data[2] == P2pTransport.hugeDataModel.header.toByte()) {
                    P2pTransport.analyzeReceiveData(transport, data)
                } else {
                    val indexValue = Triple(
                        2,
                        data,
                        transport
                    )
                    P2pTransport.sendQueue.add(indexValue)
                }
            } else {
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "input数据已经取完，没有数据可取！！")
            }
        }
        if (msg.what == CLIENT_RECEIVE_FILE_FROM_SERVER) {
            val file = msg.obj as FileTransfer
            val log = "客户端收到服务端发来的文件！！文件[路径：${transport.mStorePath}]:" +
                    "[名称：${file.fileName}],[类型：${file.fileType}],[大小：${file.fileSize}]"
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
            transport.mProgressListener?.onFile(transport.mStorePath!!, file)
        }
        if (msg.what == CLIENT_RECEIVE_MSG_THREAD_QUIT) {
            if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "客户端获取消息线程退出！！")
        }
    }
}
