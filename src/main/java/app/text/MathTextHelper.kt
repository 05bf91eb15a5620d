/*
 * Collects small helpers that build strings, write log lines, do arithmetic, serialize protobuf
 * string lists, run SQL batches and supply service iterators, next to two predicate methods. The
 * helpers sit in the companion with @JvmStatic, so Java callers reach them as static methods. None
 * of them keeps state between calls, but those taking a StringBuilder change the builder they are
 * given.
 */
package app.text

import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.sqlite.db.SupportSQLiteDatabase
import com.caltenex.ble.util.BleLog
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.LazyStringList
import com.transsion.common.utils.LogUtil
import io.reactivex.rxjava3.functions.Predicate
import imaging.BitmapDecoder
import app.utils.EcgModelParser.Item
import java.io.IOException
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

/**
 * Implements both the RxJava and the Guava Predicate interfaces, so one instance can serve either
 * API; the two methods test unrelated inputs.
 */
class MathTextHelper : Predicate<Any>, com.google.common.base.Predicate<Any?> {

    /**
     * A non-Class input throws ClassCastException; interfaces, including annotation types, give
     * true, while classes, arrays and primitives give false.
     */
    override fun apply(input: Any?): Boolean {
        return (input as Class<*>).isInterface
    }

    override fun test(state: Any): Boolean {
        // The comparison is by identity: only that single instance fails.
        return (state as com.polidea.rxandroidble3.b_2.b_3) !== com.polidea.rxandroidble3.b_2.b_3.c
    }

