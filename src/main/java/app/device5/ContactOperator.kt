/*
 * Builds the 20-byte 0x72 contact commands sent to a BLE device and turns its replies into
 * contacts and listener callbacks. Add and SOS-setting requests encode a contact as a start-tagged
 * record of TLV fields, cut it into 16-byte chunks with buildPacket and send every chunk in order.
 * Replies enter through handler, which picks a Runnable by the order byte at index 1. Contact-list
 * replies collect in packets until the last index arrives, then parseContact decodes them into
 * contacts. Both listeners are lateinit, so they must be set before a reply reaches a task.
 */
package app.device5

import android.os.SystemClock
import ble.BleDevice
import callback.ResponseCallback
import com.transsion.devices.evrevan.bytesToInt
import com.evmero.protocol.a_2
import com.evmero.protocol.listener.data.IContactOptListener
import com.evmero.protocol.listener.data.ISOSCallTimesListener
import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.shareprence.VpSpGetUtil
import codec.StringFormatter
import util.ByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.LinkedList

class ContactOperator : a_2() {
    /**
     * Contacts from the last complete list read; the delete reply task removes entries from it by
     * ID.
     */
    val contacts = ArrayList<Contact>()
    /**
     * Reply packets of a list still being assembled; cleared when a packet with index 1 arrives.
     */
    val packets = ArrayList<ByteArray>()

    /**
     * 0xA0 opens a contact record; the next four tag the ID, name, phone and SOS fields, both when
     * sending and when parsing.
     */
    val startTag: Byte = 0xA0.toByte()
    val idTag: Byte = 0xA1.toByte()
    val nameTag: Byte = 0xA2.toByte()
    val phoneTag: Byte = 0xA3.toByte()
    val sosTag: Byte = 0xA4.toByte()

    lateinit var contactOptListener: IContactOptListener
    lateinit var sosCallTimeListener: ISOSCallTimesListener
    /**
     * Contact of the latest delete request, read by ContactDeleteTask when the device answers.
     */
    var currentContact: Contact? = null
    val contactOptListener1: IContactOptListener
        get() = this.contactOptListener

    /**
     * Sends command 0x02 with the ID as a little-endian 16-bit value, so 300 becomes 0x2C then
     * 0x01; replies with order byte 2 go to readContactPacket.
     */
    override fun a(
        contactId: Int,
        client: BleDevice,
        mac: String,
        callback: ResponseCallback?
    ) {
        super.a(contactId, client, mac, callback)
        val buf = ByteArray(20)
        buf[0] = 0x72.toByte()
        buf[1] = 0x02.toByte()
        // Little-endian 16-bit value
        val value = contactId.toShort()
        buf[2] = (value.toInt() and 0xff).toByte()
        buf[3] = (value.toInt() shr 8).toByte()
        this.send(buf, client, mac, callback)
    }

    /**
     * Sub-command 1 of command 0x05, matching the setting branch of SosCallTimesTask; only the low
     * byte of callTimes is sent.
     */
    override fun b(callTimes: Int, client: BleDevice, mac: String, callback: ResponseCallback?) {
        super.b(callTimes, client, mac, callback)
        val buf = ByteArray(20)
        buf[0] = 0x72.toByte()
        buf[1] = 0x05.toByte()
        buf[2] = 0x01.toByte()
        buf[3] = (callTimes).toByte()
        this.send(buf, client, mac, callback)
    }

    override fun a(from: Contact, to: Contact, client: BleDevice, mac: String, callback: ResponseCallback?) {
        super.a(from, to, client, mac, callback)
        this.sendMoveContact(from.contactID, to.contactID, client, mac, callback)
    }

    /**
     * Command 0x04 carries only the low byte of the ID, so 300 goes out as 0x2C.
     */
    override fun b(contact: Contact, client: BleDevice, mac: String, callback: ResponseCallback?) {
        super.b(contact, client, mac, callback)
        this.currentContact = contact // Set the current contact to do deletion
        val buf = ByteArray(20)
        buf[0] = 0x72.toByte()
        buf[1] = 0x04.toByte()
        buf[2] = (contact.contactID and 0xff).toByte()
        this.send(buf, client, mac, callback)
    }

