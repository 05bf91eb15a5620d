/*
 * Handles client-socket events that arrive as Message codes, on the thread whose Looper this
 * handler was created on. A connect success marks the shared P2pTransport as connected, starts the
 * queue thread and the heartbeat at most once each, and sets P2pTransport.MAX_DATA_LEN. A
 * disconnect clears those flags, resets pending state and reconnects when arg1 is 1. Incoming
 * bytes go either to P2pTransport.analyzeReceiveData or onto P2pTransport.sendQueue, and received
 * files are passed to the progress listener. In the code shown, ClientSocketThread and
 * MessageReceiveThread post these codes.
 */
package p2p

import android.os.Handler
import android.os.Message
import android.util.Log
import com.obrevo.protocol.utils.FileTransfer
import logging.LogConfig
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import ble.core.link.wifi.transport.HeartBeatTask
import ble.core.link.wifi.transport.QueueHandleThread
import app.utils.AppUtils

class ClientMessageHandler : Handler {
    /**
     * ClientSocketThread posts CONNECT_SUCCESS and DISCONNECTED. MessageReceiveThread posts the
     * other three codes.
     */
    companion object {
        const val CLIENT_SOCKET_CONNECT_SUCCESS = 0x1002
        const val CLIENT_SOCKET_DISCONNECTED = 0x1003
        const val CLIENT_RECEIVE_MSG_FROM_SERVER = 0x1004
        const val CLIENT_RECEIVE_FILE_FROM_SERVER = 0x5000
        const val CLIENT_RECEIVE_MSG_THREAD_QUIT = 0x1005
    }

    val transport: P2pTransport

    /**
     * super() is Handler's no-argument constructor, which binds to the calling thread's Looper.
     * This object must therefore be built on a thread that has a Looper, and every message is
     * handled there.
     */
    constructor(transport: P2pTransport):super() {
        this.transport = transport
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == CLIENT_SOCKET_CONNECT_SUCCESS) {
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "客户端socket连接成功！！")
            transport.mIsSocketConnected = true
            // The count rises on every connect. QueueHandleThread is started only while mIsSending
            // is false, and mIsSending is set first so a later connect does not start a second
            // one.
            P2pTransport.pendingSendCount += 1
            if (!P2pTransport.mIsSending) {
                P2pTransport.mIsSending = true
                AppUtils.startBackgroundThread(QueueHandleThread)
            }

            // HeartBeatTask starts only when isBleConnected is false. The disconnect branch clears
            // the flag, so the next connect starts a new task.
            if (!transport.isBleConnected) {
                transport.isBleConnected = true
                AppUtils.startBackgroundThread(HeartBeatTask(transport))
            }

            if (transport.mP2pEnable) {
                // The payload length is the MTU minus 6. For example, an mP2pTcpMtu of 1500 gives
                // a MAX_DATA_LEN of 1494.
                P2pTransport.MAX_DATA_LEN = transport.mP2pTcpMtu - 6
                val log = "Phone: now mP2pTcpMtu: ${transport.mP2pTcpMtu}, new DATA_MAX_LENGTH: ${P2pTransport.MAX_DATA_LEN}"
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
                P2pTransport.isTransferring = true
                transport.mProgressListener?.onCode(100)
            } else {
                // default payload length when the P2P TCP MTU is not used
                P2pTransport.MAX_DATA_LEN = 64994
            }
        }
        if (msg.what == CLIENT_SOCKET_DISCONNECTED) {
            // A disconnect that arrives while the flag is false is dropped, so the arg1 reconnect
            // below is never reached. ClientSocketThread posts arg1 1 when run() throws, which can
            // happen before any connect success was handled.
            if (!transport.mIsSocketConnected){
                if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "CLIENT_SOCKET_DISCONNECTED 客户端socket连接断开、 不重回調")
                return
            }
            if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "客户端socket连接断开！！")
            transport.mIsSocketConnected = false
            P2pTransport.isTransferring = false
            transport.mProgressListener?.onCode(101)

            P2pTransport.StateResetter.resetPendingState()
            transport.isBleConnected = false
            transport.stopUdpReceive()
            // This falls back to the cache directory so the non-null assertion passed to
            // connectP2pDevice below holds.
            if (transport.mSilentSocketPath == null) {
                transport.mSilentSocketPath = transport.mContext.cacheDir.toString()
            }
            // arg1 1 comes from ClientSocketThread.disconnect(1) after a failed connect or setup.
            // interrupt() posts 0, which skips the reconnect.
            if(msg.arg1 == 1) {
                transport.connectP2pDevice(transport.mSilentSocketPath!!)
            }
        }
        if (msg.what == CLIENT_RECEIVE_MSG_FROM_SERVER) { // 接收到外设发过来的普通数据
            if (3 <= LogConfig.logLevel) Log.i("demoBLE", "客户端接收到服务端发来的数据！！")
            if (msg.arg1 != -1) {
                val data: ByteArray = msg.obj as ByteArray
                // The size > 2 test guards the data[2] read, so a one- or two-byte packet always
                // goes to the queue.
                if (data.size > 2 && data[0] == 0xee.toByte() && data[2] == P2pTransport.mHugeDataModel.funcCode) {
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
            // MessageReceiveThread sends a FileTransfer here only after the file has passed its
            // MD5 check.
            val file = msg.obj as FileTransfer
            val log = "客户端收到服务端发来的文件！！文件[路径：${transport.mSilentSocketPath}]:" +
                    "[名称：${file.fileName}],[类型：${file.fileType}],[大小：${file.fileSize}]"
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
            transport.mProgressListener?.onFile(transport.mSilentSocketPath!!, file)
        }
        if (msg.what == CLIENT_RECEIVE_MSG_THREAD_QUIT) {
            if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "客户端获取消息线程退出！！")
        }
    }
}
