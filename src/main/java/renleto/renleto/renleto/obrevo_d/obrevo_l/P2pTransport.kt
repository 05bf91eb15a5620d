/*
 * Frames, sends and reassembles a small packet protocol over peer-to-peer TCP and UDP sockets.
 * Outgoing payloads go onto the shared sendQueue through sendData or enqueueSendData.
 * sendDataTruly cuts a payload into frames, each with a -18 header byte, a two-byte big-endian
 * length, a command byte, a flag byte, a packet index and then the payload, and passes each frame
 * to handleSendData, which retries confirmed frames until handleCompleteData records a matching
 * response. Incoming stream chunks enter analyzeReceiveData, which stitches them into whole frames
 * in mDataBuff and hands each frame to handleCompleteData, which reads the flags, updates the
 * shared send state and delivers payloads through onDataReceived. The companion object holds state
 * shared by every instance: the queue, the HugeDataModel that links acknowledgements to the
 * sender, and the reassembly list for multi-packet commands.
 */
package renleto.renleto.renleto.obrevo_d.obrevo_l

import android.app.Application
import android.content.Context
import android.util.Log
import app.codec.ByteConverter
import logging.LogConfig
import app.filetransfer.ServerSocketThread
import ble.dispatch.BleDataUtils
import app.ble.message.HugeDataModel
import app.ble.message.SendDataModel
import p2p.ClientMessageHandler
import p2p.ClientSocketThread
import p2p.ServerMessageHandler
import p2p.UdpMessageHandler
import p2p.UdpServerThread
import app.text.MathTextHelper
import app.transfer2.FileTransferListener
import java.io.File
import java.io.OutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.ArrayBlockingQueue
import kotlin.Triple
import kotlin.experimental.and
import kotlin.experimental.or

/**
 * Subclasses supply onDataReceived; mHostAddress and mPort are the TCP peer that connectP2pDevice
 * dials and are fixed for the object's lifetime.
 */