    /**
     * Adds one contact: encodes it as one record, splits it into 16-byte chunks and sends each as
     * a 0x01 packet.
     */
    override fun a(contact: Contact, client: BleDevice, mac: String, callback: ResponseCallback?) {
        super.a(contact, client, mac, callback)
        val contactList = ArrayList<Contact>()
        contactList.add(contact)
        // This local list shadows the packets field, so outgoing chunks never mix with reply
        // packets being collected.
        val packets = ArrayList<ByteArray>()
        val data = ArrayList<Byte>()
        for (item in contactList) {
            val source = LinkedList<Byte>()
            // ID
            val idList = StringFormatter.encodeInt(item.contactID, idTag)
            // Name
            val nameList = StringFormatter.encodeText(nameTag, ByteUtil.limitLength(20, item.name))
            // Phone
            val phoneList = StringFormatter.encodeText(phoneTag, ByteUtil.limitLength(22, item.phoneNumber))
            // SOS, sent as not set when adding
            val isSettingSOS = 0
            buildTlv(isSettingSOS, sosTag)
            source.addAll(idList)
            source.addAll(nameList)
            source.addAll(phoneList)
            // When the SOS field is present here, its value is always 0.
            if (item.isSupportSOS) {
                source.addAll(buildTlv(isSettingSOS, sosTag))
            }
            // Prepend the start tag and the little-endian total length
            val totalSize = source.size + 3
            val tag = totalSize.toShort()
            source.addFirst((tag.toInt() shr 8).toByte())
            source.addFirst((tag.toInt() and 0xff).toByte())
            source.addFirst(startTag)
            data.addAll(source)
        }
        // Ceiling division by the 16 data bytes per packet: 33 bytes need 3 packets.
        var packetCount = data.size / 16
        if (data.size % 16 != 0) {
            packetCount++
        }
        for (i in 1..packetCount) {
            val pack = buildPacket(i, packetCount, data, false)
            packets.add(pack)
        }
        for (packet in packets) {
            this.send(packet, client, mac, callback)
        }
    }

    /**
     * Deletes each contact on a background thread, 100 ms apart; the call returns before any
     * request is sent.
     */
    override fun b(contacts: MutableList<Contact>, client: BleDevice, mac: String, callback: ResponseCallback?) {
        super.b(contacts, client, mac, callback)
        Thread(Runnable {
            for (contact in contacts) {
                this.b(contact, client, mac, callback)
                SystemClock.sleep(100)
            }
        }).start()
    }

    /**
     * Adds each contact on a background thread with a 40 ms pause after each one.
     */
    override fun a(contacts: MutableList<Contact>, client: BleDevice, mac: String, callback: ResponseCallback?) {
        super.a(contacts, client, mac, callback)
        Thread(Runnable {
            for (contact in contacts) {
                this.a(contact, client, mac, callback)
                SystemClock.sleep(40)
            }
        }).start()
    }

    /**
     * Sends a contact record with its SOS flag as 0x06 packets; contacts without SOS support send
     * nothing. Replies with order byte 6 go to ContactSettingSosTask.
     */
    override fun a(
        enableSos: Boolean,
        contact: Contact,
        client: BleDevice,
        mac: String,
        callback: ResponseCallback?
    ) {
        super.a(enableSos, contact, client, mac, callback)
        if (!contact.isSupportSOS) {
            return
        }
        val packets = ArrayList<ByteArray>()
        val source = LinkedList<Byte>()
        // ID
        val idList = StringFormatter.encodeInt(contact.contactID, idTag)
        // Name
        val nameList = StringFormatter.encodeText(nameTag, ByteUtil.limitLength(20, contact.name))
        // Phone
        val phoneList = StringFormatter.encodeText(phoneTag, ByteUtil.limitLength(22, contact.phoneNumber))
        // SOS
        val isSettingSOS: Int = if (contact.isSettingSOS) 1 else 0
        val sosList = buildTlv(isSettingSOS, sosTag)
        source.addAll(idList)
        source.addAll(nameList)
        source.addAll(phoneList)
        if (contact.isSupportSOS) {
            source.addAll(sosList)
        }
        // Prepend the start tag and the little-endian total length
        val totalSize = source.size + 3
        val tag = totalSize.toShort()
        source.addFirst((tag.toInt() shr 8).toByte())
        source.addFirst((tag.toInt() and 0xff).toByte())
        source.addFirst(startTag)
        var packetIndex = source.size / 16
        if (source.size % 16 != 0) {
            packetIndex++
        }
        for (i in 1..packetIndex) {
            val pack = buildPacket(i, packetIndex, source, true)
            packets.add(pack)
        }
        for (packet in packets) {
            this.send(packet, client, mac, callback)
        }
    }

