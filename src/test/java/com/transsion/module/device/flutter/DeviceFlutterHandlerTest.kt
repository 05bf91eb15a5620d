package com.transsion.module.device.flutter

import com.transsion.spi.common.FlutterHandlerSpi
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// J3: the watch pages ask for the watch's details; with no watch connected they get errors.
@RunWith(RobolectricTestRunner::class)
class DeviceFlutterHandlerTest {

    private val messenger = object : BinaryMessenger {
        override fun send(channel: String, message: ByteBuffer) {}
        override fun send(channel: String, message: ByteBuffer, callback: BinaryMessenger.BinaryReply) {}
        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler) {}
    }

    @Test
    fun watchDetailsAnswerErrorsWithoutAWatch() {
        val handler = ServiceLoader.load(FlutterHandlerSpi::class.java, FlutterHandlerSpi::class.java.classLoader)
            .first { it is DeviceFlutterHandler }
        val answers = mutableListOf<String?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers += "success" }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers += errorCode }
            override fun notImplemented() { answers += "notImplemented" }
        }
        val channel = MethodChannel(messenger, "com.transsion.healthlife.platform_channel")
        for (method in listOf("get_watch_info", "get_mac", "get_pid")) {
            handler.onMethodCall(MethodCall(method, null), result, RuntimeEnvironment.getApplication(), channel)
        }

        assertEquals(listOf("get_watch_info error", "get_mac", "get_pid"), answers)
    }
}
