/*
 * Runs a listening loop that accepts connections on either a Bluetooth RFCOMM server socket or a
 * TCP server socket, chosen by the constructor used. For each accepted connection it keeps the
 * socket and streams, starts a FileReceiveThread on the input stream and posts a connect code to
 * the handler. The loop runs until the thread is interrupted, then posts a closing code,
 * interrupts the latest reader and closes the latest streams and socket. The Bluetooth branch
 * posts its connect code after the reader starts; the TCP branch posts it before.
 */
package app.filetransfer

import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Message
import android.util.Log

import logging.LogConfig

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket

/**
 * Listener thread; call start() once, and end it with interrupt(), which is checked between
 * accepts.
 */
class ServerSocketThread : Thread {
    val tag: String?
    val port: Int
    /**
     * Holds either a BluetoothServerSocket or a ServerSocket; run casts it according to
     * serverType.
     */
    val serverSocket: Closeable?
    var socket: Closeable? = null
    /**
     * These fields refer only to the most recently accepted connection, because each accept
     * replaces them.
     */
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var readThread: FileReceiveThread? = null
    /**
     * Receives the connect and close codes and is passed on to each reader thread.
     */
    val handler: Handler?
    val serverType: Int // 0: bluetooth, 1: p2p tcp

    /**
     * Bluetooth listener; serverType 0 routes run into the BluetoothServerSocket branch.
     */
    constructor(
        tag: String?,
        port: Int,
        serverSocket: BluetoothServerSocket?,
        handler: ServerMessageHandler?
    ) {
        this.tag = tag
        this.port = port
        this.serverSocket = serverSocket
        this.handler = handler
        serverType = 0
    }

    /**
     * TCP listener; serverType 1 routes run into the ServerSocket branch.
     */
    constructor(
        tag: String?,
        port: Int,
        serverSocket: ServerSocket?,
        handler: p2p.ServerMessageHandler?
    ) {
        this.tag = tag
        this.port = port
        this.serverSocket = serverSocket
        this.handler = handler
        serverType = 1
    }

    override fun run() {
        when (serverType) {
            0 -> {
                // interrupted() also clears the interrupt flag; the loop ends only when the flag
                // is seen here, not while accept is blocking.
                while (!interrupted()) {
                    try {
                        if (LogConfig.logLevel >= 3)
                            Log.i("obrevoBLE", "server端开始监听来自客户端的socket连接......")
                        // accept blocks until a client connects; an IOException from it is logged
                        // and the loop listens again.
                        socket = (serverSocket as BluetoothServerSocket?)?.accept()
                        inputStream = (socket as BluetoothSocket?)?.inputStream
                        outputStream = (socket as BluetoothSocket?)?.outputStream

                        if (LogConfig.logLevel >= 3)
                            Log.i(
                                "obrevoBLE",
                                "server端监听到来自客户端的socket连接，socket连接建立成功，启动服务端取消息线程"
                            )
                        // tag must be non-null for the assertion; the final 0 matches serverType
                        // for Bluetooth.
                        readThread = FileReceiveThread(
                            tag!!,
                            port,
                            inputStream!!,
                            handler, 0
                        )
                        readThread!!.start()
                        // 12288: client socket connected
                        var message: Message = Message()
                        // Posted after the reader has started, so the handler's connected state
                        // follows the reader's start.
                        message.what = 12288
                        if (handler != null) {
                            handler.sendMessage(message)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // 12289: client socket disconnected
                var message: Message = Message()
                // Posted once when the loop ends, however many connections were accepted before.
                message.what = 12289
                if (handler != null)
                    handler.sendMessage(message)

                if (LogConfig.logLevel >= 1)
                    Log.e("obrevoBLE", "server端监听socket异常，退出服务端获取消息线程")
                if (readThread != null) {
                    readThread!!.interrupt()
                }
                // Streams are closed before the socket; the first exception silently ends the
                // cleanup.
                try {
                    if (outputStream != null)
                        outputStream!!.close()
                    if (inputStream != null)
                        inputStream!!.close()
                    if (socket != null)
                        (socket as BluetoothSocket).close()
                } catch (e: Exception) {
                }
            }
            else -> {
                while (!Thread.interrupted()) {
                    try {
                        if (LogConfig.logLevel >= 3)
                            Log.i(
                                "obrevoBLE",
                                "P2pTcpSilentServerSocketThread server端开始监听来自客户端的socket连接......"
                            )
                        // This branch catches any Exception, not only IOException, so a failed
                        // accept or stream setup just restarts the wait.
                        socket = (serverSocket as ServerSocket?)!!.accept()
                        val log =
                            "P2pTcpSilentServerSocketThread server端监听到来自客户端的socket连接，socket连接建立成功，客户端IP地址 : " +
                                    (socket as Socket?)?.inetAddress?.hostAddress
                        if (LogConfig.logLevel >= 3)
                            Log.i("obrevoBLE", log)
                        // 4098: p2p client socket connected
                        val message = Message()
                        // Unlike the Bluetooth branch, the connect code is posted before the
                        // streams are taken and the reader starts.
                        message.what = 4098
                        if (handler != null)
                            handler.sendMessage(message)
                        inputStream = (socket as Socket?)?.inputStream
                        outputStream = (socket as Socket?)?.outputStream
                        // The final 1 matches serverType for TCP.
                        readThread = FileReceiveThread(
                            tag!!,
                            port,
                            inputStream!!,
                            handler, 1
                        )
                        readThread!!.start()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // 4099: p2p server socket closed
                val message = Message()
                // Posted once after the loop; then the last reader is interrupted and its streams
                // and socket closed.
                message.what = 4099
                if (handler != null)
                    handler.sendMessage(message)
                if (LogConfig.logLevel >= 1)
                    Log.e("obrevoBLE", "P2pTcpSilentServerSocketThread server端监听socket异常，退出服务端获取消息线程")

                if (readThread != null) {
                    readThread!!.interrupt()
                }
                try {
                    if (outputStream != null)
                        outputStream!!.close()
                    if (inputStream != null)
                        inputStream!!.close()
                    if (socket != null)
                        (socket as Socket?)!!.close()
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }
}