    /**
     * Parse one contact from its TLV-encoded bytes.
     * @param bytes Bytes of a single contact
     */
    fun parseContact(bytes: ByteArray): Contact {
        // Fields absent from the bytes keep these defaults: ID -1, empty name and phone, both SOS
        // flags false.
        val contact = Contact(-1, "", "", false, false)
        val totalSize = bytes.size
        val src = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Each field is tag, one length byte, then the value; readBytes clamps the length to what
        // is left, and a length byte above 0x7F reads negative and yields no bytes.
        while (src.position() < totalSize) {
            val result = src.get()
            when (result) {
                idTag -> {
                    val size = src.get().toInt()
                    val temp = readBytes(size, src, bytes)
                    contact.contactID = bytesToInt(temp)
                    ByteUtil.printBytes(temp)
                }
                nameTag -> {
                    val size = src.get().toInt()
                    val temp = readBytes(size, src, bytes)
                    ByteUtil.printBytes(temp)
                    contact.name = String(temp, StandardCharsets.UTF_8)
                }
                phoneTag -> {
                    val size = src.get().toInt()
                    val temp = readBytes(size, src, bytes)
                    contact.phoneNumber = String(temp, StandardCharsets.UTF_8)
                    ByteUtil.printBytes(temp)
                }
                sosTag -> {
                    val size = src.get().toInt()
                    val temp = readBytes(size, src, bytes)
                    val supportSOS = bytesToInt(temp) == 1
                    ByteUtil.printBytes(temp)
                    contact.isSettingSOS = supportSOS
                    // Support comes from stored device settings, not from the received bytes,
                    // which only set isSettingSOS.
                    contact.isSupportSOS = VpSpGetUtil.getVpSpVariInstance(a_5).isSupportSOSContactFunction
                }
                else -> {
                    // An unknown tag advances the buffer by that one byte only.
                    result.toString()
                }
            }
        }
        return contact
    }

    /**
     * Unknown orders, failed list reads and list reads still waiting for packets create no task.
     */
    override fun handler(bytes: ByteArray?) {
        super.handler(bytes)
        if (bytes != null) {
            val orderId = bytes[1].toInt()
            val task: Runnable
            when (orderId) {
                2 -> {
                    task = readContactPacket(bytes) ?: return
                }
                1 -> {
                    task = ContactSettingTask(bytes, this)
                }
                3 -> {
                    task = ContactMoveTask(bytes, this)
                }
                4 -> {
                    task = ContactDeleteTask(bytes, this)
                }
                5 -> {
                    task = SosCallTimesTask(bytes, this, bytes)
                }
                6 -> {
                    task = ContactSettingSosTask(bytes, this)
                }
                else -> return
            }
            this.a(task)
        }
    }

