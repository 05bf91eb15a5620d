/*
 * Gathers stateless helpers for logging, string building, protobuf size computation, Calendar and
 * Bundle setup, command dispatch and analytics events. It also holds three single-method
 * implementations: an RxJava Consumer that logs BLE scan results, a Firebase ComponentFactory and
 * an RxJava Predicate over errors. The helpers sit in the companion with @JvmStatic, so Java code
 * calls them statically; those taking a StringBuilder change it in place and often log or return
 * its full content.
 */
package app.text

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import blelog.BleLogger
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.LazyStringList
import com.realsil.sdk.dfu.DfuException
import com.pritezo.melritec.sdk.exception.FcAuthException
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.common.util.TranSdkLog
import command.CommandSink
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import dfulog.DfuLogger
import dfustate.DfuStates
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import registry.CommandEntry
import scan.result.BleScanResult
import trace.TraceLog
import analytics.event.TrackEvent
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.ServiceConfigurationError
import java.util.UUID

class TextLogHelper : Consumer<Any>, ComponentFactory<Any?>, Predicate<Any> {

    override fun accept(value: Any) {
        // The cast accepts null; nothing is logged unless BleLogger.settings.enabled is true.
        val result = value as BleScanResult?
        if (BleLogger.settings.enabled) {
            BleLogger.log("%s", result)
        }
    }

    override fun create(container: ComponentContainer): Any? {
        // Returns whatever RemoteConfigRegistrar.a yields for the container, unchanged.
        return RemoteConfigRegistrar.a(container)
    }

    override fun test(value: Any): Boolean {
        val error = value as Throwable
        // True for every throwable except FcAuthException and its subclasses; a non-Throwable
        // input throws ClassCastException.
        return error !is FcAuthException
    }

