package app.ble.state

import com.transsion.common.utils.LogUtil
import com.transsion.watchute.WatchUteConnection
import health.data.SmsCommandData
import health.data.StringPair

/**
 * Writes the UTE watch's command frames and holds the frame state that BleCommandQueue and
 * SportSyncManager read between steps. Java calls the writes statically, Kotlin through
 * getInstance().
 */
object BleCommandWriter {
    /** Data frames after the first two bytes: 20-byte link less the tag and index bytes. */
    private const val FRAME_BODY = 18

    // big-data transfer
    @JvmField var bigDataMode = false
    @JvmField var packetCount = 0

    // quick reply and SMS body frames
    @JvmField var smsPayload: ByteArray? = null
    @JvmField var replyIndex = 0
    @JvmField var replyFinished = false

    // do-not-disturb periods (step 6)
    @JvmField var settingType = 0
    @JvmField var smsCommandData: SmsCommandData? = null

    // file transfer (steps 13 and 14)
    @JvmField var fileData: ByteArray? = null
    @JvmField var packetIndex = 0
    @JvmField var maxCommunicationLength = 0

    // time zones, SOS contacts and custom SMS lists
    @JvmField var timeZoneList: MutableList<Any> = ArrayList()
    @JvmField var timeZoneSection = 0
    @JvmField var timeZoneChecksum = 0
    @JvmField var sosContacts: MutableList<Any> = ArrayList()
    @JvmField var sosSection = 0
    @JvmField var sosChecksum: Byte = 0
    @JvmField var sosVerifyPending = false
    @JvmField var customizeSmsList: MutableList<Any> = ArrayList()
    @JvmField var customizeSmsSection = 0

    // sport mode list (SportSyncManager)
    @JvmField var sportsModeList: ArrayList<Any> = ArrayList()
    @JvmField var section = 0
    @JvmField var packetLength = 20
    @JvmField var sportCrc = 0
    @JvmField var isSendSportListFinish = false

    @JvmField var selectedContacts: List<StringPair> = emptyList()

    @JvmStatic
    fun getInstance(): BleCommandWriter = this

    /**
     * Hands the frame to the watch link. No UTE link is connected here (no watch exists), so
     * without a current device the frame is dropped, as for a watch out of reach.
     */
    @JvmStatic
    fun write(data: ByteArray) {
        if (WatchUteConnection.currentDevice == null) {
            LogUtil.info("BleCommandWriter, no device, dropped ${toHex(data)}")
            return
        }
        LogUtil.info("BleCommandWriter, write ${toHex(data)}")
    }

    /** Keeps the file for the packets that the watch asks for after its FA reply. */
    fun writeFile(data: ByteArray) {
        fileData = data
        packetIndex = 0
    }

    /** A period value goes out as is; callers keep its low byte. */
    @JvmStatic
    fun encodeValue(value: Int): Int = value

    /** Heart-rate history (0x32 FA) from the yyyyMMddHHmm minute key, or all with "". */
    fun sendHeartRate(date: String) = write(historyRequest(0x32, date))

    /** Blood-oxygen history (0x34 FA), as sendHeartRate. */
    fun sendBloodOxy(date: String) = write(historyRequest(0x34, date))

    /** Quick-reply frame [C5, index, body...] of smsPayload. */
    fun sendReplyFrame(index: Int) = sendPayloadFrame(0xC5, index)

    /** SMS body frame [C6, index, body...] of smsPayload. */
    fun sendSmsFrame(index: Int) = sendPayloadFrame(0xC6, index)

    /**
     * Sends the next six packets of fileData, each maxCommunicationLength bytes (the link's 20
     * when none is stored); the watch answers FB for the next six and FC at the end.
     */
    fun sendNextPacket() {
        val data = fileData ?: return
        val size = if (maxCommunicationLength > 0) maxCommunicationLength else 20
        repeat(6) {
            val start = packetIndex * size
            if (start >= data.size) return
            write(data.copyOfRange(start, minOf(start + size, data.size)))
            packetIndex++
        }
    }

    /**
     * Frame [tag, index, up to 18 bytes] of smsPayload; past its end the closing frame
     * [tag, FD, XOR of the payload] goes out once and replyFinished is set.
     */
    internal fun payloadFrame(tag: Int, index: Int): ByteArray? {
        val payload = smsPayload ?: return null
        val start = index * FRAME_BODY
        if (start < payload.size) {
            return byteArrayOf(tag.toByte(), (index and 255).toByte()) +
                payload.copyOfRange(start, minOf(start + FRAME_BODY, payload.size))
        }
        if (replyFinished) return null
        replyFinished = true
        var xor = 0
        payload.forEach { xor = xor xor it.toInt() }
        return byteArrayOf(tag.toByte(), -3, xor.toByte())
    }

    private fun sendPayloadFrame(tag: Int, index: Int) {
        payloadFrame(tag, index)?.let { write(it) }
    }

    /** [cmd, FA] and, for a minute key, year (2 bytes), month, day, hour, minute. */
    internal fun historyRequest(cmd: Int, date: String): ByteArray {
        if (date.length < 12) return byteArrayOf(cmd.toByte(), -6)
        val year = date.substring(0, 4).toInt()
        return byteArrayOf(
            cmd.toByte(), -6, (year shr 8).toByte(), year.toByte(),
            date.substring(4, 6).toInt().toByte(), date.substring(6, 8).toInt().toByte(),
            date.substring(8, 10).toInt().toByte(), date.substring(10, 12).toInt().toByte()
        )
    }

    private fun toHex(data: ByteArray) = data.joinToString("") { "%02X".format(it) }
}
