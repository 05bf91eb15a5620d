/*
 * Bridges a Flutter method channel to analytics logging. It listens on one channel once attached
 * to the engine. For sendAthenaData it copies the event map into a Bundle and passes it, with the
 * event name and the configured app id, to TextLogHelper. The handler is registered in
 * onAttachedToEngine and cleared in onDetachedFromEngine, so calls are handled only between the
 * two.
 */
package app.analytics

import app.text.TextLogHelper
import athena.AthenaConfig

import android.os.Bundle
import android.util.Log

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class AthenaAnalyticsPlugin : FlutterPlugin, MethodCallHandler {

    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "fl_a_analytics")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "sendAthenaData") {
            // Both keys must be present, but a key sent with a null value still passes this check;
            // a null map is then skipped by the safe call.
            if (call.hasArgument("eventName") && call.hasArgument("eventArgument")) {
                val eventName = call.argument<String>("eventName")
                val eventArgument = call.argument<Map<String, Any>>("eventArgument")
                val athenaData = Bundle()
                eventArgument?.forEach(BundleEntryConsumer(athenaData))
                val funcType = AthenaConfig.appId
                Log.i("Athena", "sendAthenaData:$eventName $athenaData")
                // When appId is null nothing is sent, yet the call still reports success below.
                AthenaConfig.appId?.let { it1 ->
                    TextLogHelper.sendBundleMessage(
                        eventName,
                        it1, athenaData
                    )
                }
                result.success("");
                return
            }
            // Reached when either key is missing; the code, message and details go back to the
            // Dart caller.
            result.error(
                "sendAthenaData error",
                "argument lost",
                "argument eventName or eventArgument is null"
            );
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null);
    }
}
