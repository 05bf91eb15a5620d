/*
 * Sends method calls to the fl_a_analytics channel as if they came from Dart, through a
 * FlutterEngine whose plugins are registered by GeneratedPluginRegistrant, and decodes the replies
 * with the standard method codec.
 */
package app.analytics

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import plugins.GeneratedPluginRegistrant

// Dart's analytics events arrive on the fl_a_analytics channel of the engine's registered plugins.
@RunWith(RobolectricTestRunner::class)
class AthenaAnalyticsPluginTest {

    /**
     * Plugins are registered explicitly so that the channel under test has a handler.
     */
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication(), null, null, false, false).also {
        GeneratedPluginRegistrant.registerWith(it)
    }

    private fun callFromDart(method: String, arguments: Any?): Any? {
        var reply: ByteBuffer? = null
        engine.dartExecutor.handleMessageFromDart(
            "fl_a_analytics",
            StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arguments))
        ) { reply = it }
        // The test relies on the handler replying before handleMessageFromDart returns, since
        // otherwise reply!! throws; decodeEnvelope returns the success value or throws
        // FlutterException for an error envelope.
        return StandardMethodCodec.INSTANCE.decodeEnvelope(reply!!)
    }

    @Test
    fun eventFromDartIsAccepted() {
        val result = callFromDart(
            "sendAthenaData",
            mapOf("eventName" to "dial_open", "eventArgument" to mapOf("dial" to "3", "count" to 2))
        )

        // An accepted event is answered with an empty string.
        assertEquals("", result)
    }

    @Test
    fun eventWithoutItsArgumentsIsAnError() {
        val error = assertThrows(FlutterException::class.java) {
            callFromDart("sendAthenaData", mapOf("eventName" to "dial_open"))
        }

        // Without eventArgument, the handler answers with this error code.
        assertEquals("sendAthenaData error", error.code)
    }
}
