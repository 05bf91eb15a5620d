/*
 * UdpServerThread keeps receiving datagrams on the given socket and passes on only those whose
 * sender IPv4 address matches targetIp byte for byte. A matching packet's bytes go to the handler
 * with what 12288 and arg1 set to the length. When the loop ends through interruption or a receive
 * IOException, the handler gets a what-12289 message. An invalid targetIp returns early without
 * sending that message.
 */
package p2p

import android.os.Message
import android.util.Log
import app.codec.ByteConverter
import logging.LogConfig
import ble.dispatch.BleDataUtils
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket

class UdpServerThread(val targetIp: String, val mSocket: DatagramSocket?, val mHandler: UdpMessageHandler?) : Thread() {

    /**
     * Four bytes is the IPv4 address length, so 16-byte IPv6 addresses fail the checks below.
     */
    val addressLength = 4 // IP地址的有效长度
    /**
     * A datagram longer than 65000 bytes is cut to the buffer size by DatagramPacket.
     */
    val receiveBuffer = ByteArray(65000) // receive buffer


    override fun run() {
        while (!interrupted()) {
            val target: ByteArray?
            try {
                target = ByteConverter.ipToBytes(targetIp)
            } catch (e: IOException) {
                // 转换IP地址出错
                e.printStackTrace()
                continue
            }

            // 对目标地址的合法性做校验

            if (target == null || target.size != addressLength) {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "targetIp 非法！！")
                }
                // This return skips the stop message sent at the end of run.
                return
            }

            try {
                // 开始接收数据
                BleDataUtils.logDebug("udp server端开始监听来自客户端的数据......")
                val receivedPacket = DatagramPacket(receiveBuffer, receiveBuffer.size)
                // The call blocks until a datagram arrives. Closing the socket elsewhere throws
                // SocketException, an IOException, which ends the loop.
                mSocket?.receive(receivedPacket)

                // 获取客户端的链接信息
                val mRemoteIP = receivedPacket.address
                val mRemoteIPInByteArray = mRemoteIP.address
                val mRemotePort = receivedPacket.port
                BleDataUtils.logDebug("udp server端监听到来自客户端的数据，客户端IP地址: $mRemoteIP, 客户端端口号: $mRemotePort")

                BleDataUtils.logDebug("udp: 数据大小是：" + receivedPacket.length + ", receivedBuffer大小是" + receiveBuffer.size + ", receivedBuffer是：")

                BleDataUtils.logDebug("remoteIP address is :")
                ByteConverter.logBytes(mRemoteIPInByteArray)

                BleDataUtils.logDebug("targetIp address is :")
                ByteConverter.logBytes(target)

                // Senders with non-IPv4 addresses are skipped, and the thread keeps listening.
                if (mRemoteIPInByteArray.size != addressLength) {
                    BleDataUtils.logWarn("remoteIPInByteArray 非法！！ continue receive......")
                    continue
                }

               if (mRemoteIPInByteArray[0] == target[0] &&
                        mRemoteIPInByteArray[1] == target[1] &&
                        mRemoteIPInByteArray[2] == target[2] &&
                        mRemoteIPInByteArray[3] == target[3]) {
                    BleDataUtils.logDebug("udp: 是目标client，送到handle接收数据")
                    // Only the received length is copied, into a new array, so bytes left from an
                    // earlier longer packet are not sent. The next receive can reuse the buffer
                    // without changing this message.
                    val received = receiveBuffer.toList().subList(0, receivedPacket.length)
                    val msg = Message()
                    msg.what = 12288
                    msg.obj = received.toByteArray()
                    msg.arg1 = receivedPacket.length
                    mHandler?.sendMessage(msg)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                break
            }
        }

        // notify handler, listening thread是结束了，告诉handler，服务要停了
        val msg = Message()
        msg.what = 12289
        mHandler?.sendMessage(msg)

        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", "udp: server端监听socket异常，退出服务端获取消息线程")
        }
    }
}
