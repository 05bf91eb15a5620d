/*
 * Passes UDP payloads that arrive as UDP_RECEIVE_MSG_FROM_SERVER messages to the transport's
 * mCallback, trimmed to the length carried in arg1. It also logs when the receiving thread reports
 * that it has quit.
 */
package p2p

import android.os.Handler
import android.os.Message
import android.util.Log
import logging.LogConfig
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport

class UdpMessageHandler : Handler {
    companion object {
        const val UDP_RECEIVE_MSG_FROM_SERVER = 0x3000
        const val UDP_RECEIVE_MSG_THREAD_QUIT = 0x3001
    }

    val transport: P2pTransport

    constructor(transport: P2pTransport):super() {
        this.transport = transport
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == UDP_RECEIVE_MSG_FROM_SERVER) { // 接收到外设发过来的普通数据
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "UDP收到对端发来的数据！！")
            // arg1 is the count of valid bytes in obj, and -1 means nothing was read.
            val dataLength = msg.arg1
            if (dataLength != -1) {
                val receivedMessage: ByteArray = msg.obj as ByteArray
                val log = "udp received dataLength is $dataLength, receivedMessage size is ${receivedMessage.size}"
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)
                transport.mCallback?.let {
                    // Copies only the first dataLength bytes. For example, a 2048-byte buffer with
                    // arg1 12 yields a 12-byte array. subList throws if arg1 exceeds the buffer
                    // size, and nothing is copied when no callback is set.
                    val data = receivedMessage.toList().subList(0, dataLength).toByteArray()
                    it.invoke(data)
                }
            } else {
                if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "UDP 接收数据已经取完，没有数据可取！！")
            }
        }
        if (msg.what == UDP_RECEIVE_MSG_THREAD_QUIT) {
            if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "UDP服务端获取消息线程退出！！")
        }
    }
}
