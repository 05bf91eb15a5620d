/*
 * Normalizes the watch face's custom layout, sends it to the watch once, and acts as a Firebase
 * factory that yields the UI executor. The callback rewrites the reported time styles and
 * position, sends the result through UiUpdateUtil and stores it in
 * EvreVanConnection.watchDialLayout. Later calls check that field, and every call cancels any
 * pending dialLayoutJob. The companion helpers keep no state; the file-level suppression lets
 * newObjectRef name Kotlin's internal Result.Failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.format

import android.content.SharedPreferences
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import app.device7.DeviceEventListener
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Lazy
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.transsion.common.utils.LogUtil
import com.transsion.devices.evrevan.EvreVanConnection
import com.transsion.hubsdk.common.util.TranSdkLog
import com.evmero.protocol.listener.data.IUIBaseInfoFormCustomListener
import com.evmero.protocol.model.datas.UICustomSetData
import com.evmero.protocol.model.datas.UIDataCustom
import com.evmero.protocol.model.enums.EWatchUIElementPosition
import com.evmero.protocol.model.enums.EWatchUIElementType
import com.evmero.protocol.util.UiUpdateUtil
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import health.data.LabeledValue
import prefs.SpPreferences
import androidx.room.util.TableInfo

class WatchDialLayoutListener : IUIBaseInfoFormCustomListener, ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        val scheduler: Lazy<ScheduledExecutorService> = ExecutorsRegistrar.BG_EXECUTOR
        // The same UiExecutor.INSTANCE is returned for every container.
        return UiExecutor.INSTANCE
    }

    /**
     * Only the first callback sends a layout: once EvreVanConnection.watchDialLayout is set, later
     * callbacks skip straight to the job step below.
     */
    override fun onBaseUiInfoFormCustom(uiData: UIDataCustom) {
        // While nothing is stored, uiData is changed in place, so the caller's object keeps the
        // forced styles and position.
        if (EvreVanConnection.watchDialLayout == null) {
            // Forces a style-2 date under the time and nothing above it, whatever the watch
            // reported.
            uiData.setDownTimeType(EWatchUIElementType.DATE_STYLE_2)
            uiData.setUpTimeType(EWatchUIElementType.NONE)
            // The three checks run in order and move a position at most once: CENTER_CENTER and
            // the top corners become CENTER_TOP, the bottom corners become CENTER_BOTTOM, and
            // anything else passes through. For example, LEFT_BOTTOM ends as CENTER_BOTTOM.
            if (uiData.getTimePosition() == EWatchUIElementPosition.CENTER_CENTER) {
                uiData.setTimePosition(EWatchUIElementPosition.CENTER_TOP)
            }
            if (uiData.getTimePosition() == EWatchUIElementPosition.LEFT_TOP || uiData.getTimePosition() == EWatchUIElementPosition.RIGHT_TOP) {
                uiData.setTimePosition(EWatchUIElementPosition.CENTER_TOP)
            }
            if (uiData.getTimePosition() == EWatchUIElementPosition.LEFT_BOTTOM || uiData.getTimePosition() == EWatchUIElementPosition.RIGHT_BOTTOM) {
                uiData.setTimePosition(EWatchUIElementPosition.CENTER_BOTTOM)
            }
            // Built after the rewrites, so it carries the forced types and position; the
            // default-UI flag and colour pass as reported.
            val uICustomSetData = UICustomSetData(
                uiData.getIsDefalutUI(), uiData.getTimePosition(), uiData.getUpTimeType(),
                uiData.getDownTimeType(), uiData.getColor888()
            )
            LogUtil.debug("EvreVanConnection#sendWatchDialLayout")
            UiUpdateUtil.getInstance().setCustomWacthUi(uICustomSetData, DeviceEventListener())
            // Stored only after the send call returns, so if it throws, the field stays null and
            // the next callback builds and sends again.
            EvreVanConnection.watchDialLayout = uiData
        }
        // Runs on every callback. The job is read once into a local, so the null check and the
        // cancel see the same instance; cancel(null) uses the default cause.
        val dialLayoutJob: Job? = EvreVanConnection.dialLayoutJob
        if (dialLayoutJob != null) {
            dialLayoutJob.cancel(null)
        }
    }

    companion object {
        @JvmStatic
        fun isLanguage(language: String?): Boolean {
            // Compares only the language code of the default locale, so "en" matches en_US and
            // en_GB; null never matches.
            return Locale.getDefault().language == language
        }

        @JvmStatic
        fun appendBooleanString(builder: StringBuilder, value: Boolean, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendIntAndLogDebug(builder: StringBuilder, value: Int, tag: String?) {
            builder.append(value)
            // The whole builder text, not only the number, is logged at debug level.
            Log.d(tag, builder.toString())
        }

        @JvmStatic
        fun scaleAndOffsetF(value: Float, factor: Float, divisor: Float, addend: Float): Float {
            // scaleAndOffsetF(2f, 3f, 4f, 1f) gives 6 / 4 + 1 = 2.5; a zero divisor yields
            // infinity or NaN.
            return value * factor / divisor + addend
        }

        @JvmStatic
        fun addAndSum(value: Int, list: ArrayList<in Int>, first: Int, second: Int): Int {
            // The return value is first + second only; value goes into the list and does not
            // affect it.
            list.add(value)
            return first + second
        }

        @JvmStatic
        fun hashLongMix(value: Long, addend: Int, factor: Int): Int {
            // Long.hashCode folds the high and low 32 bits, so 5L hashes to 5 and
            // hashLongMix(5L, 1, 31) is 186. Overflow wraps.
            return (java.lang.Long.hashCode(value) + addend) * factor
        }

        @JvmStatic
        fun lengthPlus(value: String?, addend: Int): Int {
            // A null value becomes the text "null", so lengthPlus(null, 1) is 5.
            return value.toString().length + addend
        }

        @JvmStatic
        fun putAndReturn(value: Long, map: HashMap<Long?, Long>, key: Long?, result: Long): Long? {
            map.put(key, value)
            return result
        }

        @JvmStatic
        fun addEnumAndGet(type: zzbl, value: Int, list: ArrayList<Any?>, index: Int): Any? {
            // The list is read after the i4_2.h call, so index refers to the list as that call
            // leaves it; an out-of-range index throws.
            i4_2.h(type.name, value, list)
            return list[index]
        }

        @JvmStatic
        fun formatIntPair(prefix: String, first: Int, separator: String?, second: Int, suffix: String?): String {
            // formatIntPair("(", 3, ",", 4, ")") gives "(3,4)"; a null separator or suffix appears
            // as "null".
            return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()
        }

        @JvmStatic
        fun concatUri(prefix: String, uri: Uri?): String {
            return StringBuilder(prefix).append(uri).toString()
        }

        @JvmStatic
        fun concat2(first: String?, second: String?): String {
            return first + second
        }

        @JvmStatic
        fun concat4(first: String, second: String?, third: String?, fourth: String?): String {
            return StringBuilder(first).append(second).append(third).append(fourth).toString()
        }

        @JvmStatic
        fun appendWithSuffix(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun appendListToString(builder: StringBuilder, list: List<*>?, separator: Char): String {
            // The list is appended by its toString, so [1, 2] with ';' adds "[1, 2];"; a null list
            // adds "null".
            builder.append(list)
            builder.append(separator)
            return builder.toString()
        }

        @JvmStatic
        fun appendBoolAndGet(builder: StringBuilder, value: Boolean, message: String?): String {
            builder.append(value)
            val result = builder.toString()
            return result
        }

        @JvmStatic
        fun newStringBuilder(prefix: String, value: Long, suffix: String?): StringBuilder {
            // Returns the builder itself so callers can keep appending; ("t=", 5L, "ms") holds
            // "t=5ms".
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun <T> putColumnAndNewSet(
            map: HashMap<String, TableInfo.Column>,
            name: String,
            column: TableInfo.Column,
            capacity: Int
        ): HashSet<T> {
            // A column already under name is replaced; the returned set is new and empty, and
            // capacity only presizes it.
            map.put(name, column)
            return HashSet(capacity)
        }

        @JvmStatic
        fun <T> newObjectRef(value: Any?): Ref.ObjectRef<T> {
            // A failed Result has its exception rethrown; any other value, null included, gives a
            // fresh ObjectRef whose element is null.
            if (value is Result.Failure) throw value.exception
            return Ref.ObjectRef()
        }

        @JvmStatic
        fun putInt(editor: SharedPreferences.Editor, key: String?, value: Int): SpPreferences {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so no write failure reaches the caller.
            editor.putInt(key, value).apply()
            return SpPreferences.getInstance()
        }

        @JvmStatic
        fun noOp() {}

        @JvmStatic
        fun putLabeledValue(code: Int, label: String?, map: HashMap<String, LabeledValue>, key: String) {
            map.put(key, LabeledValue(code, label))
        }

        @JvmStatic
        fun logWithNumber(prefix: String, value: Int, util: LogUtil) {
            val message = StringBuilder(prefix).append(value).toString()
            LogUtil.info(message)
        }

        @JvmStatic
        fun logRemoteException(prefix: String, e: RemoteException?, tag: String?) {
            TranSdkLog.e(tag, StringBuilder(prefix).append(e).toString())
        }

        @JvmStatic
        fun logDebugObject(prefix: String, value: Any?, util: LogUtil) {
            val message = StringBuilder(prefix).append(value).toString()
            LogUtil.debug(message)
        }

        @JvmStatic
        fun appendIntAndLogError(builder: StringBuilder, value: Int, tag: String?) {
            builder.append(value)
            Log.e(tag, builder.toString())
        }

        @JvmStatic
        fun appendIntPair(builder: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            // Nothing is returned; the caller reads the appended text from the builder.
            builder.append(suffix)
        }

        @JvmStatic
        fun appendStringInt(builder: StringBuilder, first: String?, second: String?, value: Int, suffix: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(value)
            // Appends in order, with value as decimal digits; null strings append as "null".
            builder.append(suffix)
        }
    }
}