    /**
     * Byte 2 is the status, byte 3 the packet index, byte 4 the packet count. Returns null while
     * packets are missing or after a failure it has already scheduled.
     */
    private fun readContactPacket(bytes: ByteArray): Runnable? {
        if (bytes[2].toInt() == 0) {
            this.a(Runnable { this@ContactOperator.contactOptListener.onContactReadFailed() })
            return null
        }
        // Index 0 with a non-zero count reports the same-CRC case; index 0 with count 0 reports an
        // empty list.
        if (bytes[3].toInt() == 0 && bytes[4].toInt() != 0) {
            return Runnable { this@ContactOperator.contactOptListener.onContactReadASSameCRC() }
        }
        if (bytes[3].toInt() == 0 && bytes[4].toInt() == 0) {
            return Runnable { this@ContactOperator.contactOptListener.onContactReadSuccess(ArrayList<Contact>()) }
        }
        val mPackets = this.packets
        if (bytes[3].toInt() == 1) {
            mPackets.clear()
        }
        mPackets.add(bytes)
        // Decoding waits for the packet whose index equals the count; with a count of 3, packets 1
        // and 2 return null.
        if (bytes[3].toInt() != bytes[4].toInt()) {
            return null
        }
        val mContacts = ArrayList<Contact>()
        val source = ArrayList<Byte>()
        mPackets.sortWith(ByteArrayComparator())
        for (packet in mPackets) {
            // Each reply packet gives 15 payload bytes at offsets 5 to 19, so it must be at least
            // 20 bytes long.
            for (b in packet.slice(5..19)) {
                source.add(b)
            }
        }
        val finalData = source.toByteArray()
        val list = ArrayList<Contact>()
        val count = finalData.size
        val src = ByteBuffer.wrap(finalData).order(ByteOrder.LITTLE_ENDIAN)
        while (src.position() < count) {
            // Check startTAG
            val temp = src.get()
            if (temp == startTag) {
                try {
                    // Little-endian record length: A0 12 00 reads the next 18 bytes as one
                    // contact. A record that fails to parse is logged and skipped.
                    val size1 = src.get().toInt().and(0xFF)
                    val size2 = src.get().toInt().shl(8).and(0xFF00)
                    val index = size1.or(size2)
                    val tmp = readBytes(index, src, finalData)
                    ByteUtil.printBytes(tmp)
                    list.add(parseContact(tmp))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mContacts.addAll(list)
        // The cache is replaced, not merged, and the success callback receives this same list
        // object.
        contacts.clear()
        contacts.addAll(mContacts)
        return Runnable { this@ContactOperator.contactOptListener.onContactReadSuccess(contacts) }
    }

    /**
     * Send move contact instruction to Bluetooth module.
     * @param from Origin contact ID
     * @param to Target contact ID
     */
    fun sendMoveContact(from: Int, to: Int, client: BleDevice, mac: String, callback: ResponseCallback?) {
        // Sends the low byte of each ID, so only IDs up to 255 arrive intact; replies with order
        // byte 3 go to ContactMoveTask.
        val buf = ByteArray(20)
        buf[0] = 0x72.toByte()
        buf[1] = 0x03.toByte()
        buf[2] = (from and 0xff).toByte()
        buf[3] = (to and 0xff).toByte()
        this.send(buf, client, mac, callback)
    }

    /**
     * Get a segment of arrays and move the buffer past it
     * @param size Size of current segment
     * @param src Byte buffer
     * @param finalData Original data
     */
    fun readBytes(size: Int, src: ByteBuffer, finalData: ByteArray): ByteArray {
        // Copies by buffer position, so src must wrap finalData from offset 0. Example: position
        // 10, size 50, 8 left gives 8 bytes and position 18.
        val position = src.position()
        val newPosition = position + size.coerceIn(0, src.remaining())
        src.position(newPosition)
        var bytes = ByteArray(0)
        try {
            bytes = finalData.slice(position until newPosition).toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }

    /**
     * Sub-command 2 of command 0x05, matching the read branch of SosCallTimesTask.
     */
    override fun v(client: BleDevice, mac: String, callback: ResponseCallback?) {
        super.v(client, mac, callback)
        val buf = ByteArray(20)
        buf[0] = 0x72.toByte()
        buf[1] = 0x05.toByte()
        buf[2] = 0x02.toByte()
        this.send(buf, client, mac, callback)
    }

    /**
     * One shared ContactOperator, created when the holder is first accessed.
     */
    object ContactOperatorHolder {
        val INSTANCE = ContactOperator()
    }

    companion object {
        /**
         * Data bytes (index-1)*16 to (index-1)*16+15 follow the header; past the end of data the
         * rest stays zero, so index 3 of 33 bytes holds only data[32]. Index and total are cut to
         * one byte.
         */
        fun buildPacket(index: Int, total: Int, data: java.util.AbstractList<Byte>, isSetting: Boolean): ByteArray {
            // 0x72 0x01/0x06 index total, then up to 16 data bytes
            val packet = ByteArray(20)
            packet[0] = 0x72.toByte()
            packet[1] = if (isSetting) 0x06.toByte() else 0x01.toByte()
            packet[2] = (index and 0xff).toByte()
            packet[3] = (total and 0xff).toByte()
            for (i in 0..15) {
                val size = (index - 1) * 16 + i
                if (size >= data.size) {
                    break
                }
                packet[4 + i] = data[size]
            }
            return packet
        }

        /**
         * buildTlv(1, sosTag) gives A4 01 01; a null value throws at the non-null assertion, and
         * only its low byte is kept.
         */
        fun buildTlv(toInt: Int?, tag: Byte): List<Byte> {
            val bytes = ByteArray(3)
            bytes[0] = tag
            bytes[1] = 0x01.toByte()
            bytes[2] = (toInt!! and 0xff).toByte()
            return bytes.asList()
        }
    }
}
