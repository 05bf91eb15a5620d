/*
 * Exercises the device module's Flutter method handling in two ways. One calls the handler found
 * through ServiceLoader directly with a recording Result; the other sends encoded method calls
 * into the cached main engine's Dart executor and collects the replies. The second and third tests
 * first call FlutterUtil.getMainChannel, after which the engine is looked up in FlutterEngineCache
 * under id_main. The third test builds a client from a history row and a cached supported-device
 * entry, marks it connected and installs it as DeviceManager's connected client, then resets both
 * in finally.
 */
package com.transsion.module.device.flutter

import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DeviceHistoryEntity
import com.transsion.common.flutter.FlutterUtil
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.spi.common.FlutterHandlerSpi
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import android.os.Looper
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// J3: the watch pages ask for the watch's details; with no watch connected they get errors; with
// the app's watch connected and out of reach, its dial and message calls still get an answer.
@RunWith(RobolectricTestRunner::class)
class DeviceFlutterHandlerTest {

    /**
     * The messenger drops everything, so only answers given through the Result object are
     * observed.
     */
    private val messenger = object : BinaryMessenger {
        override fun send(channel: String, message: ByteBuffer) {}
        override fun send(channel: String, message: ByteBuffer, callback: BinaryMessenger.BinaryReply) {}
        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler) {}
    }

    @Test
    fun watchDetailsAnswerErrorsWithoutAWatch() {
        // ServiceLoader yields every FlutterHandlerSpi on the test classpath; first picks the
        // device module's implementation among them.
        val handler = ServiceLoader.load(FlutterHandlerSpi::class.java, FlutterHandlerSpi::class.java.classLoader)
            .first { it is DeviceFlutterHandler }
        val answers = mutableListOf<String?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers += "success" }
            // error records only its code, so the list shows which calls failed and under which
            // code.
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers += errorCode }
            override fun notImplemented() { answers += "notImplemented" }
        }
        val channel = MethodChannel(messenger, "com.transsion.healthlife.platform_channel")
        for (method in listOf("get_watch_info", "get_mac", "get_pid")) {
            handler.onMethodCall(MethodCall(method, null), result, RuntimeEnvironment.getApplication(), channel)
        }

        // All three calls fail. get_mac and get_pid each use their own method name as the error
        // code, while get_watch_info uses a separate code.
        assertEquals(listOf("get_watch_info error", "get_mac", "get_pid"), answers)
    }

    @Test
    fun menstrualCardAndDialBackgroundCallsAnswerWithoutAWatch() {
        FlutterUtil.getMainChannel(RuntimeEnvironment.getApplication())
        val calls = listOf("update_card_menstrual_data", "query_is_support_menstrual", "watch_battery", "send_abort_custom_watch_dial", "cancel_dial_background")
        val replies = ConcurrentHashMap<String, Any>()
        for (method in calls) {
            // ConcurrentHashMap rejects null values, so a null reply is stored as an empty string
            // and still counts as answered. This test checks only that every call got some reply.
            FlutterEngineCache.getInstance()["id_main"]!!.dartExecutor.handleMessageFromDart(
                "com.transsion.healthlife.platform_channel", StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, null))
            ) { replies[method] = it ?: "" }
        }
        // Idles the main looper for up to three seconds until every call has replied; the
        // assertion below then names any that did not.
        val end = System.currentTimeMillis() + 3000
        while (replies.size < calls.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(calls.toSet(), replies.keys)
    }

    @Test
    fun dialAndMessageCallsAnswerWithTheWatchOutOfReach() {
        // A supported-device entry is cached for the first AbsHealthDevice's pid, and the history
        // row below carries the same pid, so getHistoryConnectDevices has a row of a known model
        // to build a client from.
        val pid = ServiceLoader.load(IHealthDevice::class.java).filterIsInstance<AbsHealthDevice>().first().getPid()
        DeviceManager.repository.localRepository.updateCacheSupportDevices(
            listOf(HealthDeviceOnlineEntity(pid, "", "", "", null, 1, "", pid.takeLast(4), null, null, null))
        )
        val history = HealthDataBase.getInstance().getDeviceHistoryDao()
        // Clearing first makes the new row the only history, so index 0 below is this watch.
        history.clear()
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:01", "Wrist 7", null, pid, 1L, 2L))
        val client = DeviceManager.getHistoryConnectDevices()[0]
        // Only the state flag says connected; no link to a real watch exists, which is what puts
        // the watch out of reach.
        client.mConnectState = ConnectState.STATE_CONNECTED
        DeviceManager.connectedClient.set(client)
        FlutterUtil.getMainChannel(RuntimeEnvironment.getApplication())
        val replies = ConcurrentHashMap<String, Any>()
        val calls = mapOf(
            "get_dial_type_index" to null, "set_dial_type_index" to mapOf("dial_type" to "dial_type_in_watch", "dial_index" to 2),
            "get_dial_layout" to null, "set_dial_layout" to mapOf("dial_layout" to "{\"text_color\":255,\"background_picture_md5\":\"\"}"),
            "cancel_dial_bin" to null, "query_quick_reply_messages" to null, "query_max_messages_count" to null,
        )
        try {
            for ((method, arguments) in calls) {
                FlutterEngineCache.getInstance()["id_main"]!!.dartExecutor.handleMessageFromDart(
                    "com.transsion.healthlife.platform_channel",
                    StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arguments))
                ) { replies[method] = runCatching { StandardMethodCodec.INSTANCE.decodeEnvelope(it!!) ?: "" }.getOrElse { e -> e } }
            }
            val end = System.currentTimeMillis() + 5000
            while (replies.size < calls.size && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(calls.keys, replies.keys)
            // The watch has no layout or messages to give: those calls answer with their errors.
            assertEquals(
                mapOf("get_dial_layout" to "get_dial_layout error", "query_quick_reply_messages" to "mes_list", "query_max_messages_count" to "mes_max_num"),
                replies.mapNotNull { (method, reply) -> (reply as? FlutterException)?.let { method to it.code } }.toMap()
            )
        } finally {
            // Resetting in finally means a failed assertion still leaves no connected client or
            // history row behind for later tests.
            DeviceManager.connectedClient.set(null)
            history.clear()
        }
    }
}
