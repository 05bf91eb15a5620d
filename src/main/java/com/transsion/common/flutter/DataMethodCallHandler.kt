package com.transsion.common.flutter

import android.content.Context
import com.transsion.common.utils.LogUtil
import com.transsion.spi.common.FlutterHandlerSpi
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.ServiceLoader

/**
 * Answers the platform channel: each call goes to every FlutterHandlerSpi that ServiceLoader finds,
 * and each handler acts only on its own method names.
 */
class DataMethodCallHandler(
    private val context: Context,
    private val channel: MethodChannel?
) : MethodChannel.MethodCallHandler {

    private val handlers by lazy {
        ServiceLoader.load(FlutterHandlerSpi::class.java, DataMethodCallHandler::class.java.classLoader).toList()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        LogUtil.debug("DataMethodCallHandler#onMethodCall, method: ${call.method}")
        val methodChannel = channel ?: return
        handlers.forEach {
            it.onMethodCall(call, result, context, methodChannel)
        }
    }
}
