/*
 * Connects a host-side wakelock interface to two Flutter basic message channels that share one
 * extended codec. With a non-null api, setUp installs one handler per method. Each handler calls
 * the api and replies with a one-element list holding the result, which is null for toggle. Any
 * Throwable becomes an error reply through wrapError. Passing null removes both handlers, which
 * detaches the implementation.
 */
package unnamed

import dev.fluttercommunity.plus.wakelock.NoActivityException
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface WakelockPlusApi {

    @Throws(NoActivityException::class)
    fun toggle(msg: ToggleMessage)

    @Throws(NoActivityException::class)
    fun isEnabled(): IsEnabledMessage

    companion object {
        /**
         * The codec is created on first access and reused for both channels.
         */
        val codec: MessageCodec<Any?> by lazy {
            ExtendedMessageCodec.INSTANCE
        }

        // Registers (or clears, when api is null) the handlers for both channels
        @Suppress("UNCHECKED_CAST")
        fun setUp(binaryMessenger: BinaryMessenger, api: WakelockPlusApi?) {
            run {
                // The channel name must match the name the Flutter side sends on; otherwise
                // messages never reach this handler.
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.WakelockPlusApi.toggle", codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        // Arguments arrive as a list whose first element the codec has already
                        // decoded into a ToggleMessage.
                        val msgArg = args[0] as ToggleMessage
                        var wrapped: List<Any?>
                        try {
                            api.toggle(msgArg)
                            // A list holding a single null means toggle succeeded with no return
                            // value.
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.WakelockPlusApi.isEnabled", codec)
                if (api != null) {
                    // The incoming message is ignored because isEnabled takes no arguments.
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        try {
                            // The IsEnabledMessage is wrapped as the only list element and
                            // serialized by the shared codec.
                            wrapped = listOf<Any?>(api.isEnabled())
                        } catch (exception: Throwable) {
                            wrapped = wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
