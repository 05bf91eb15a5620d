package unnamed

import android.util.Log

/**
 * The error reply of a pigeon channel: code, message and details. A FlutterError gives its own
 * three; any other throwable gives its class name, its text and its cause with the stack trace.
 */
fun wrapError(exception: Throwable): List<Any?> =
    if (exception is FlutterError) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(
            exception.javaClass.simpleName,
            exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
        )
    }
