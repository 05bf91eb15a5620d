/*
 * Companion functions that each fold a short sequence into one call: integer or float arithmetic,
 * radix parsing, StringBuilder text building, Bundle creation, map or list updates, logging, and
 * two that throw. None keeps state between calls. Any builder, map or list passed in is changed in
 * place, and it stays changed even when a later step in the same function throws.
 */
package app.device

import android.os.Bundle
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.common.util.TranSdkLog
import app.seltalio.PalmTracker
import io.flutter.embedding.android.`KeyboardMap$2`

class AppHelpers {

    companion object {
        @JvmStatic
        fun subtractDivideAdd(value: Float, subtrahend: Float, divisor: Float, addend: Float): Float {
            // subtractDivideAdd(10f, 2f, 4f, 1f) is (10 - 2) / 4 + 1 = 3.0; a zero divisor gives
            // infinity or NaN, not an exception.
            return (value - subtrahend) / divisor + addend
        }

        @JvmStatic
        fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int {
            return first + second + third + fourth
        }

        /**
         * Throws NumberFormatException on empty or non-hex text; "1A" gives 26, and a leading
         * minus sign is accepted.
         */
        @JvmStatic
        fun parseWatchValue(value: String): Int {
            // The watch sends its values as hex text
            return value.toInt(16)
        }

        @JvmStatic
        fun hashPlusTimes(value: String, addend: Int, factor: Int): Int {
            // "a".hashCode() is 97, so hashPlusTimes("a", 1, 2) is 196; overflow wraps silently.
            return (value.hashCode() + addend) * factor
        }

        @JvmStatic
        fun appendAndParseInt(builder: StringBuilder, value: String?, radix: Int): Int {
            builder.append(value)
            // The whole accumulated builder text is parsed, not only value; a null value appends
            // "null", which makes the parse throw NumberFormatException.
            return Integer.valueOf(builder.toString(), radix)
        }

        @JvmStatic
        fun createStringBundle(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun putAndReturn(value: Long, map: `KeyboardMap$2`, key: Long?, result: Long): Long? {
            map.put(key, value)
            return result
        }

        @JvmStatic
        fun appendAndGet(builder: StringBuilder, value: Int, separator: Char, list: List<*>, index: Int): Any? {
            builder.append(value)
            builder.append(separator)
            // The builder is already changed when list[index] throws IndexOutOfBoundsException.
            return list[index]
        }

        @JvmStatic
        fun concat3(first: String?, second: String?, third: String?): String {
            return first + second + third
        }

        @JvmStatic
        fun appendToString(builder: StringBuilder, value: Boolean, separator: Char): String {
            builder.append(value)
            builder.append(separator)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf3(first: String, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun builderOf5(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun failIfNotNull(value: Any?) {
            if (value != null) {
                // Only null passes; any other value throws.
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun logJoined(prefix: String, suffix: String?, util: LogUtil) {
            val message = StringBuilder(prefix).append(suffix).toString()
            LogUtil.error(message)
        }

        @JvmStatic
        fun logThrowable(prefix: String, e: Throwable?, tag: String?) {
            TranSdkLog.e(tag, StringBuilder(prefix).append(e).toString())
        }

        @JvmStatic
        fun logBoolean(prefix: String, value: Boolean, tag: String?) {
            TranSdkLog.i(tag, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun sendEventBundle(tracker: PalmTracker, key: String?, value: String?, eventName: String?) {
            val bundle = Bundle()
            bundle.putString(key, value)
            tracker.sendEvent(bundle, eventName)
        }

        @JvmStatic
        fun multiplyDivideAdd(value: Int, factor: Int, divisor: Int, addend: Int): Int {
            // Integer division truncates: multiplyDivideAdd(7, 3, 2, 1) is 21 / 2 + 1 = 11; a zero
            // divisor throws ArithmeticException.
            return value * factor / divisor + addend
        }

        @JvmStatic
        fun throwNull(value: Any?) {
            // Throws for every argument, null included; value is never inspected.
            throw NullPointerException()
        }

        @JvmStatic
        fun multiplyAddTimes(value: Int, factor: Int, addend: Int, multiplier: Int): Int {
            return (value * factor + addend) * multiplier
        }
    }
}