    companion object {
        @JvmStatic
        fun appendIntArray(values: IntArray?, builder: StringBuilder, suffix: String?) {
            // Arrays.toString writes "null" for a null array and "[1, 2]" for {1, 2}.
            builder.append(Arrays.toString(values))
            builder.append(suffix)
        }

        @JvmStatic
        fun logDebug(prefix: String, number: Int, tag: String?) {
            Log.d(tag, StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun scaleAndShift(value: Float, origin: Float, scale: Float, offset: Float): Float {
            // Example: value 10, origin 2, scale 3, offset 1 gives (10 - 2) * 3 + 1 = 25.
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun hashCombine(value: Int, offset: Int, factor: Int): Int {
            // Int.hashCode returns the value itself, so this is (value + offset) * factor, e.g. (3
            // + 4) * 5 = 35, wrapping silently on 32-bit overflow.
            return (value.hashCode() + offset) * factor
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeStringAt(
            list: LazyStringList,
            index: Int,
            stream: CodedOutputStream,
            fieldNumber: Int,
            size: Int,
            extra: Int
        ): Int {
            // getRaw returns the stored element without converting it, a String or a ByteString;
            // any other element fails the ByteString cast.
            val value = list.getRaw(index)
            if (value is String) stream.writeString(fieldNumber, value) else stream.writeBytes(fieldNumber, value as ByteString)
            // Returns the caller's running size plus extra, not the count of bytes just written.
            return size + extra
        }

        @JvmStatic
        fun mulAdd(value: Long, factor: Long, first: Long, second: Long): Long {
            // Example: 2 * 3 + 4 + 5 = 15; overflow wraps in 64 bits.
            return value * factor + first + second
        }

        @JvmStatic
        fun copyAndDecode(
            row: Int,
            stride: Int,
            offset: Int,
            source: ByteArray,
            destination: ByteArray,
            destinationPos: Int,
            length: Int,
            width: Int,
            height: Int,
            data: ByteArray?
        ): Bitmap? {
            // The copy starts at row * stride + offset, e.g. row 2, stride 100, offset 4 gives
            // index 204; bounds outside either array throw IndexOutOfBoundsException before any
            // decoding.
            System.arraycopy(source, row * stride + offset, destination, destinationPos, length)
            BitmapDecoder.getInstance()
            // The result comes from width, height and data alone; the value from getInstance is
            // discarded.
            return BitmapDecoder.toBitmap(width, height, data)
        }

        @JvmStatic
        fun formatString(number: Int, text: String?, expression: String?): String {
            // A null text becomes the word null, so (5, null) gives "null5".
            val result: String = text + number
            return result
        }

        @JvmStatic
        fun concat(prefix: String, first: Int, middle: String?, second: Int): String {
            // Each concat overload starts from prefix and appends the rest in argument order;
            // nulls append "null", so ("a", 1, null, 2) gives "a1null2".
            return StringBuilder(prefix).append(first).append(middle).append(second).toString()
        }

        @JvmStatic
        fun concat(prefix: String, fragment: Fragment?, suffix: String?): String {
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        @JvmStatic
        fun concat(prefix: String, value: Any?): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun concat(prefix: String, first: String?, second: String?): String {
            return StringBuilder(prefix).append(first).append(second).toString()
        }

        @JvmStatic
        fun concat(prefix: String, part1: String?, part2: String?, part3: String?, part4: String?): String {
            return StringBuilder(prefix).append(part1).append(part2).append(part3).append(part4).toString()
        }

        @JvmStatic
        fun concat(prefix: String, first: Item?, middle: String?, second: Item?): String {
            return StringBuilder(prefix).append(first).append(middle).append(second).toString()
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: String?, separator: Char): String {
            builder.append(value)
            builder.append(separator)
            // The returned string includes whatever the builder held before the call.
            return builder.toString()
        }

        @JvmStatic
        fun appendThreeStrings(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun appendFormatted(
            locale: Locale?,
            format: String,
            args: Array<Any?>,
            builder: StringBuilder,
            suffix: String?
        ): String {
            // A null locale applies no localization; a format needing more args than given throws
            // MissingFormatArgumentException before anything is appended.
            builder.append(String.format(locale, format, *args))
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun newBuilderFrom(value: String?): StringBuilder {
            return StringBuilder().append(value)
        }

        @JvmStatic
        fun buildIntString(prefix: String, number: Int, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(number).append(suffix)
        }

        // Fixed list of exception handlers used in place of a ServiceLoader lookup
        @JvmStatic
        fun exceptionHandlers(): Iterator<*> {
            try {
                // A construction failure is rethrown as ServiceConfigurationError, as
                // ServiceLoader would report it.
                // AndroidExceptionPreHandler is internal to kotlinx-coroutines-android
                val handler = Class.forName("kotlinx.coroutines.android.AndroidExceptionPreHandler")
                    .getDeclaredConstructor().newInstance() as kotlinx.coroutines.CoroutineExceptionHandler
                return Arrays.asList(handler).iterator()
            } catch (e: Throwable) {
                // Catching Throwable also turns a missing class or constructor, or a failed cast,
                // into this one error type.
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun <S> loadServices(owner: Class<*>, service: Class<S>, expression: String?): Iterator<S> {
            // Loading is lazy: providers are found with the owner's class loader only as the
            // iterator advances, so ServiceConfigurationError can surface from hasNext or next.
            val loader = ServiceLoader.load(service, owner.classLoader)
            return loader.iterator()
        }

        @JvmStatic
        fun noOp() {}

        @JvmStatic
        fun setCalendarTime(millis: Long, calendar: Calendar, field: Int, value: Int) {
            // The time must be set first, since assigning time would overwrite a field set
            // earlier; the default lenient Calendar rolls out-of-range values over, e.g. month 12
            // into the next year.
            calendar.time = Date(millis)
            calendar.set(field, value)
        }

        @JvmStatic
        fun execAll(database: SupportSQLiteDatabase, first: String, second: String, third: String, fourth: String) {
            // Statements run in argument order with no transaction here; if one throws, the later
            // ones are not run.
            database.execSQL(first)
            database.execSQL(second)
            database.execSQL(third)
            database.execSQL(fourth)
        }

        @JvmStatic
        fun bleLogDebug(prefix: String, number: Int) {
            // Example: ("n=", -60) logs "n=-60".
            BleLog.d(StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun logError(prefix: String, number: Int, tag: String?) {
            Log.e(tag, StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun logConcat(prefix: String, flag: Boolean, util: LogUtil) {
            // The flag appends as true or false, so ("on=", true) logs "on=true".
            LogUtil.debug(StringBuilder(prefix).append(flag).toString())
        }

        @JvmStatic
        fun appendAndPrint(builder: StringBuilder, first: String?, second: String?, util: LogUtil) {
            builder.append(first)
            builder.append(second)
            // Logs the whole builder content, including text it held before the call.
            LogUtil.info(builder.toString())
        }
    }
}
