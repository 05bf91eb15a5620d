/*
 * Collects helpers used across the app: device feature checks against stored bitmasks and firmware
 * names, an escaped serial frame format with an XOR checksum, a CRC-16, GOST key printing and
 * curve lookup, coroutine and RxJava error plumbing, binary searches, argument checks, rounding
 * and logging wrappers. Nearly everything sits in the companion as static functions, and the only
 * state they share is the lazily created primaryInstance and secondaryInstance plus preferences
 * read through SpPreferences. All seven feature checks use the same mask test and report through
 * logDebugWithTag, and isFunctionSupported falls back to firmware-name tests for two function
 * types. readEscapedFrame and writeEscapedFrame are matching halves of one wire format on a
 * SerialPipe, and both key printers build on formatKeyFingerprint. The class instance also serves
 * as an okhttp callback that ignores results and as an event consumer that forwards string events
 * to the analytics scheduler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.utils

import account.SdkConfig
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.MotionEvent
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import app.account.AccountStore
import app.device.AppHelpers
import app.device7.CommonUtils
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import callback.EventConsumer
import com.google.android.gms.maps.model.LatLng
import config.AccountServerConfig
import contract.UtilityContract
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves
import org.bouncycastle.asn1.x9.X9ECParameters
import org.bouncycastle.asn1.x9.X9ECPoint
import org.bouncycastle.crypto.digests.SHAKEDigest
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.GOST3410Parameters
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec
import encoding.HexChars
import app.maps.api.LatLngPoint
import java.math.BigInteger
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.unboxState
import login.LoginNotifier
import gslb.UrlBuilder
import okhttp3.Call
import prefs.SpPreferences
import provider.ServiceProvider
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass
import serial.SerialPipe
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import com.transsion.ga.anateh
import analytics.Scheduler
import threads.BlockThread

class AppUtils : EventConsumer, UtilityContract, okhttp3.Callback, ServiceProvider {

    companion object {
        /**
         * Filled lazily by getPrimaryInstance. Because it is a public var, outside code can
         * replace or clear it, and the next getter call then builds a new object.
         */
        @JvmField var primaryInstance: AppUtils? = null

        @JvmField var secondaryInstance: AppUtils? = null

        @JvmField val EMPTY_INT_ARRAY: IntArray = intArrayOf()

        @JvmField val FEATURE_CODES_A: IntArray = intArrayOf(301, 307, 309, 315, 327, 329, 335, 312, 318, 321, 323, 324, 326, 328, 332, 1011, 1022, 1029, 1039, 1057, 1070, 1081, 1084, 1087, 1090, 1091, 1099, 1107, 1119, 2041, 2063, 9004, 9022, 9034, 6540)

        @JvmField val FEATURE_CODES_B: IntArray = intArrayOf(301, 307, 309, 315, 327, 329, 335, 312, 318, 321, 323, 324, 326, 328, 332, 1011, 1022, 1029, 1039, 1057, 1070, 1081, 1084, 1087, 1090, 1091, 1099, 1107, 1119, 2041, 2063, 9004, 9022, 9034, 6540)

        /**
         * Every code here also appears in FEATURE_CODES_A, in the same relative order.
         */
        @JvmField val FEATURE_CODES_C: IntArray = intArrayOf(307, 312, 321, 323, 324, 326, 328, 1022, 1029, 1039, 1107, 9022, 9034, 6540)

        @JvmField val EMPTY_INT_ARRAY_ALT: IntArray = intArrayOf()

        /**
         * Created eagerly when the companion loads, and separate from both lazily created
         * instances.
         */
        @JvmField val instance: AppUtils = AppUtils()

        @JvmField val CRC_TABLE: LongArray = longArrayOf(0L, 79764919L, 159529838L, 222504665L, 319059676L, 398814059L, 445009330L,
            507990021L, 638119352L, 583659535L, 797628118L, 726387553L, 890018660L, 835552979L, 1015980042L, 944750013L,
            1276238704L, 1221641927L, 1167319070L, 1095957929L, 1595256236L, 1540665371L, 1452775106L, 1381403509L,
            1780037320L, 1859660671L, 1671105958L, 1733955601L, 2031960084L, 2111593891L, 1889500026L, 1952343757L,
            -1742489888L, -1662866601L, -1851683442L, -1788833735L, -1960329156L, -1880695413L, -2103051438L,
            -2040207643L, -1104454824L, -1159051537L, -1213636554L, -1284997759L, -1389417084L, -1444007885L,
            -1532160278L, -1603531939L, -734892656L, -789352409L, -575645954L, -646886583L, -952755380L, -1007220997L,
            -827056094L, -898286187L, -231047128L, -151282273L, -71779514L, -8804623L, -515967244L, -436212925L,
            -390279782L, -327299027L, 881225847L, 809987520L, 1023691545L, 969234094L, 662832811L, 591600412L,
            771767749L, 717299826L, 311336399L, 374308984L, 453813921L, 533576470L, 25881363L, 88864420L, 134795389L,
            214552010L, 2023205639L, 2086057648L, 1897238633L, 1976864222L, 1804852699L, 1867694188L, 1645340341L,
            1724971778L, 1587496639L, 1516133128L, 1461550545L, 1406951526L, 1302016099L, 1230646740L, 1142491917L,
            1087903418L, -1398421865L, -1469785312L, -1524105735L, -1578704818L, -1079922613L, -1151291908L,
            -1239184603L, -1293773166L, -1968362705L, -1905510760L, -2094067647L, -2014441994L, -1716953613L,
            -1654112188L, -1876203875L, -1796572374L, -525066777L, -462094256L, -382327159L, -302564546L, -206542021L,
            -143559028L, -97365931L, -17609246L, -960696225L, -1031934488L, -817968335L, -872425850L, -709327229L,
            -780559564L, -600130067L, -654598054L, 1762451694L, 1842216281L, 1619975040L, 1682949687L, 2047383090L,
            2127137669L, 1938468188L, 2001449195L, 1325665622L, 1271206113L, 1183200824L, 1111960463L, 1543535498L,
            1489069629L, 1434599652L, 1363369299L, 622672798L, 568075817L, 748617968L, 677256519L, 907627842L,
            853037301L, 1067152940L, 995781531L, 51762726L, 131386257L, 177728840L, 240578815L, 269590778L, 349224269L,
            429104020L, 491947555L, -248556018L, -168932423L, -122852000L, -60002089L, -500490030L, -420856475L,
            -341238852L, -278395381L, -685261898L, -739858943L, -559578920L, -630940305L, -1004286614L, -1058877219L,
            -845023740L, -916395085L, -1119974018L, -1174433591L, -1262701040L, -1333941337L, -1371866206L,
            -1426332139L, -1481064244L, -1552294533L, -1690935098L, -1611170447L, -1833673816L, -1770699233L,
            -2009983462L, -1930228819L, -2119160460L, -2056179517L, 1569362073L, 1498123566L, 1409854455L, 1355396672L,
            1317987909L, 1246755826L, 1192025387L, 1137557660L, 2072149281L, 2135122070L, 1912620623L, 1992383480L,
            1753615357L, 1816598090L, 1627664531L, 1707420964L, 295390185L, 358241886L, 404320391L, 483945776L,
            43990325L, 106832002L, 186451547L, 266083308L, 932423249L, 861060070L, 1041341759L, 986742920L, 613929101L,
            542559546L, 756411363L, 701822548L, -978770311L, -1050133554L, -869589737L, -924188512L, -693284699L,
            -764654318L, -550540341L, -605129092L, -475935807L, -413084042L, -366743377L, -287118056L, -257573603L,
            -194731862L, -114850189L, -35218492L, -1984365303L, -1921392450L, -2143631769L, -2063868976L, -1698919467L,
            -1635936670L, -1824608069L, -1744851700L, -1347415887L, -1418654458L, -1506661409L, -1561119128L,
            -1129027987L, -1200260134L, -1254728445L, -1309196108L)

        @JvmField val EMPTY_INT_ARRAY_2: IntArray = intArrayOf()
        @JvmField val EMPTY_LONG_ARRAY: LongArray = longArrayOf()

        @JvmField val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOf()

        // Drops Room's FTS content sync triggers
        @JvmStatic
        fun dropRoomFtsTriggers(db: SupportSQLiteDatabase) {
            // All trigger names are gathered and the cursor is closed by use before any DROP runs,
            // so nothing changes sqlite_master while a cursor over it is still open.
            val triggers = buildList {
                db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (trigger in triggers) {
                // Only triggers whose names start with this prefix are dropped; any other trigger
                // stays. IF EXISTS makes a name that has already gone harmless.
                if (trigger.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $trigger")
                }
            }
        }

        @JvmStatic
        fun logError(errorTag: String?): Unit {
            // A null message is logged as the text "null", so Log never receives null; logInfo and
            // logWarning use the same rule.
            when {
                else -> Log.e("LogUtils", errorTag ?: "null")
            }
        }

        @JvmStatic
        fun emptyList(): List<Any?> {
            // Returns Kotlin's shared read-only empty list, so callers cannot add to it.
            when {
                else -> return kotlin.collections.emptyList()
            }
        }

        @JvmStatic
        fun toSpec(curve: ECDomainParameters?): X9ECParameters? {
            // A null curve gives null. Otherwise the generator point is stored uncompressed,
            // because the false flag turns compression off.
            when {
                curve == null -> return null
                else -> return X9ECParameters(curve.curve, X9ECPoint(curve.g, false), curve.n, curve.h, curve.getSeed())
            }
        }

        // Colon-separated hex fingerprint of the key and its parameters
        @JvmStatic
        fun formatKeyFingerprint(key: BigInteger, params: GOST3410Parameters): String {
            // toByteArray yields two's-complement big-endian bytes, so a value whose top bit is
            // set gains a leading zero byte, and that byte becomes part of the hashed input.
            val prefixed = org.bouncycastle.util.Arrays.concatenate(key.toByteArray(), params.p.toByteArray(), params.a.toByteArray())
            if (160 % 8 != 0) {
                throw IllegalArgumentException("bitLength must be a multiple of 8")
            }
            // SHAKE256 is an extendable-output function, so it can be squeezed to exactly the 20
            // bytes requested below instead of a fixed digest size.
            val fingerprintDigest = SHAKEDigest(256)
            fingerprintDigest.update(prefixed, 0, prefixed.size)
            // 160 bits make 20 bytes, which print as 20 two-digit hex groups joined by 19 colons,
            // 59 characters in all.
            val output = ByteArray(160 / 8)
            fingerprintDigest.doFinal(output, 0, output.size)
            val builder = StringBuffer()
            for (i in output.indices) {
                if (i > 0) builder.append(":")
                // toInt sign-extends negative bytes, so the nibbles are masked. For the byte 0xA7,
                // toInt is -89; ushr 4 and 0xf give 0xA, and the low mask gives 0x7.
                builder.append(HexChars.DIGITS[(output[i].toInt() ushr 4) and 0xf])
                builder.append(HexChars.DIGITS[output[i].toInt() and 0xf])
            }
            return builder.toString()
        }

        @JvmStatic
        fun getPrimaryInstance(): AppUtils {
            when {
                // Built on the first call and reused afterward. It is kept apart from
                // secondaryInstance and from the eager instance.
                primaryInstance == null -> primaryInstance = AppUtils()
            }
            return primaryInstance!!
        }

        @JvmStatic
        fun getSecondaryInstance(): AppUtils {
            when {
                secondaryInstance == null -> secondaryInstance = AppUtils()
            }
            return secondaryInstance!!
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            // An empty list gives -1.
            when {
                else -> return list.size - 1
            }
        }

        // Looks up the parameters of a named curve
        @JvmStatic
        fun getCurveByName(name: String): ECNamedCurveParameterSpec? {
            // Tries the name as a curve name first. If that fails, it treats the name as a dotted
            // OID string. A string that is not an OID makes the constructor throw
            // IllegalArgumentException, which is caught and turned into null.
            val oid = ECGOST3410NamedCurves.getOID(name)
            val params = (if (oid != null) ECGOST3410NamedCurves.getByOIDX9(oid) else null) ?: try {
                ECGOST3410NamedCurves.getByOIDX9(ASN1ObjectIdentifier(name))
            } catch (e: IllegalArgumentException) { null }
            when {
                params == null -> return null
                else -> return ECNamedCurveParameterSpec(name, params.curve, params.g, params.n, params.h, params.getSeed())
            }
        }

        @JvmStatic
        fun initRxJavaErrorHandler(): Unit {
            // Only reads the current handler and discards it. Any Throwable from that call is
            // printed to standard error rather than passed on.
            try { RxJavaPlugins.getErrorHandler() } catch (e: Throwable) {
                System.err.println("RxJavaErrorHandler threw an Exception. It shouldn't. => ${e.message}")
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Each platform handler is tried in order. One that throws
            // ExceptionSuccessfullyProcessed ends all handling, including the final report to the
            // thread's handler.
            for (handler in kotlinx.coroutines.internal.platformExceptionHandlers) {
                try {
                    handler.handleException(context, exception)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (exception2: Throwable) {
                    // Use the failure cause when handling fails if it is not the same as the original exception
                    // (which might be suppressed into one of the exceptions if needed, so it's not lost)
                    val result =
                        if (exception === exception2) exception
                        else RuntimeException("Exception while trying to handle coroutine exception", exception2).also {
                            it.addSuppressed(exception)
                        }
                    // After a handler fails, the failure is reported and the loop moves on to the
                    // next handler instead of stopping.
                    Thread.currentThread().apply { uncaughtExceptionHandler.uncaughtException(this, result) }
                }
            }
            // use cause's stacktrace as an exception to pass into uncaughtExceptionHandler, attach coroutine context
            try {
                // The coroutine context is attached as a suppressed diagnostic. If attaching
                // throws, that error is ignored so the report below still happens.
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (e: Throwable) {
                // use exception as is
            }
            // Reached whenever no handler signalled success, and also when the handler list is
            // empty.
            Thread.currentThread().apply { uncaughtExceptionHandler.uncaughtException(this, exception) }
        }

        @JvmStatic
        fun logInfo(infoTag: String?): Unit {
            when {
                else -> Log.i("LogUtils", infoTag ?: "null")
            }
        }

        @JvmStatic
        fun logInfoWithTag(infoTag: String?, tag: String): Unit {
            when {
                else -> Log.i(tag, infoTag ?: "null")
            }
        }

        // Builds a scope key from class, qualifier and scope qualifier
        @JvmStatic
        fun buildScopeKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
            // A null qualifier, or one whose value is null, leaves an empty middle part. For class
            // a.B, no qualifier and a scope qualifier printing as s, the key is "a.B::s".
            val qualName = if (qualifier == null) "" else (qualifier.value ?: "")
            return "${clazz.getFullName()}:${qualName}:$scopeQualifier"
        }

        @JvmStatic
        fun logMissingInit(initTip: String): Unit {
            when {
                else -> Log.e("LogUtils", "You should Call $initTip first!")
            }
        }

        @JvmStatic
        fun hasInputSource(event: MotionEvent, inputSource: Int): Boolean {
            // True only when every bit of inputSource is present in the event source. An
            // inputSource of 0 is therefore always true.
            when {
                else -> return (event.source and inputSource) == inputSource
            }
        }

        @JvmStatic
        fun isFunctionSupported(functionType: Int): Boolean {
            // A missing key reads as mask 0, so only a functionType of 0 passes the bit test.
            val functionMask: Int = SpPreferences.getInstance().preferences.getInt("characteristic_function_list_sp_1", 0)
            // Every requested bit must be set. With mask 0b1010, type 0b0010 passes and type
            // 0b0110 fails.
            val isSupport = (functionMask and functionType) == functionType
            logDebugWithTag("isSupport =${isSupport},functionType =${functionType},function=${functionMask}", "isHasFunction")
            // The fallback applies only when the mask test failed for exactly this type. Any other
            // failing type returns false at the end.
            if (!isSupport && functionType == 0x80000) {
                // When the key is absent the default firmware name contains RH, so an unset
                // firmware counts as heart rate supported.
                val firmwareVersion = SpPreferences.getInstance().preferences.getString("Device_Firmware_sp", "RH110")
                val isSupportHeart = if (firmwareVersion != null && firmwareVersion.isNotEmpty()) {
                    // 心率：固件版本包含 MH、RH 或 UH
                    firmwareVersion.contains("MH") || firmwareVersion.contains("RH") || firmwareVersion.contains("UH")
                } else {
                    false
                }
                logDebugWithTag("是否支持心率 =${isSupportHeart}", "isHasFunction")
                // Also succeeds when the firmware passes the blood-pressure rule, even if the
                // heart-rate name test failed.
                return isSupportHeart || isBloodPressureSupported()
            }
            // 血压功能(0x100000)：根据固件版本判断
            if (!isSupport && functionType == 0x100000) {
                // For this type a failed mask test falls back entirely to the firmware rule in
                // isBloodPressureSupported.
                return isBloodPressureSupported()
            }
            return isSupport
        }

        @JvmStatic
        fun isFunctionSupportedSet2(functionType: Int): Boolean {
            // Runs the same all-bits test as isFunctionSupported against the mask stored under the
            // _2 key, with no firmware fallback. Set3 through Set7 differ only in the key suffix.
            val functionMask: Int = SpPreferences.getInstance().preferences.getInt("characteristic_function_list_sp_2", 0)
            val isSupport2 = (functionMask and functionType) == functionType
            logDebugWithTag("isSupport2 =${isSupport2},functionType =${functionType},function =${functionMask}", "isHasFunction")
            return isSupport2
        }

        @JvmStatic
        fun isFunctionSupportedSet3(functionType: Int): Boolean {
            val functionMask: Int = SpPreferences.getInstance().preferences.getInt("characteristic_function_list_sp_3", 0)
            val isSupport3 = (functionMask and functionType) == functionType
            logDebugWithTag("isSupport3 =${isSupport3},functionType =${functionType},function =${functionMask}", "isHasFunction")
            return isSupport3
        }

        @JvmStatic
        fun isFunctionSupportedSet4(functionType: Int): Boolean {
            val functionMask: Int = SpPreferences.getInstance().preferences.getInt("characteristic_function_list_sp_4", 0)
            val isSupport4 = (functionMask and functionType) == functionType
            logDebugWithTag("isSupport4 =${isSupport4},functionType =${functionType},function =${functionMask}", "isHasFunction")
            return isSupport4
        }

        @JvmStatic
        fun isFunctionSupportedSet5(functionType: Int): Boolean {
            val functionMask: Int = SpPreferences.getInstance().preferences.getInt("characteristic_function_list_sp_5", 0)
            val isSupport5 = (functionMask and functionType) == functionType
            logDebugWithTag("isSupport5 =${isSupport5},functionType =${functionType},function =${functionMask}", "isHasFunction")
            return isSupport5
        }

        @JvmStatic
        fun isFunctionSupportedSet6(functionType: Int): Boolean {
            val functionMask: Int = SpPreferences.getInstance().preferences.getInt("characteristic_function_list_sp_6", 0)
            val isSupport6 = (functionMask and functionType) == functionType
            logDebugWithTag("isSupport6 =${isSupport6},functionType =${functionType},function =${functionMask}", "isHasFunction")
            return isSupport6
        }

        @JvmStatic
        fun isFunctionSupportedSet7(functionType: Int): Boolean {
            val functionMask: Int = SpPreferences.getInstance().preferences.getInt("characteristic_function_list_sp_7", 0)
            val isSupport7 = (functionMask and functionType) == functionType
            logDebugWithTag("isSupport7 =${isSupport7},functionType =${functionType},function =${functionMask}", "isHasFunction")
            return isSupport7
        }

        // Check if Uri belongs to MediaStore
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean = uri?.scheme == "content" && uri.authority == "media"

        @JvmStatic
        fun listOfSingle(element: Any?): List<Any?> {
            // The singleton list is read-only, so add or set on it throws
            // UnsupportedOperationException.
            val list = Collections.singletonList(element)
            return list
        }

        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> {
            // asList is a fixed-size view backed by the vararg array rather than a copy.
            return if (elements.size > 0) elements.asList() else kotlin.collections.emptyList()
        }

        // Empty lists become the shared empty list, single-element lists a singleton list
        @JvmStatic
        fun toCompactList(list: List<Any?>): List<Any?> {
            // Lists of two or more elements come back as the same instance, not copied. A
            // one-element mutable list comes back as a new read-only list holding that element.
            return when (list.size) {
                0 -> kotlin.collections.emptyList()
                1 -> listOfSingle(list[0])
                else -> list
            }
        }

        // Account server base URL for the configured environment, followed by the path
        @JvmStatic
        fun buildAccountUrl(path: String): String {
            val builder = StringBuilder()
            val environment = AccountServerConfig.environment
            // Environment values 1, 2 and 3 select the dev, test and pre-release hosts, and any
            // other value selects the production host. The chosen base passes through
            // UrlBuilder.getDomain with true before the path is appended unchanged.
            return builder.append(UrlBuilder.getDomain(when (environment) {
                1 -> "https://dev-account.example"
                2 -> "https://test-account.example"
                3 -> "https://pre-account.example"
                else -> "https://account.example"
            }, true)).append(path).toString()
        }

        // Whether the HTTP method may carry a request body
        @JvmStatic
        fun methodAllowsBody(method: String): Boolean = method != "GET" && method != "HEAD"

        // Clears the stored account and login state
        @JvmStatic
        fun logout(context: Context) {
            val accountStore = AccountStore.Holder.INSTANCE
            // Overwrites the saved config with empty strings before the account itself is cleared
            // below.
            accountStore.saveConfig(context, "", "")
            val appContext = context.applicationContext
            val prefsPre = appContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so readers in this process see false immediately.
            prefsPre.edit().putBoolean("is_logged_in", false).apply()
            if (accountStore.getAccountInfo(context) != null) {
                // Only touches the login and SDK singletons
                LoginNotifier.state
                SdkConfig.Holder.INSTANCE
            }
            // Runs whether or not account info was found above.
            accountStore.clearAccount(context)
            SdkConfig.Holder.INSTANCE
        }

        @JvmStatic
        fun appendElement(arg1: Any?, arg2: Any?): Any? {
            // With (null, x) it returns x. With (a, b) it returns a new list [a, b]. With an
            // ArrayList first argument, b is appended to that same list, which is returned. A List
            // that is not an ArrayList is treated as a single element and wrapped.
            if (arg1 == null) return arg2; if (arg1 is ArrayList<*>) { (arg1 as ArrayList<Any?>).add(arg2); return arg1 }; return ArrayList<Any?>(4).apply { add(arg1); add(arg2) }
        }

        // Reads one escaped frame: 0x10 0x02, data (0x10 doubled), 0x10 0x03, xor byte
        @JvmStatic
        @Suppress("UNUSED_VALUE", "UNUSED_CHANGED_VALUE", "ASSIGNED_BUT_NEVER_READ_VALUE")
        fun readEscapedFrame(maxBufLen: Int, timeoutMs: Int, pipe: SerialPipe, outBuf: ByteArray): Int {
                        // Returns the data length on success. Negative codes mean: -1002 for a
                        // timeout while looking for the start marker, -1 for a timeout after it,
                        // -1004 for a bad escape, -1006 for data too long and -1005 for a checksum
                        // mismatch.
                        var bufOff: Int
                        var xor = 0.toByte()

                        // 等待起始标志码
                        while (true) {
                            // Only byte 0 of each read result is used, so each read is handled as
                            // one byte.
                            val first = pipe.read(timeoutMs) ?: return -1002
                            if (first[0].toInt() != 0x10) {
                                continue
                            }
                            val second = pipe.read(timeoutMs) ?: return -1002
                            // When the byte after 0x10 is not 0x02, both bytes are discarded and
                            // the search restarts with the next byte read.
                            if (second[0].toInt() == 0x2) {
                                break
                            }
                        }

                        var c = 0.toByte()
                        bufOff = 0

                        while(true) {
                            c = pipe.read(timeoutMs)?.get(0) ?: run {
                                return -1
                            }

                            // Inside a frame, 0x10 0x03 ends the data, 0x10 0x10 stands for one
                            // literal 0x10 data byte, and 0x10 followed by anything else is
                            // rejected below.
                            if (c.toInt() == 0x10) {
                                c = pipe.read(timeoutMs)?.get(0) ?: run {
                                    return -1
                                }

                                if (c.toInt() == 0x3) {
                                    break
                                }

                                if (c.toInt() != 0x10) {
                                    return -1004
                                }
                            }

                            // 判断接收到的数据量是否越限
                            if (bufOff >= maxBufLen)
                                // Checked before storing, so at most maxBufLen bytes are written.
                                // maxBufLen must not exceed outBuf.size.
                                return -1006

                            // The XOR covers only the unescaped data bytes; the start and end
                            // markers are left out.
                            xor = (xor.toInt() xor c.toInt()).toByte()
                            outBuf[bufOff++] = c
                        }

                        // 读取校验字节
                        c = pipe.read(timeoutMs)?.get(0) ?: run {
                            return -1
                        }

                        // The checksum byte is escaped like data, so a checksum of 0x10 arrives as
                        // 0x10 0x10.
                        if ( c.toInt() == 0x10 ) {
                            c = pipe.read(timeoutMs)?.get(0) ?: run {
                                return -1
                            }

                            if ( c.toInt() != 0x10 )
                                return -1004
                        }

                        // 校验异或值
                        if ( c != xor )
                            return -1005

                        // For the wire bytes 10 02 01 10 10 10 03 11, the data is 01 10, the XOR
                        // 0x01^0x10 equals 0x11 and matches, and the result is 2.
                        return bufOff
        }

        @JvmStatic
        fun privateKeyToString(key: BigInteger, params: GOST3410Parameters): String {
            // Y is computed as a^key mod p, and the fingerprint and printout use Y, not the
            // private value. With p=23, a=5 and key=6, Y is 15625 mod 23, which is 8.
            val public = params.a.modPow(key, params.p)
            return StringBuffer("GOST3410 Private Key [").append(formatKeyFingerprint(public, params)).append("]").append(org.bouncycastle.util.Strings.lineSeparator()).append("                  Y: ").append(public.toString(16)).append(org.bouncycastle.util.Strings.lineSeparator()).toString()
        }

        /**
         * Builds the path of a dot-prefixed file inside the Documents folder of the external
         * storage root. It only builds the string and does not check that the file exists.
         */
        @JvmStatic
        fun getSystemIdFilePath(): String = StringBuilder().append(Environment.getExternalStorageDirectory().absolutePath).append("/").append(Environment.DIRECTORY_DOCUMENTS).append("/.sys_id.dat").toString()

        @JvmStatic
        fun publicKeyToString(key: BigInteger, params: GOST3410Parameters): String {
            // Here the key is already Y, so it is fingerprinted and printed in hex directly.
            return StringBuffer("GOST3410 Public Key [").append(formatKeyFingerprint(key, params)).append("]").append(org.bouncycastle.util.Strings.lineSeparator()).append("                 Y: ").append(key.toString(16)).append(org.bouncycastle.util.Strings.lineSeparator()).toString()
        }

        // Writes one escaped frame: 0x10 0x02, data (0x10 doubled), 0x10 0x03, xor byte
        @JvmStatic
        fun writeEscapedFrame(pipe: SerialPipe, byteLen: Int, inBuf: ByteArray): Unit {
                // The worst case is 2 + 2n + 2 + 2 bytes when every byte including the checksum is
                // 0x10, so inputs of up to 747 bytes always fit. Longer inputs can run past the
                // buffer and throw ArrayIndexOutOfBoundsException.
                val bWBuf = ByteArray( 1500 )
                var inBOff = 0
                var bWBufOff = 0
                var xor = 0.toByte()

                // 起始标志码写入缓冲区
                bWBuf[bWBufOff++] = 0x10
                bWBuf[bWBufOff++] = 0x2

                // 将一帧数据拷贝到缓冲区
                var dataLen = byteLen

                // The checksum is the XOR of the raw input bytes before escaping, which matches
                // how readEscapedFrame checks it.
                while ( dataLen != 0 ) {
                    dataLen--
                    xor = (xor.toInt() xor inBuf[inBOff++].toInt()).toByte()

                    // Doubling 0x10 keeps data bytes from being read as a marker. The reader turns
                    // 0x10 0x10 back into one byte.
                    if (inBuf[ inBOff - 1 ].toInt() == 0x10)
                        bWBuf[bWBufOff++] = 0x10

                    bWBuf[bWBufOff++] = inBuf[ inBOff - 1 ]
                }

                // 终结标志码写入缓冲区
                bWBuf[bWBufOff++] = 0x10
                bWBuf[bWBufOff++] = 0x3

                // 异或码
                bWBuf[bWBufOff++] = xor
                // The checksum is escaped the same way, since the reader expects 0x10 0x10 for a
                // checksum of 0x10.
                if ( xor.toInt() == 0x10)
                    bWBuf[bWBufOff++] = 0x10

                // Only the filled part of the buffer is passed, with its length bWBufOff.
                pipe.write(bWBufOff, bWBuf)
        }

        @JvmStatic
        fun queryRoom(db: RoomDatabase, query: RoomSQLiteQuery): Cursor {
            // Runs with no cancellation signal, so the query cannot be cancelled through this
            // call.
            return db.query(query , null)
        }

        // Check if device supports blood pressure based on firmware version
        @JvmStatic
        fun isBloodPressureSupported(): Boolean {
            // The missing-key default RH110 fails both tests: its first letter is R and its first
            // two letters are RH.
            val firmwareVersion = SpPreferences.getInstance().preferences.getString("Device_Firmware_sp", "RH110")
            var isSupport = false

            if (firmwareVersion != null && firmwareVersion.isNotEmpty()) {
                // Examples: B200 passes on its first letter and RB12 on its first two letters. A
                // one-letter name gets AA as its two-letter part, so only the first-letter test
                // can pass.
                val first = firmwareVersion.substring(0, 1)
                val second = if (firmwareVersion.length > 1) firmwareVersion.substring(0, 2) else "AA"

                // If first letter of firmware is B OR first two letters are RB, support blood pressure
                if (first.contains("B") || second.contains("RB")) {
                    isSupport = true
                }

                logDebugWithTag("是否支持血压 =${isSupport}", "isHasFunction")
            } else {
                logDebugWithTag("是否支持血压 =false", "isHasFunction")
            }
            return isSupport
        }

        @JvmStatic
        fun checkRangeBounds(size: Int, fromIndex: Int, toIndex: Int) {
            // Order matters: fromIndex above toIndex throws IllegalArgumentException before any
            // range check. For example, size 5 with from -1 and to -2 gives
            // IllegalArgumentException, not IndexOutOfBoundsException.
            if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            if (fromIndex < 0) throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        // Calculate CRC-16
        @JvmStatic
        fun crc16(data: ByteArray?, seed: Int): ByteArray {
            // A null array returns the fixed value 0xFEEA, not the seed.
            if (data == null) return CommonUtils.intToTwoBytesBE(0xFEEA)
            // An empty array skips the loop, so the seed itself is returned.
            var crc = seed
            for (value in data) {
                // These steps swap the two low bytes of crc. Because only the low 16 bits are
                // read, any bits that the shift by 12 below pushes above bit 15 drop out at the
                // start of the next byte.
                val mostSignificantByte = (crc and 0xff) shl 8
                val leastSignificantByte = (crc and 0xff00) shr 8
                crc = mostSignificantByte or leastSignificantByte
                val byte = value.toInt() and 0xff
                crc = crc xor byte
                // Each data byte is XORed into the low byte, and then three shifted copies of the
                // low byte are XORed back in: right by 4, left by 12 and left by 5.
                crc = crc xor ((crc and 0xff) shr 4)
                crc = crc xor (((crc and 0xff) shl 8) shl 4)
                crc = crc xor (((crc and 0xff) shl 4) shl 1)
            }
            return CommonUtils.intToTwoBytesBE(crc)
        }

        // Rounds to the given number of decimal places by formatting
        @JvmStatic
        fun roundToDecimals(value: Double, decimals: Int): Float {
            // For 0 to 3 decimals, a small offset is added before formatting so values stored just
            // below a rounding boundary round up. For 2.4999999 with 0 decimals the sum is about
            // 2.500005, which prints as 3.
            var offset = 5e-06f
            val format = when (decimals) {
                0 -> "%.0f"
                1 -> "%.1f"
                2 -> "%.2f"
                3 -> "%.3f"
                4 -> { offset = 0.0f; "%.4f" }
                5 -> { offset = 0.0f; "%.5f" }
                6 -> { offset = 0.0f; "%.6f" }
                7 -> { offset = 0.0f; "%.7f" }
                8 -> { offset = 0.0f; "%.8f" }
                9 -> { offset = 0.0f; "%.9f" }
                10 -> { offset = 0.0f; "%.10f" }
                else -> { offset = 0.0f; "%.0f" }
            }
            // Locale.US keeps a dot as the decimal separator so toFloat can parse the text. Java's
            // %f rounds half up. Converting to Float loses digits once the requested decimals
            // exceed Float precision.
            return String.format(Locale.US, format, value + offset).toFloat()
        }

        @JvmStatic
        fun createStackTraceElement(name: String, exception: Exception): StackTraceElement {
            val stackTrace = exception.stackTrace
            // Reads only the top frame, so an exception with an empty stack trace throws
            // ArrayIndexOutOfBoundsException. The element gets the class name _COROUTINE.name and
            // the method name _.
            val element = stackTrace[0]
            return StackTraceElement("_COROUTINE".plus('.').plus(name), "_", element.fileName, element.lineNumber)
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            // 2.5 gives 3 and -2.5 gives -2, because the offset moves it to about -2.499995.
            // Results outside the Int range make toInt throw NumberFormatException.
            return String.format(Locale.US, "%.0f", (value + 5e-06f)).toInt()
        }

        /**
         * Always returns a new mutable list, so later changes never write back to the vararg
         * array. arrayListOf below does the same.
         */
        @JvmStatic
        fun newArrayList(vararg elements: Any?): ArrayList<Any?> { return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList()) }

        @JvmStatic
        fun runCoroutineBlock(coroutine: kotlinx.coroutines.internal.ScopeCoroutine<*>, receiver: kotlinx.coroutines.internal.ScopeCoroutine<*>, block: (Any?, Any?) -> Any?): Any? {
            // A throw from the block is turned into a CompletedExceptionally marked not handled,
            // so it goes through the completion step below instead of escaping directly.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                kotlinx.coroutines.CompletedExceptionally(e, false)
            }
            // If the block suspended, the coroutine finishes later by itself, so the marker is
            // returned without trying to complete it.
            return if (result === CoroutineSingletons.COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED
            else {
                coroutine.makeCompletingOnce(result).let {
                    // When completion still waits on child jobs, the caller is told the call
                    // suspended. An exceptional final state rethrows its cause, and any other
                    // state is unboxed into the plain result.
                    if (it === kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) CoroutineSingletons.COROUTINE_SUSPENDED
                    else if (it is kotlinx.coroutines.CompletedExceptionally) throw it.cause
                    else it.unboxState()
                }
            }
        }

        @JvmStatic
        fun startBackgroundThread(block: () -> Unit) {
            // Each call starts a new thread, and no reference to it is kept here.
            BlockThread(block).start()
        }

        @JvmStatic
        fun binarySearchInt(size: Int, key: Int, arr: IntArray): Int {
            // Searches the first size elements, which must be sorted ascending. If the key is
            // found, its index is returned. If not, the result is the inverted insertion point:
            // for [1, 3, 5] and key 4, left ends at 2 and the result is -3.
            var left = 0
            var right = size - 1
            while (left <= right) {
                // ushr treats an overflowed sum as unsigned, so mid stays correct even when left +
                // right exceeds Int.MAX_VALUE.
                val mid = (left + right) ushr 1
                val value = arr[mid]
                when {
                    value < key  -> left = mid + 1
                    value > key  -> right = mid - 1
                    else         -> return mid
                }
            }
            return left.inv()
        }

        @JvmStatic
        fun binarySearchLong(size: Int, key: Long, arr: LongArray): Int {
            // Works the same way as binarySearchInt, over a LongArray.
            var left = 0
            var right = size - 1
            while (left <= right) {
                val mid = (left + right) ushr 1
                val value = arr[mid]
                when {
                    value < key  -> left = mid + 1
                    value > key  -> right = mid - 1
                    else         -> return mid
                }
            }
            return left.inv()
        }

        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> { return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList()) }

        @JvmStatic
        fun binarySearchWith(list: ArrayList<*>, fromIndex: Int, toIndex: Int, comparison: (Any?) -> Int): Int {
            // Throws before searching if the range is invalid. Only indices fromIndex up to
            // toIndex - 1 are examined.
            checkRangeBounds(list.size, fromIndex, toIndex)
            var low = fromIndex
            var high = toIndex - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = list[mid]
                // comparison must return a negative number when the element sorts before the
                // target, a positive number when after, and zero on a match.
                val cmp = comparison.invoke(midVal)
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            // Equal to the inverted insertion point, so a miss is always negative. In an empty
            // range the result is -(fromIndex + 1).
            return -(low + 1)
        }

        @JvmStatic
        fun throwIndexOverflow(): Unit {
            // Never returns normally.
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun logWarning(warnTag: String?): Unit {
            when {
                else -> Log.w("LogUtils", warnTag ?: "null")
            }
        }

        @JvmStatic
        fun binarySearch(list: List<Any?>, element: Parcelable?, comparator: Comparator<Any?>): Int {
            // The range is the whole list, so this check cannot fail here.
            checkRangeBounds(list.size, 0, list.size)
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = list[mid]
                // The list element comes first in the compare, so a negative result means the
                // element sorts before the target.
                val cmp = comparator.compare(midVal, element)
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        // Validates that a condition is true, throwing [IllegalArgumentException] if not.
        @JvmStatic
        fun checkArgument(condition: Boolean, message: String) {
            // The message is built by the caller even when the condition holds.
            if (!condition) { throw IllegalArgumentException(message) }
        }

        // Validates that a float value is finite (not NaN and not Infinite).
        @JvmStatic
        fun checkFinite(value: Float, argumentName: String) {
            // NaN is checked first. Both checks throw IllegalArgumentException with the argument
            // name in the message.
            if (value.isNaN()) { throw IllegalArgumentException("$argumentName must not be NaN") }
            if (value.isInfinite()) { throw IllegalArgumentException("$argumentName must not be infinite") }
        }

        // Validates that the provided int is >= 0.
        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Throws IllegalArgumentException with no message.
            if (value < 0) { throw IllegalArgumentException() }
        }

        // Validates that a reference is non-null, throwing [NullPointerException] if null.
        @JvmStatic
        fun checkNotNull(obj: Any?, message: String) {
            if (obj == null) { throw NullPointerException(message) }
        }

        // Clamps a float value to the range [min, max].
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            // NaN fails both comparisons and is returned unchanged. If min is greater than max,
            // values below min become min and the rest are capped at max.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        // Clamps an int value to the range [min, max].
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // If min is greater than max, values below min become min and values above max become
            // max. For min 5 and max 3, the value 4 becomes 5.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        // Converts a GeoPoint to a Google Maps LatLng.
        @JvmStatic
        fun toLatLng(value: LatLngPoint): LatLng {
            // The LatLng constructor clamps latitude to the range -90 to 90 and wraps longitude
            // into the range -180 to 180, so values out of range are changed rather than rejected.
            return LatLng(value.latitude, value.longitude)
        }

        @JvmStatic
        fun mutablePreferencesOf(vararg pairs: androidx.datastore.preferences.core.Preferences.Pair<*>): MutablePreferences {
            // The preferences start unfrozen, so the frozen check below passes. A call with no
            // pairs returns a new, empty, mutable set of preferences.
            val preferences = MutablePreferences(startFrozen = false)
            val pairsCopy = Arrays.copyOf(pairs, pairs.size)
            preferences.checkNotFrozen()
            // Entries are not supported here; a non-empty call fails
            if (pairsCopy.isNotEmpty()) {
                throw NullPointerException()
            }
            return preferences
        }

        // Logs a debug message with the LogUtils tag, handling null messages safely.
        @JvmStatic
        fun logDebug(message: String?) { Log.d("LogUtils", message ?: "null") }

        // Logs a debug message with a custom tag, handling null messages safely.
        @JvmStatic
        fun logDebugWithTag(message: Any?, tag: String): Unit {
            // Any message object is logged through its toString, and null is logged as the text
            // "null".
            Log.d(tag, message?.toString() ?: "null")
        }
    }

    override fun onResponse(call: Call, response: okhttp3.Response) {
        // Nothing to do with the response
    }

    override fun onFailure(call: Call, e: IOException) {
        // Nothing to do with the failure
    }

    override fun accept(v: Any?) {
        // A null or non-String event makes the cast throw instead of being skipped.
        val msg = v as String
        // Wraps the message in a bundle under the key v, builds an anateh with the event name, and
        // submits it to Scheduler.instance.
        Scheduler.instance.submit(anateh("cleanupEvents_oom", AppHelpers.createStringBundle("v", msg)))
    }

    fun getCurrentTime(): Long {
        // Wall-clock milliseconds since the epoch, so the value can jump when the device clock is
        // changed.
        return System.currentTimeMillis()
    }
}
