/*
 * Opens a TCP connection to host:port on its own thread and reports the outcome to the handler. It
 * then hands the socket's input stream to a MessageReceiveThread, which keeps reading. Any failure
 * during setup, and any call to interrupt(), goes through disconnect. disconnect posts
 * CLIENT_SOCKET_DISCONNECTED with a status in arg1 and closes the streams and the socket.
 */
package p2p

import android.os.Handler
import android.os.Message
import android.util.Log
import logging.LogConfig
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/**
 *客户端
 */
 class ClientSocketThread : Thread{
    var socket: Socket? = null
    val fileStorePath: String
    val bufferSize: Int
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var receiveThread: MessageReceiveThread? = null
    val handler:Handler?
    val host:String
    val port:Int

    constructor(fileStorePath:String,bufferSize: Int,handler: ClientMessageHandler?,host:String,port:Int):super(){
        this.handler=handler
        this.host=host
        this.port=port
        this.fileStorePath=fileStorePath
        this.bufferSize=bufferSize
    }
    /**
     * status becomes arg1: 1 makes ClientMessageHandler reconnect, and 0 does not. The receive
     * thread is interrupted before the socket is closed. Closing is what unblocks its pending
     * read, after which it sees the interrupt flag and exits. Errors raised while closing are
     * ignored.
     */
    fun disconnect(status:Int) {
        val msg=Message()
        msg.what = ClientMessageHandler.CLIENT_SOCKET_DISCONNECTED
        msg.arg1 = status
        handler?.sendMessage(msg)
        if( 1 <= LogConfig.logLevel) Log.e("demoBLE", "client端socket异常，退出客户端端获取消息线程")

        receiveThread?.interrupt()
        try {
            outputStream?.close()
            inputStream?.close()
            socket?.close()
        } catch ( e:Exception) {
        }
    }

    override fun interrupt() {
        super.interrupt()
        if(receiveThread!=null &&!receiveThread!!.isInterrupted){
            receiveThread?.interrupt()
        }
        // This always posts a disconnect with status 0, so an explicit interrupt never triggers a
        // reconnect.
        disconnect(0)
    }

    override fun run() {
        try {
            val log = "P2pTcpSilentClientSocketThread 端socket开始连接服务端......" + host + ", " + port
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", log)

            // The Socket constructor connects and blocks. A refused or unreachable host throws
            // into the catch, which calls disconnect(1).
            socket = Socket(host, port)
            if (socket == null || !socket!!.isConnected)
                return
            if( 3 <= LogConfig.logLevel) Log.i("demoBLE", "P2pTcpSilentClientSocketThread client端socket连接服务端成功！！")
            val msg = Message()
            msg.what = ClientMessageHandler.CLIENT_SOCKET_CONNECT_SUCCESS
            // Success is posted before the streams are fetched, so the handler may react before
            // the receive thread exists.
            handler?.sendMessage(msg)
            outputStream = socket?.getOutputStream()
            inputStream = socket?.inputStream

            // The receive thread gets this thread's handler, so it posts straight to
            // ClientMessageHandler.
            receiveThread = bufferSize?.let {
                MessageReceiveThread(
                        fileStorePath,
                        it, inputStream!!, this.handler
                )
            }
            receiveThread?.run {
                start()
            }
        } catch (ioException:Exception) {
            try {
                disconnect(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
