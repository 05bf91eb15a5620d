/*
 * Robolectric tests for frame handling in DeviceWifiWithBle and DeviceBleWatch. Frames built by
 * frame go into onFrameReceived, and outgoing packets are read back as SendDataModel entries from
 * the shared BleConnection.messageQueue through queued. The queue, hugeDataModel and the model
 * factories' listener, buffer and frame index are all static, so tearDown resets them after every
 * test.
 */
package com.obrevo.protocol.ble.spec

import app.ble.message.Contactor
import app.ble.message.ContactorModel
import app.ble.message.SendDataModel
import app.ble.message.SettingDataInfo
import app.ble.message.UnitSetting
import app.ble.message.WifiConfig
import app.ble.message.WifiInfoModel
import java.io.File
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection

// Welink frames over GATT: a notified frame is parsed by function code and acked, and a picture
// transfer resumes from the offset the watch reports.
@RunWith(RobolectricTestRunner::class)
class BleFrameLinkTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BleConnection.messageQueue.clear()
        BleConnection.hugeDataModel.reset()
        // A factory keeps a half-built buffer and the last frame index between frames; null and -1
        // start the next test with no partial model.
        for (factory in listOf(ContactorModel.factory, SettingDataInfo.factory)) {
            factory.listener = null
            factory.buffer = null
            factory.lastFrameIndex = -1
        }
        WifiInfoModel.factory.listener = null
    }

    /**
     * Layout: 0xEE, data length, function code, control byte, frame index, then the data. The
     * length is a single signed byte, so more than 127 data bytes wrap to a negative value.
     */
    private fun frame(code: Int, control: Int, index: Int, vararg data: Int) =
        byteArrayOf(0xEE.toByte(), data.size.toByte(), code.toByte(), control.toByte(), index.toByte()) +
            ByteArray(data.size) { data[it].toByte() }

    /**
     * !! fails the test when nothing was queued.
     */
    private fun queued(): SendDataModel = BleConnection.messageQueue.poll()!!.second as SendDataModel

    @Test
    fun macReplyReachesTheCallbackAndIsAckedUnderItsIndex() {
        val device = DeviceWifiWithBle(context, "11:22:33:44:55:66")
        var mac = ""
        device.onMacAddressCallback = { mac = it }

        // Six data bytes become the MAC as lowercase hex joined by colons. The ack is expected to
        // carry the same function code, with the received index 7 followed by 0.
        device.onFrameReceived(frame(2, 0x04, 7, 1, 2, 3, 0x0A, 0x0B, 0x0C))

        assertEquals("01:02:03:0a:0b:0c", mac)
        val ack = queued()
        assertEquals(2.toByte(), ack.funcCode)
        assertTrue(ack.isResponseConfirmPacket)
        assertArrayEquals(byteArrayOf(7, 0), ack.sendArray)
    }

    @Test
    fun peerAckMarksTheTrackedFrameReceivedAndBadLengthIsDropped() {
        val device = DeviceWifiWithBle(context, "11:22:33:44:55:66")
        // Tracks a frame of code 113 with package index 4 that is waiting for the peer's ack.
        BleConnection.hugeDataModel.funcCode = 113
        BleConnection.hugeDataModel.dataPackageIndex = 4
        BleConnection.hugeDataModel.isRemoteReceivedSuccess = false

        // An ack naming index 5 does not match the tracked 4 and leaves the state alone; the next
        // ack, naming 4, marks it received.
        device.onFrameReceived(frame(113, 0x01, 0, 5, 0))
        assertEquals(false, BleConnection.hugeDataModel.isRemoteReceivedSuccess)
        device.onFrameReceived(frame(113, 0x01, 0, 4, 0))
        assertEquals(true, BleConnection.hugeDataModel.isRemoteReceivedSuccess)

        var mac = ""
        device.onMacAddressCallback = { mac = it }
        // six data bytes behind a declared length of 5
        device.onFrameReceived(frame(2, 0x04, 0, 1, 2, 3, 4, 5, 6).also { it[1] = 5 })
        // A frame whose declared length disagrees with its data is dropped, with no callback and
        // no ack.
        assertEquals("", mac)
        assertTrue(BleConnection.messageQueue.isEmpty())
    }

    @Test
    fun pictureResumesFromTheWatchReportedOffset() {
        // Every picture byte equals its own index, so the first byte resent shows the offset.
        val picture = File(context.cacheDir, "bg.png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val watch = DeviceBleWatch(context, "11:22:33:44:55:66")
        val confirmed = Ref.BooleanRef()
        val content = Ref.ObjectRef<MutableList<Byte>>().apply { element = ArrayList() }
        // The command is expected to queue a code-60 request carrying 113 first, and to wait for
        // the watch's report.
        watch.sendCommand(113.toByte(), DeviceBleWatchBackgroundPictureCallback(
            confirmed, 300, 8, content, picture.path, watch, false, 160L, 80L, 2.toByte()
        ))
        val request = queued()
        assertEquals(60.toByte(), request.funcCode)
        assertArrayEquals(byteArrayOf(113), request.sendArray)

        // code 113, whole size 300, received 108 (8 header bytes and 100 picture bytes)
        watch.onFrameReceived(frame(60, 0, 0, 113, 0, 0, 1, 44, 0, 0, 0, 108, 0))

        // Size 300 is read from 0,0,1,44 (1*256+44) and received 108 from 0,0,0,108. 300 + 8 - 108
        // leaves 200 bytes, starting with picture byte 108 - 8 = 100.
        assertTrue(confirmed.element)
        val rest = queued()
        assertEquals(113.toByte(), rest.funcCode)
        assertEquals(200, rest.sendArray.size)
        assertEquals(100.toByte(), rest.sendArray[0])
        assertEquals(108, BleConnection.hugeDataModel.dataSendOffset)
    }

    @Test
    fun aContactWhoseNameTakesMoreThan127BytesReachesItsListener() {
        val watch = DeviceBleWatch(context, "11:22:33:44:55:66")
        var contact: Contactor? = null
        ContactorModel.factory.listener = { model, _ -> contact = (model as ContactorModel).contactor }
        val number = "+380441234567".toByteArray()
        // In UTF-8 each Cyrillic letter takes 2 bytes, so the name runs past 127 bytes. Its length
        // byte and the frame length then read negative as signed bytes, and both must be taken
        // unsigned.
        val name = "Олександра Костянтинівна Шевченко-Коваленко, бухгалтерія ТОВ «Карпати»".toByteArray()
        val body = byteArrayOf(number.size.toByte(), name.size.toByte()) + number + name + byteArrayOf(0, 7)

        watch.onFrameReceived(frame(61, 0, 0, *IntArray(body.size) { body[it].toInt() }))

        assertEquals(Contactor("+380441234567", String(name), 7), contact)
    }

    @Test
    fun watchSettingsWithTheUnitsReachTheirListener() {
        val watch = DeviceBleWatch(context, "11:22:33:44:55:66")
        var settings: SettingDataInfo? = null
        SettingDataInfo.factory.listener = { model, _ -> settings = model as SettingDataInfo }

        // No periods, alarms or sport targets; the unit flag, then the six unit bytes
        watch.onFrameReceived(frame(55, 0, 0, 0, 0, 0x01, 0, 1, 0, 1, 0, 1, 1))

        // The six unit bytes 1,0,1,0,1,1 are expected to map in order onto UnitSetting.
        assertEquals(UnitSetting(1, 0, 1, 0, 1, 1), settings?.unitSetting)
    }

    @Test
    fun pictureResumeInsideTheHeaderResendsTheWholePicture() {
        val picture = File(context.cacheDir, "bg.png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val watch = DeviceBleWatch(context, "11:22:33:44:55:66")
        val confirmed = Ref.BooleanRef()
        val content = Ref.ObjectRef<MutableList<Byte>>().apply { element = ArrayList() }
        watch.sendCommand(113.toByte(), DeviceBleWatchBackgroundPictureCallback(
            confirmed, 300, 8, content, picture.path, watch, false, 160L, 80L, 2.toByte()
        ))
        queued()

        // received 4: the watch holds only half of the 8 header bytes
        watch.onFrameReceived(frame(60, 0, 0, 113, 0, 0, 1, 44, 0, 0, 0, 4, 0))

        assertTrue(confirmed.element)
        val whole = queued()
        assertEquals(113.toByte(), whole.funcCode)
        assertEquals(308, whole.sendArray.size)
        assertEquals(2.toByte(), whole.sendArray[0])
    }

    @Test
    fun wifiInfoDeclaresTheUtf8LengthsOfSsidAndPassword() {
        val device = DeviceWifiWithBle(context, "11:22:33:44:55:66")
        // Marks the link as connected with MTU already requested, which this test needs for the
        // packet to be queued.
        device.isGattConnected = true
        device.isMtuRequested = true

        device.sendCurrentWifiInfo(WifiConfig(true, "9c:06:1b:53:bb:40", -56, 96, 5785, 60,
            "192.168.49.56", "192.168.49.1", 3.toByte(), "家里", "密码1234"))

        // "家里" is 6 UTF-8 bytes and "密码1234" is 3+3+4 = 10, so bytes 22 and 23 must hold 6 and 10,
        // not the character counts 2 and 6. The packet is the 24-byte fixed part plus 16.
        val sent = queued().sendArray
        assertEquals(6.toByte(), sent[22])
        assertEquals(10.toByte(), sent[23])
        assertEquals(24 + 6 + 10, sent.size)
        assertEquals("家里", String(sent.copyOfRange(24, 30), Charsets.UTF_8))
    }

    @Test
    fun singleFrameWifiInfoEndsTheModelStream() {
        val device = DeviceWifiWithBle(context, "11:22:33:44:55:66")
        val last = ArrayList<Boolean>()
        WifiInfoModel.factory.apply { buffer = null; lastFrameIndex = -1 }
        WifiInfoModel.factory.listener = { _, isLast -> last += isLast }

        // code 0, no more frames: a disconnected Wi-Fi block of 24 bytes
        device.onFrameReceived(frame(0, 0, 0, *IntArray(24)))

        // Control 0 marks the only frame as last, so the listener gets true once and is expected
        // to be cleared afterwards.
        assertEquals(listOf(true), last)
        assertEquals(null, WifiInfoModel.factory.listener)
    }
}