abstract class P2pTransport(
    application: Application,
    val mPort: Int,
    val mHostAddress: String,
) {
    /**
     * Only used by connectP2pDevice to fall back to the cache directory.
     */
    val mContext: Context = application

    /**
     * Wall-clock milliseconds of the last phone-side send that finalSendData reported as
     * successful.
     */
    var mLastSendTime: Long = 0
    var isBleConnected: Boolean = false
    /**
     * Gates writing: sendToSocket, the device branch of finalSendData and the frame loop of
     * sendDataTruly send nothing while it is false. This class only reads it.
     */
    var mIsSocketConnected: Boolean = false
    var mProgressListener: FileTransferListener? = null
    var mP2pEnable: Boolean = false
    // Payload limit of the TCP data channel; the socket handlers take MAX_DATA_LEN from it
    var mP2pTcpMtu: Int = UDP_DEFAULT_MAX_MTU_SIZE
    /**
     * Passed unchanged to every ClientSocketThread that connectP2pDevice creates.
     */
    var mDataChannelConnectType: Int = 0

    /**
     * Holds the storage directory chosen by connectP2pDevice, which is either the given path or
     * the cache directory.
     */
    var mSilentSocketPath: String? = null
    var mServerSocket: ServerSocket? = null
    /**
     * Its output stream carries device-side frames in finalSendData.
     */
    var mServerBTSocket: ServerSocketThread? = null

    /**
     * Closed and cleared together with mUdpReceiveThread by stopUdpReceive.
     */
    var mUdpSocket: DatagramSocket? = null
    var mUdpReceiveThread: UdpServerThread? = null

    var mCallback: ((ByteArray) -> Unit)? = null

    /**
     * Created and started by connectP2pDevice, torn down by stopClient; phone-side frames are
     * written to its outputStream.
     */
    var mP2PTcpSilentClientSocketThread: ClientSocketThread? = null

    /**
     * Partial-frame buffer for analyzeReceiveData; when not empty, its first byte is expected to
     * be the -18 header byte.
     */
    var mDataBuff: ArrayList<Byte> = ArrayList()

    /**
     * True means the next chunk should start a new frame; false means mDataBuff holds an
     * incomplete frame or leftover bytes that the next chunk continues.
     */
    var mIsReceivingData: Boolean = true

    val serverThread = UdpMessageHandler(this)
    val clientThread = ServerMessageHandler(this)
    /**
     * Handed to each ClientSocketThread that connectP2pDevice creates.
     */
    val dataHelper = ClientMessageHandler(this)

    /**
     * These fields are static, so every P2pTransport instance shares the queue, the send-tracking
     * model and the reassembly state.
     */
    companion object {
        var mIsFinal: Boolean = false
        // mCommand through mRemainLengthFlag, together with headerCache, track a multi-packet
        // command-112 transfer and are reset when its last packet arrives.
        var mCommand: Byte = 0
        var mActualReceiveLength: Int = 0
        var mLastReceivePacketIndex: Byte = (-1).toByte()
        var mRemainLengthFlag: Boolean = false
        // Decremented by StateResetter; the idle marker is queued only when the count reaches
        // exactly zero.
        var pendingSendCount: Int = 0
        // Items are tagged 1 for a send carrying the model and its transport, or 0 for the marker
        // from StateResetter with no transport. The capacity is 1000.
        val sendQueue = ArrayBlockingQueue<Triple<Int,Any?,P2pTransport?>>(1000)
        // Selects the branch of finalSendData: true writes to mServerBTSocket, false writes to the
        // client socket.
        var mIsDevice: Boolean = false
        var mIsSending: Boolean = false
        // Set while a data socket is up
        var isTransferring: Boolean = false
        // Shared with handleCompleteData. funcCode names the command whose frames are tracked,
        // dataPackageIndex is the last index sent, and isRemoteReceivedSuccess is the
        // acknowledgement flag that the retry loop and the frame loop wait on.
        val mHugeDataModel = HugeDataModel()
        val mReceiveDataFinalList = ArrayList<Byte>()
        var headerCache = byteArrayOf(0,0,0,0)

        // Adding one gives the six-byte frame header, so a complete frame is its length field plus
        // 6 bytes.
        private const val VALID_RECEIVE_DATA_MIN_SIZE = 5
        var MAX_DATA_LEN = 15  //每包数据长度

        const val UDP_DEFAULT_MAX_MTU_SIZE = 65000

        @JvmStatic
        fun analyzeReceiveData(transport: P2pTransport, dataFrame: ByteArray) {
            val dataFrameList = dataFrame.asList()
            var logInfo: String

            // An empty chunk leaves the buffer and the state flag untouched.
            if (dataFrame.size == 0) {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "receiveData size is 0")
                }
                return
            }

            if (transport.mIsReceivingData && transport.mDataBuff.size == 0) { //如果mIsReceivingData==true且 mDataBuff.size ==0，说明是新数据包，如果mIsReceivingData为false则进入else
                // A new frame must begin with the -18 header byte and hold at least the six header
                // bytes; any other chunk is dropped by the return below without being buffered.
                if (dataFrame.size >= 6 && dataFrame[0] == (-18).toByte()) {
                    transport.mDataBuff.addAll(dataFrameList)
                    // Bytes 1 and 2 hold the payload length in big-endian order. For example, 0x00
                    // 0x0F gives 0x0F shifted by 0 OR 0x00 shifted by 8, which is 15, so the frame
                    // is 21 bytes long.
                    val dataLen = transport.mDataBuff.subList(1, 3) //得到data length
                    var headLen = 0
                    if (dataLen.size <= 4) {
                        val byteOffset = dataLen.size - 1 //字节偏移
                        for (i in dataLen.size - 1 downTo 0) {
                            headLen =
                                headLen or ((dataLen[i].toInt() and 0xFF) shl (byteOffset - i) * 8)
                        }
                    }

                    // With a length of 15, a 21-byte buffer is handled whole, a 30-byte buffer
                    // yields one 21-byte frame with 9 bytes kept, and a 10-byte buffer waits for
                    // more.
                    if(transport.mDataBuff.size != (headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1)){
                        // Only the first frame is processed here; the leftover bytes stay in
                        // mDataBuff until the next call appends to them.
                        if(transport.mDataBuff.size >= (headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1)){
                            transport.handleCompleteData(transport.mDataBuff.toList().take(headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1))   // 先取走这一包
                            transport.mDataBuff = transport.mDataBuff.toList().drop(headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1).toMutableList() as ArrayList<Byte>  // 余下的小包留着下一次
                        }
                        // Both the short case and the surplus case end in continuation mode, so
                        // the next chunk is appended rather than treated as a new frame.
                        transport.mIsReceivingData = false
                        return
                    }else {
                        // An exact fit falls through to the reset at the end of the method.
                        transport.handleCompleteData(transport.mDataBuff.toList())  // 内部数据大小刚刚好，直接处理dataBuffer, 再此刻是 headLen + 6 = buffersize
                    }
                } else {
                    return
                }
            }
            else if (!transport.mIsReceivingData && transport.mDataBuff.size > 0) { //如果mIsReceivingData==false且 mDataBuff.size >0，说明上一次没接收完,这次还在上次的基础上继续接收数据
                if (transport.mDataBuff.size + dataFrameList.size >= VALID_RECEIVE_DATA_MIN_SIZE + 1 && transport.mDataBuff[0] == (-18).toByte()) {          //上一包没组装完，说明接下来的一包（可能还不全包）
                    logInfo = "analysisReceiveData: 上一包没组装完，mDataBuff.size is " + transport.mDataBuff.size + " 本包继续add进mDataBuff"
                    BleDataUtils.logInfo(logInfo)
                    transport.mDataBuff.addAll(dataFrameList)
                    val dataLen = transport.mDataBuff.subList(1, 3)
                    var headLen = 0
                    if (dataLen.size <= 4) {
                        val byteOffset = dataLen.size - 1 //字节偏移
                        for (i in dataLen.size - 1 downTo 0) {
                            headLen =
                                headLen or ((dataLen[i].toInt() and 0xFF) shl (byteOffset - i) * 8)
                        }
                    }
                    logInfo = "$headLen + 6 is ${headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1}"
                    BleDataUtils.logInfo(logInfo)
                    logInfo = "analysisReceiveData: 上一包没组装完，mDataBuff.size add datalist 后mDataBuff大小是 " + transport.mDataBuff.size
                    BleDataUtils.logInfo(logInfo)
                    // These cases mirror the first-frame branch: an exact fit empties the buffer,
                    // a surplus keeps the remainder for the next call, and a shortfall keeps
                    // waiting.
                    if(transport.mDataBuff.size == (headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1)){
                        logInfo = "analysisReceiveData: 2 mDataBuff大小刚好，直接workCompleteData"
                        BleDataUtils.logInfo(logInfo)
                        transport.mIsReceivingData = true
                        transport.handleCompleteData(transport.mDataBuff.toList())
                        transport.mDataBuff.clear()
                    }else if(transport.mDataBuff.size > (headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1)){
                        logInfo = "analysisReceiveData: 2 mDataBuff大于一个完整包，说明下一包还有，先取走一个完整的workCompleteData, 取走的大小是： " + (headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1) + " "
                        BleDataUtils.logInfo(logInfo)
                        transport.handleCompleteData(transport.mDataBuff.toList().take(headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1))   // 先取走这一包
                        transport.mDataBuff = transport.mDataBuff.toList().drop(headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1).toMutableList() as ArrayList<Byte>  // 余下的小包留着下一次
                        logInfo = "analysisReceiveData: 2 mDataBuff大于一个完整包，说明下一包还有，先取走一个完整的workCompleteData, 取走后mDataBuff大小是 " + transport.mDataBuff.size
                        BleDataUtils.logInfo(logInfo)
                        transport.mIsReceivingData = false
                        return
                    }else if (transport.mDataBuff.size < (headLen + VALID_RECEIVE_DATA_MIN_SIZE + 1)){
                        logInfo = "analysisReceiveData: 2 mDataBuff小了，说明接下来的一包还有，等待下一包"
                        BleDataUtils.logInfo(logInfo)
                        transport.mIsReceivingData = false //mIsReceivingData重新设为false，等待下一包
                        return
                    }
                } else if (1 <= dataFrameList.size + transport.mDataBuff.size && dataFrameList.size + transport.mDataBuff.size < VALID_RECEIVE_DATA_MIN_SIZE + 1 && transport.mDataBuff[0] == (-18).toByte()) {
                    transport.mDataBuff.addAll(dataFrameList)
                    transport.mIsReceivingData = false
                    return
                }
            }
            //清空，为下次处理做准备
            transport.mDataBuff.clear()
            // Reached after an exact frame or when neither branch matched, for example when the
            // buffer does not start with the header byte or when the flag and the buffer size
            // disagree; the partial data is discarded and the next call starts fresh.
            transport.mIsReceivingData = true //准备接受下一个数据
        }

        @JvmStatic
        fun sendUdpData(sendData: ByteArray, transport: P2pTransport, hostAddress: String, port: Int) {
            try {
                if (sendData.size > UDP_DEFAULT_MAX_MTU_SIZE) {
                    var logInfo = "sendUdpData: Error: sendData.size(${sendData.size}) > UDP_DEFAULT_MAX_MTU_SIZE"
                    if(LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
                    return
                }
                else {
                    if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", "sendUdpData: size ok ,now send")
                }
                // A fresh socket on an ephemeral port is opened for each send and always closed in
                // the finally block.
                val udpMessageSender = DatagramSocket()//开启新端口发送udp消息
                try {
                    // The address string is turned into raw bytes by ByteConverter.ipToBytes for
                    // InetAddress.getByAddress, so no DNS lookup happens here.
                    val sendAddress = InetAddress.getByAddress(ByteConverter.ipToBytes(hostAddress))
                    val pack = DatagramPacket(sendData, sendData.size, sendAddress, port)
                    udpMessageSender.reuseAddress = true
                    udpMessageSender.send(pack)
                } finally {
                    udpMessageSender.close()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



    abstract fun onDataReceived(cmdCode: Byte, packetIndex: Int, isMoreData: Boolean, confirmData: Boolean, dataArray: List<Byte>)

    /**
     * Starts a ClientSocketThread to mHostAddress:mPort unless the current one has a connected
     * socket. A thread whose socket exists but is not connected is stopped first, and a thread
     * whose socket is null is replaced without being stopped.
     */
    fun connectP2pDevice(sdkFilePath:String) {
        var logInfo = "connectP2pDevice: 该P2p已经连接，直接socket建立连接, mHostAddress is $mHostAddress"
        if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
        if (mHostAddress != null && mHostAddress == mHostAddress) {
            val socketThread = mP2PTcpSilentClientSocketThread
            try {
                if (socketThread != null && socketThread.socket != null) {
                    if (socketThread.socket!!.isConnected) {
                        logInfo = "mP2PTcpSilentClientSocketThread：客户端socket不为null且已经连接了,而且是目标设备，无需操作socket"
                        if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
                        return
                    } else {
                        logInfo = "mP2PTcpSilentClientSocketThread：客户端socket不为null且未连接,是目标设备，需要重新连接socket"
                        if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
                        stopClient()
                    }
                } else {
                    logInfo = "mP2PTcpSilentClientSocketThread：客户端socket为null现在开始连接socket"
                    if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
                }

                var fileStorePath = sdkFilePath
                // A storage path that does not exist is swapped for the app cache directory before
                // the thread receives it.
                if (File(fileStorePath).exists() == false) {
                    fileStorePath = mContext.cacheDir.toString()
                    logInfo = "Error: tcpCliSilentSocketConnectServer: fileStorePath[" + sdkFilePath + "] not exists, now use default cache path[" + fileStorePath + "]!"
                    if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
                }

                logInfo = "tcpCliSilentSocketConnectServer, host is $mHostAddress, port is $mPort"
                if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)

                mSilentSocketPath = fileStorePath //给socket传参

                // start() runs the connection on the new thread, so this method returns before the
                // socket is connected.
                mP2PTcpSilentClientSocketThread = ClientSocketThread(fileStorePath,mDataChannelConnectType,dataHelper,mHostAddress,mPort)
                mP2PTcpSilentClientSocketThread!!.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Writes one already-framed packet. The device branch uses mServerBTSocket and the phone
     * branch uses sendToSocket; on a failed write it returns before touching the acknowledgement
     * state.
     */
    fun finalSendData(confirmData: Boolean, sendData: ByteArray) {
        val logInfo = "finalSendData: mIsDevice is $mIsDevice "
        BleDataUtils.logInfo(logInfo)
        var success = false
        if (mIsDevice) {
            BleDataUtils.logInfo("finalSendData: Devices: now in finalSendData, send notify to phone, send data is:")

            if (mIsSocketConnected) {
                // If mServerBTSocket or its stream is null, the ?. calls skip the write and
                // success still becomes true.
                val os = mServerBTSocket?.outputStream
                try {
                    os?.write(sendData)
                    os?.flush()
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!success) {
                BleDataUtils.logError("finalSendData: Devices: send error!")
                return
            }
            BleDataUtils.logInfo("finalSendData: Devices: send success!")
        } else {
            BleDataUtils.logInfo("finalSendData: Phone: now in finalSendData, send data to phone, send data is:")
            if(sendToSocket(sendData) == false){
                BleDataUtils.logError("finalSendData: Phone: send error!")
                return
            }else{
                mLastSendTime = System.currentTimeMillis()
                BleDataUtils.logInfo("finalSendData: Phone: send success!")
            }
        }
        // Frames sent without confirmation are marked as received at once, so the index checks in
        // sendDataTruly move on without waiting for a reply. Byte 5 is the packet index of the
        // frame.
        if (mIsSocketConnected == false) {
            BleDataUtils.logError("finalSendData: Error: send error!!! mIsSocketConnected is " + mIsSocketConnected + " !")
        } else {
            BleDataUtils.logInfo("finalSendData: local send finish!")

            // true时，由设备自己设置 isRemoteReceivedSuccess = true
            if (confirmData == false) {
                mHugeDataModel.isRemoteReceivedSuccess = true
                mHugeDataModel.dataPackageIndex = sendData[5].toInt() and 0xFF
                BleDataUtils.logInfo("finalSendData: This send package does not need response, mHugeDataModel.dataPackageIndex is " + mHugeDataModel.dataPackageIndex + "!")
            }
        }
    }

    /**
     * Sends one frame. Confirmed frames go into a blocking retry loop whose exit depends on
     * handleCompleteData, running on another thread, setting isRemoteReceivedSuccess.
     */
    fun handleSendData(confirmData: Boolean, sendData: ByteArray) {
        if (confirmData) {
            mHugeDataModel.isRemoteReceivedSuccess = false
            var sendTime = 0
            // 最多发送 10 次，直到对端确认收到
            while (mHugeDataModel.isRemoteReceivedSuccess == false && sendTime++ < 10) {
                if (sendTime > 1) {
                    // From the second attempt on, bit 0x08 is set in the flag byte of the same
                    // array, so every retry carries it.
                    sendData[4] = ((sendData[4]).toInt().or(0x08)).toByte()
                }
                finalSendData(confirmData,sendData)
                // The 50 ms pause lets an acknowledgement arrive before the flag is tested again.
                Thread.sleep(50)
            }
            if (mHugeDataModel.isRemoteReceivedSuccess) {
                val logInfo = MathTextHelper.formatString(mHugeDataModel.dataPackageIndex,"handleSendData: mHugeDataPackageIndex is ","mes")
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
                // On success the tracked index is set to this frame's index from byte 5.
                mHugeDataModel.dataPackageIndex = sendData[5].toInt() and 0xFF
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "handleSendData: send success!!!")
            } else {
                val logInfo = "handleSendData: Error: send error by 10 times!!! Now stop send...."
                if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
            }
        } else {
            finalSendData(confirmData,sendData)
        }
    }

    /**
     * Returns false when not connected or when the write throws. If the client thread or its
     * stream is null, the ?. calls skip the write and true is still returned.
     */
    fun sendToSocket(data: ByteArray): Boolean {
        if(mIsSocketConnected == true){
            var os: OutputStream? = null
            os = mP2PTcpSilentClientSocketThread?.outputStream
            try {
                os?.write(data)
                os?.flush()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }



    /**
     * Wraps a raw payload in a SendDataModel, with the third flag false, and queues it as a tag-1
     * item. ArrayBlockingQueue.add throws IllegalStateException when all 1000 slots are taken.
     */
    fun enqueueSendData(funcCode: Byte, confirmData: Boolean, sendData: ByteArray) {
        sendQueue.add(Triple(1,SendDataModel(funcCode,confirmData,false,sendData),this))
    }

    // Queues a whole model; the queue thread frames and sends it
    fun sendData(sendDataModel: SendDataModel) {
        sendQueue.add(Triple(1, sendDataModel, this))
    }

    /**
     * Called when a pending send finishes. The count reaching zero clears mIsSending and posts a
     * tag-0 item; a count already at zero goes negative and posts nothing.
     */
    object StateResetter {
        @JvmStatic
        fun resetPendingState(){
            if(--pendingSendCount == 0){
                mIsSending = false
                sendQueue.add(Triple(0,Any(),null))
            }
        }
    }


    /**
     * Runs on the caller's thread and blocks through each confirmed frame's retries. Every frame
     * except the last carries MAX_DATA_LEN payload bytes and has the more-packets bit set. For
     * example, 40 bytes with MAX_DATA_LEN 15 give frames of 15, 15 and 10 payload bytes, or 21, 21
     * and 16 bytes on the wire.
     */
    fun sendDataTruly(sendDataModel: SendDataModel){
        val dataFrameList = ArrayList<Byte>()
        val sendArray = sendDataModel.sendArray
        var arrayList = sendArray.toMutableList()
        var func = sendDataModel.funcCode
        // Bit 0 marks a response frame and bit 2 asks the receiver for confirmation; bit 1, the
        // more-packets bit, is set per frame below.
        var respFlag: Byte = if (sendDataModel.isResponseConfirmPacket) 1 else 0
        if(sendDataModel.isNeedResponseConfirm) respFlag = (respFlag.toInt().or(0x04)).toByte()

        val mHugeData = mHugeDataModel
        var curIndex: Int = 0
        var logInfo:String
        // The loop runs only while more than one frame's worth remains, so the final frame always
        // goes out after it, even with an empty payload.
        while(arrayList.toByteArray().size > MAX_DATA_LEN){//待发字节数大于最大字节数
            // The connection is checked only here, before each non-final frame.
            if(mIsSocketConnected == false){
                logInfo = "Error: sendDataTruly: GattConnect is " + mIsSocketConnected + ", stop send data"
                if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
                return
            }
            // When the shared model tracks this command, a frame that was not acknowledged stops
            // the whole send, and numbering continues from the model's last index, wrapping from
            // 255 to 0.
            if((mHugeData.funcCode.toInt() and 0xff) == func.toInt()){
                if(mHugeData.isRemoteReceivedSuccess == false) {
                    logInfo = "Error: sendDataTruly: the remote received failed, so stop send!!!"
                    if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
                    return
                }
                if((mHugeData.dataPackageIndex and 0xff) == 0xff){
                    curIndex = 0
                } else {
                    curIndex = (mHugeData.dataPackageIndex) + 1
                }
                mHugeData.dataPackageIndex = curIndex
                logInfo = MathTextHelper.formatString(curIndex,"SendDataTruly: packetIndex: ","mes")
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
            }
            dataFrameList.add((-18).toByte())
            // 两字节大端的数据长度
            val lengthBytes = ArrayList<Byte>()
            for (shift in 1 downTo 0) {
                lengthBytes.add((MAX_DATA_LEN shr shift * 8).toByte())
            }
            dataFrameList.addAll(lengthBytes.toByteArray().toMutableList())
            dataFrameList.add(func)
            // Clearing bit 1 with 0xfd and then OR-ing in 2 always leaves the more-packets bit set
            // on non-final frames.
            respFlag = ((respFlag and 0xfd.toByte()) or (2).toByte())
            dataFrameList.add(respFlag)
            dataFrameList.add(curIndex.toByte())
            // Takes the next MAX_DATA_LEN payload bytes; the drop after the send leaves the rest
            // for the next pass.
            dataFrameList.addAll(arrayList.take(MAX_DATA_LEN).toMutableList())
            handleSendData(sendDataModel.isNeedResponseConfirm,dataFrameList.toByteArray())
            arrayList = arrayList.drop(MAX_DATA_LEN).toMutableList()
            // Progress is reported only for the tracked command and only after the frame was
            // acknowledged.
            if((mHugeData.funcCode.toInt() and 0xff) == func.toInt() && mHugeData.isRemoteReceivedSuccess){
                mHugeData.dataSendOffset += MAX_DATA_LEN
                var percent = (mHugeData.dataSendOffset / ((arrayList.toByteArray().size) + (mHugeData.dataSendOffset)) * 100).toInt()
                logInfo = MathTextHelper.buildIntString("SendDataTruly: the sent data's percent is ================",percent,"%==================\nmHugeDataModel.dataSendOffset: ").append(mHugeData.dataSendOffset).toString()
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)

                mProgressListener?.onStatusByte(func,percent)
            }
            //将情况重置，用于下一轮的发送
            curIndex = if((curIndex.toInt() and 0xff) == 0xff){
                0
            }else{
                curIndex + 1
            }
            // The local index advanced just above is used only when the model does not track this
            // command; otherwise the next frame reads dataPackageIndex again.
            dataFrameList.clear()
        }

        // The final frame gets the same acknowledgement check and index step as the frames in the
        // loop.
        if((mHugeData.funcCode.toInt() and 0xff) == func.toInt()){
            if(mHugeData.isRemoteReceivedSuccess == false) {
                logInfo = "Error: sendDataTruly: the remote received failed, so stop send!!!"
                if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
                return
            }
            if((mHugeData.dataPackageIndex and 0xff) == 0xff){
                curIndex = 0
            } else {
                curIndex = (mHugeData.dataPackageIndex) + 1
            }
            mHugeData.dataPackageIndex = curIndex
            logInfo = MathTextHelper.formatString(curIndex,"SendDataTruly: final data, packetIndex: ","mes")
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
        }
        dataFrameList.add((-18).toByte())
        // The length field is the remaining size. After the 40-byte example above this is 10,
        // encoded as 0x00 0x0A.
        val remainLength = arrayList.toByteArray().size
        val lengthBytes = ArrayList<Byte>()
        for (shift in 1 downTo 0) {
            lengthBytes.add((remainLength shr shift * 8).toByte())
        }
        dataFrameList.addAll(lengthBytes.toByteArray().toMutableList())
        dataFrameList.add(func)
        // Clearing bit 1 marks this as the last frame, which is the condition the receiver uses to
        // deliver the message.
        respFlag = (respFlag and 0xfd.toByte())
        dataFrameList.add(respFlag)
        dataFrameList.add(curIndex.toByte())
        dataFrameList.addAll(arrayList)
        handleSendData(sendDataModel.isNeedResponseConfirm,dataFrameList.toByteArray())
        // After the last frame is acknowledged, progress is reported as 100 and the shared model
        // is reset for the next transfer.
        if((mHugeData.funcCode.toInt() and 0xff) == func.toInt() && mHugeData.isRemoteReceivedSuccess){

            //发送完最后一包，已经成功100%
            mHugeData.dataSendOffset += arrayList.toByteArray().size
            logInfo = "SendDataTruly: the sent data's percent is ================100%==================\n" + "mHugeDataModel.dataSendOffset: " + mHugeData.dataSendOffset
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)

            mProgressListener?.onStatusByte(func,100)

            //当前最后一包已经完成，初始化 mHugeDataModel
            mHugeData.reset()
        }
        dataFrameList.clear()
        arrayList.clear()
    }

    /**
     * Interrupts the client thread, then closes its streams and socket. If any close throws, the
     * field keeps the old thread.
     */
    fun stopClient() {
        val logInfo = "stopClient：停止P2p Client"
        if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
        if(mP2PTcpSilentClientSocketThread!=null){
            mP2PTcpSilentClientSocketThread!!.interrupt()
            try {
                mP2PTcpSilentClientSocketThread?.outputStream?.close()
                mP2PTcpSilentClientSocketThread?.inputStream?.close()
                mP2PTcpSilentClientSocketThread?.socket?.close()
                mP2PTcpSilentClientSocketThread?.socket = null
                mP2PTcpSilentClientSocketThread = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Interrupts the UDP receive thread and closes its socket; if the close throws, both
     * references stay set.
     */
    fun stopUdpReceive(){
        var logInfo = "检查是否开启 UDP Receive"
        if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
        if(mUdpReceiveThread != null){
            logInfo = "停止P2p UDP Receive"
            if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
            mUdpReceiveThread!!.interrupt()
            try {
                mUdpSocket?.close()
                mUdpSocket = null
                mUdpReceiveThread = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Processes one complete frame from analyzeReceiveData: it checks the length, applies
     * acknowledgements to the shared model, then either reassembles command 112 or 120 or delivers
     * the payload of any other command at once.
     */
    fun handleCompleteData(dataFrame: List<Byte>) {
        if(dataFrame.size <6){
            val loginfo = "receiveData's size is wrong, smaller than FRAME_HEAD_LENGTH"
            if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", loginfo)
            return
        }

        val packetHeardFlag = dataFrame[0]
        val cmdCode = dataFrame[3]
        // Flag byte bits: bit 0 marks a response, bit 1 means more packets follow, and bit 2 means
        // the sender wants confirmation.
        val clientRespFlag = dataFrame[4].toInt() and 0x01
        val morePacketFlag = (dataFrame[4].toInt() and 0x02) shr 1
        val clientConfirmFlag = (dataFrame[4].toInt() and 0x04) shr 2
        val packetIndex: Int = dataFrame[5].toInt() and 0xFF
        var logInfo: String = ""
        var logDebugInfo: String = ""

        if (packetHeardFlag != (-18).toByte()) {
            logInfo = "This is not our packet, packetHeardFlag is $packetHeardFlag"
            if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
            return
        }

        // The length is read from mDataBuff. On every call from analyzeReceiveData the buffer
        // still starts with this frame, because it is trimmed only after this method returns.
        val dataLen = mDataBuff.subList(1, 3) //得到data length
        var headLen = 0
        if (dataLen.size <= 4) {
            val byteOffset = dataLen.size - 1 //字节偏移
            for (i in dataLen.size - 1 downTo 0) {
                headLen = headLen or ((dataLen[i].toInt() and 0xFF) shl (byteOffset - i) * 8)
            }
        }

        // A frame is refused when its payload differs from the length field or is larger than
        // MAX_DATA_LEN.
        if(headLen != dataFrame.size - 6 || dataFrame.size - 6 > MAX_DATA_LEN){
            logInfo = "The length of the data is wrong, packetDataLen is " + (dataFrame.size - MAX_DATA_LEN)
            if(LogConfig.logLevel >= 3) Log.i("obrevoBLE", logInfo)
            // If the sender asked for confirmation, a two-byte reply of the packet index and error
            // code 1 is queued as a confirmed send.
            if(clientConfirmFlag == 1){
                val referencePacketIndex = (packetIndex).toByte()
                val errorCode = 0x01.toByte()
                val respStatus = ByteArray(2).apply {
                    this[0] = referencePacketIndex
                    this[1] = errorCode
                }
                if(LogConfig.logLevel >= 1) Log.e("obrevoBLE","ResponseReceivedError")
                enqueueSendData(cmdCode,true,respStatus)
            }
            return
        }

        // A response frame carries the referenced packet index in byte 6 and the error code in
        // byte 7. Only a reply to the tracked command and its current index changes
        // isRemoteReceivedSuccess, which ends the retry loop in handleSendData.
        if(clientRespFlag == 1 && dataFrame.size >= 8){
            val referencePacketIndex = dataFrame[6].toInt() and 0xFF
            val errorCode = dataFrame[7].toInt() and 0xFF
            if((mHugeDataModel.funcCode.toInt() and 0xff) == (cmdCode.toInt() and 0xff) && referencePacketIndex == (mHugeDataModel.dataPackageIndex)){
                if(errorCode == 0x00){
                    mHugeDataModel.isRemoteReceivedSuccess = true
                    logInfo = "Success: in receive "
                    logDebugInfo = logInfo + ": mIsRemoteReceivedSuccess is " + mHugeDataModel.isRemoteReceivedSuccess
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logDebugInfo)
                }
                else {
                    mHugeDataModel.isRemoteReceivedSuccess = false
                    logInfo = "Error: in receive  "
                    logDebugInfo = logInfo + ": mIsRemoteReceivedSuccess is " + mHugeDataModel.isRemoteReceivedSuccess
                    if(LogConfig.logLevel >= 1) Log.e("obrevoBLE",logDebugInfo)
                }
            }
        }

        // Response frames also continue to the delivery step below, with their payload being the
        // index and error code.
        val packetData = dataFrame.drop(6)
        var finalData: List<Byte> = listOf()

        val cmdCondx = cmdCode.toInt() and 0xff
        // Command 112 accumulates payloads across frames in mReceiveDataFinalList and delivers the
        // whole message once a frame without the more-packets bit arrives.
        if(cmdCondx == 112) {
            // Index 0 starts a new message only when no transfer is in progress, so a single-frame
            // message also starts from an empty list.
            if(packetIndex == 0 && mRemainLengthFlag == false){
                mReceiveDataFinalList.clear()
            }
            if(morePacketFlag == 0){
                mReceiveDataFinalList.addAll(packetData.toMutableList())
                finalData = mReceiveDataFinalList.toList()
                onDataReceived(cmdCode,packetIndex,morePacketFlag == 1,clientConfirmFlag == 1,finalData)

                //说明接收结束了，重置下次接收的状态，给下一次接收做准备
                mCommand = 0
                // All command-112 tracking state returns to its initial values so that the next
                // index-0 frame starts clean.
                headerCache[0] = 0
                headerCache[1] = 0
                headerCache[2] = 0
                headerCache[3] = 0
                mActualReceiveLength = 0
                mLastReceivePacketIndex = (-1).toByte()
                mRemainLengthFlag = false
                mReceiveDataFinalList.clear()
                return
            }

            mCommand = cmdCode
            if(mRemainLengthFlag == false){
                // The first frame of a multi-frame transfer must carry at least 5 payload bytes;
                // payload bytes 1 to 4 are kept in headerCache.
                if(packetData.size < 5){
                    logInfo = "The length of the first packet is wrong, packetData size is " + packetData.size
                    if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", logInfo)
                    return
                }
                headerCache = byteArrayOf(packetData[1],packetData[2],packetData[3],packetData[4])
                mRemainLengthFlag = true
            }
            // The count grows by MAX_DATA_LEN for each non-final frame, whatever that frame's
            // actual payload size.
            mActualReceiveLength += MAX_DATA_LEN
            mLastReceivePacketIndex = packetIndex.toByte()
            mReceiveDataFinalList.addAll(packetData.toMutableList())

        }
        else if (cmdCondx == 120){
            // Command 120 has the same accumulate-then-deliver pattern without the header cache:
            // index 0 clears the list and a frame without the more-packets bit triggers delivery.
            if(packetIndex == 0){
                mReceiveDataFinalList.clear()
            }
            mReceiveDataFinalList.addAll(packetData.toMutableList())

            if(morePacketFlag == 0){
                finalData = mReceiveDataFinalList.toList()
                onDataReceived(cmdCode,packetIndex,morePacketFlag == 1,clientConfirmFlag == 1,finalData)
                mReceiveDataFinalList.clear()
                return
            }
            return
        }
        else{
            // Every other command is delivered frame by frame with its six header bytes removed.
            onDataReceived(cmdCode,packetIndex,morePacketFlag == 1,clientConfirmFlag == 1,packetData)
            return
        }

    }




}
