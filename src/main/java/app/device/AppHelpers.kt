package app.device

import android.os.Bundle
import app.format.WatchDialLayoutListener
import chart.ValueLabelFormatter
import com.google.android.gms.internal.firebase_perf.l_2
import com.google.android.gms.internal.firebase_perf.zzbg
import com.google.common.base.Function
import com.google.common.collect.TreeBasedTable
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.realsil.sdk.dfu.exception.OtaException
import com.transsion.common.utils.LogUtil
import com.transsion.devices.evrevan.ResultKt
import com.transsion.hubsdk.common.util.TranSdkLog
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import components.CancelClickListener2
import components.ImageTable10
import app.codec.ByteConverter
import app.seltalio.PalmTracker
import io.flutter.embedding.android.`KeyboardMap$2`
import java.util.Locale
import perf.MetricSender
import util.ByteUtil

class AppHelpers : Function<Any?, Any?>, ValueLabelFormatter, ImageTable10<Any> {

    /**
     * toInt truncates toward zero, e.g. 97.8f gives "97%", or "%97" for Turkish and Arabic.
     */
    override fun formatValue(value: Float): String {
        val position = BloodOxygenDataActivity.DEFAULT_POSITION
        // Turkish and Arabic put the percent sign before the number
        return String.format(
            if (!WatchDialLayoutListener.isLanguage("tr")
                && Locale.getDefault().language.toString() != "ar"
            ) "%d%%" else "%%%d",
            *arrayOf<Any?>(value.toInt())
        )
    }

    override fun apply(input: Any?): Any? {
        // Input that is not a Map, including null, fails the cast and throws.
        return TreeBasedTable.a(input as Map<*, *>)
    }

    override fun create(container: CancelClickListener2): Any {
        return ExecutorsRegistrar.a.get()
    }

    companion object {
        @JvmStatic
        fun subtractDivideAdd(value: Float, subtrahend: Float, divisor: Float, addend: Float): Float {
            // Float division, e.g. (10 - 2) / 4 + 1 = 3. A zero divisor yields Infinity or NaN
            // without throwing.
            return (value - subtrahend) / divisor + addend
        }

        @JvmStatic
        fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int {
            return first + second + third + fourth
        }

        @JvmStatic
        fun toWatchInt(value: String): Int {
            ResultKt.getInstance()
            return ResultKt.stringToInt(value)
        }

        @JvmStatic
        fun hashPlusTimes(value: String, addend: Int, factor: Int): Int {
            return (value.hashCode() + addend) * factor
        }

        @JvmStatic
        fun appendAndParseInt(builder: StringBuilder, value: String?, radix: Int): Int {
            builder.append(value)
            // The whole builder content is parsed, not just value. For example, builder "1" plus
            // "F" in radix 16 gives 31. A null value appends "null", so it and any Int overflow
            // throw NumberFormatException.
            return Integer.valueOf(builder.toString(), radix)
        }

        @JvmStatic
        fun createStringBundle(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun logAndCreateOtaException(format: String, args: Array<Any?>, message: String?, code: Int): OtaException {
            // The message is formatted and logged before the exception is built, so a
            // format/argument mismatch throws here and nothing is returned.
            ByteUtil.printError(String.format(format, *args))
            return OtaException(message, code)
        }

        @JvmStatic
        fun putAndReturn(value: Long, map: `KeyboardMap$2`, key: Long?, result: Long): Long? {
            map.put(key, value)
            // The given result is returned, not the previous mapping from put.
            return result
        }

        @JvmStatic
        fun appendAndGet(builder: StringBuilder, value: Int, separator: Char, list: List<*>, index: Int): Any? {
            builder.append(value)
            builder.append(separator)
            // The builder is changed before the list read, so a bad index throws with the text
            // already appended.
            return list[index]
        }

        @JvmStatic
        fun concat3(first: String?, second: String?, third: String?): String {
            // Null parts are written as "null".
            return first + second + third
        }

        @JvmStatic
        fun appendBooleanChar(builder: StringBuilder, value: Boolean, separator: Char): String {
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
        fun setAndSendMetric(source: zzbg, builder: l_2, sentBuilder: l_2) {
            builder.h(source.zzch())
            MetricSender.send(sentBuilder)
        }

        @JvmStatic
        fun throwIfNotNull(value: Any?) {
            if (value != null) {
                // Any non-null value throws; only null returns normally.
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun logErrorConcat(prefix: String, suffix: String?, util: LogUtil) {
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
        fun printBoolean(prefix: String, value: Boolean, flag: Boolean) {
            ByteUtil.print(StringBuilder(prefix).append(value).toString(), flag)
        }

        @JvmStatic
        fun sendEventBundle(tracker: PalmTracker, key: String?, value: String?, eventName: String?) {
            val bundle = Bundle()
            bundle.putString(key, value)
            tracker.sendEvent(bundle, eventName)
        }

        @JvmStatic
        fun intChecksumBytes(value: Int, converter: ByteConverter): ByteArray {
            ByteConverter.getInstance()
            val bytes = ByteConverter.intToBytes(value)
            return ByteConverter.intToBytes(ByteConverter.bytesToInt(bytes))
        }

        @JvmStatic
        fun multiplyDivideAdd(value: Int, factor: Int, divisor: Int, addend: Int): Int {
            // Integer division truncates after the multiply, e.g. 7 * 3 / 2 + 1 = 11. value *
            // factor may wrap first, and a zero divisor throws ArithmeticException.
            return value * factor / divisor + addend
        }

        @JvmStatic
        fun throwNull(value: Any?) {
            // Always throws, whatever the argument.
            throw NullPointerException()
        }

        @JvmStatic
        fun multiplyAddTimes(value: Int, factor: Int, addend: Int, multiplier: Int): Int {
            // For example, (2 * 3 + 1) * 4 = 28. Overflow wraps without error.
            return (value * factor + addend) * multiplier
        }
    }
}
