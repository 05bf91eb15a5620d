/*
 * Pairs a Flutter method call with a single-reply wrapper around its result callback.
 */
package flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PrimaryCallHandler(val call: MethodCall, result: MethodChannel.Result) : ResultReplier(result) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