    companion object {
        @JvmStatic
        fun appendFormatted(
            args: Array<Any?>,
            count: Int,
            format: String,
            expression: String?,
            builder: StringBuilder,
            separator: Char
        ) {
            // copyOf(count) passes only the first count args and pads with nulls past args.size:
            // with three args and count 2, a format using %3$s throws
            // MissingFormatArgumentException, and a negative count throws
            // NegativeArraySizeException.
            val formatted = String.format(format, *args.copyOf(count))
            builder.append(formatted)
            builder.append(separator)
        }

        @JvmStatic
        fun logConcat(prefix: String, value: String?, util: LogUtil) {
            LogUtil.debug(StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun appendDfuError(state: Int, builder: StringBuilder, separator: String?, error: DfuException): Int {
            // The state description, separator and exception text go in that order, and the full
            // builder content, including anything already in it, is logged before the error code
            // is returned.
            builder.append(DfuStates.describe(state))
            builder.append(separator)
            builder.append(error.toString())
            DfuLogger.logFailure(builder.toString())
            return error.errCode
        }

        @JvmStatic
        fun stringSizeAt(list: LazyStringList, index: Int, base: Int): Int {
            val value = list.getRaw(index)
            // Size excludes the field tag: "abc" costs 1 length byte plus 3 data bytes, so 4 is
            // added to base; elements other than String or ByteString fail the cast.
            val size = if (value is String) CodedOutputStream.computeStringSizeNoTag(value)
            else CodedOutputStream.computeBytesSizeNoTag(value as ByteString)
            return size + base
        }

        @JvmStatic
        fun setFieldsAndGetTime(calendar: Calendar, field: Int, value: Int, secondField: Int, secondValue: Int): Long {
            calendar.set(field, value)
            calendar.set(secondField, secondValue)
            // Reading time applies both pending sets; the lenient default rolls values over, e.g.
            // minute 75 becomes minute 15 of the next hour.
            return calendar.time.time
        }

        @JvmStatic
        fun intBundle(key: String?, value: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(key, value)
            return bundle
        }

        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
            // Appends text like " view, adapter:..., layout:..., context:..." after any existing
            // content; a missing adapter or layout manager appends "null".
            builder.append(" ").append(view).append(", adapter:").append(view.adapter)
                .append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
            return builder.toString()
        }

        @JvmStatic
        fun concat(prefix: String, number: Int, suffix: String?): String {
            // Example: ("id=", 7, null) gives "id=7null".
            return StringBuilder(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        fun concat(prefix: String, value: String?): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendIntChar(builder: StringBuilder, number: Int, separator: Char): String {
            builder.append(number)
            builder.append(separator)
            // Returns the full builder content, e.g. "ab" with 3 and ',' gives "ab3,".
            return builder.toString()
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, number: Int, suffix: String?): String {
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun formatNow(format: SimpleDateFormat): String {
            // SimpleDateFormat is not synchronized, so one instance must not be used from several
            // threads at once.
            return format.format(Date())
        }

        @JvmStatic
        fun builderOf(first: String?, second: String?): StringBuilder {
            // Returns the builder itself, so callers can keep appending.
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun builderOf(prefix: String, part1: String?, part2: String?, number: Int, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(part1).append(part2).append(number).append(suffix)
        }

        @JvmStatic
        fun hashMapOfPairs(key1: String?, value1: String?, key2: String?, value2: String?): HashMap<String?, String?> {
            val map = HashMap<String?, String?>()
            // Equal keys collide, so ("k", "1", "k", "2") yields {k=2}; HashMap accepts a null
            // key.
            map.put(key1, value1)
            map.put(key2, value2)
            return map
        }

        // Fixed list of main dispatcher factories used in place of a ServiceLoader lookup
        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun dispatcherFactories(): Iterator<*> {
            try {
                // AndroidDispatcherFactory is internal to kotlinx-coroutines-android
                val factory = Class.forName("kotlinx.coroutines.android.AndroidDispatcherFactory")
                    .getDeclaredConstructor().newInstance() as kotlinx.coroutines.internal.MainDispatcherFactory
                return Arrays.asList(factory).iterator()
            } catch (e: Throwable) {
                // A failure in lookup, construction or the cast is reported with the original as
                // its cause.
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun noOp() {}

        @JvmStatic
        fun putEntry(from: Int, to: Int, sink: CommandSink, map: HashMap<Int?, CommandEntry>, key: Int?) {
            // An existing entry under the same key is replaced; the key may be null.
            map.put(key, CommandEntry(from, to, sink))
        }

        @JvmStatic
        fun execAll(sink: CommandSink, first: String?, second: String?, third: String?, fourth: String?) {
            // Commands go to the sink in argument order; if one throws, the rest are not sent.
            sink.exec(first)
            sink.exec(second)
            sink.exec(third)
            sink.exec(fourth)
        }

        @JvmStatic
        fun throwNull(value: Any?, first: Int, second: Int, third: Int) {
            // Throws NullPointerException on every call, whatever the arguments.
            throw NullPointerException()
        }

        @JvmStatic
        fun sendBundleMessage(name: String?, id: Int, params: Bundle?) {
            val event = TrackEvent(name, id)
            event.addParams(params)
            event.submit()
        }

        @JvmStatic
        fun printConcat(prefix: String, number: Int, util: LogUtil) {
            LogUtil.info(StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun logSdkError(prefix: String, error: Exception?, tag: String?) {
            TranSdkLog.e(tag, StringBuilder(prefix).append(error).toString())
        }

        @JvmStatic
        fun printConcat(prefix: String, value: String?, util: LogUtil) {
            LogUtil.info(StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun appendAndTrace(builder: StringBuilder, number: Int) {
            builder.append(number)
            // The whole builder is traced, so earlier content is traced again each time the
            // builder is reused.
            TraceLog.write(builder.toString())
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @JvmStatic
        fun appendUuidAndLog(uuid: UUID, builder: StringBuilder) {
            builder.append(uuid.toString())
            // UUID.toString gives the 36-character hyphenated form; the logged text is the full
            // builder content.
            DfuLogger.logMessage(builder.toString())
        }
    }
}
