package app.ble.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.ParcelUuid
import android.text.TextUtils
import android.util.Log

import app.account.AccountStore
import app.device.AccountBrand
import app.ble3.WatchCommands

import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import com.transsion.xuanniao.account.R

import errorhandling.ErrorHooks
import gatt.GattFlagNames
import helpers.ByteUtil
import io.flutter.embedding.engine.FlutterEngine
import platform.PlatformSupport
import plugins.GeneratedPluginRegistrant
import scheduling.DefaultScheduler
import scheduling.Scheduler
import streams.EventObserver
import support.ByteUtils
import com.google.android.gms.tasks.Task
import tasks.TaskQueue
import tasks.TaskRunner

import io.reactivex.rxjava3.internal.util.AtomicThrowable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.Continuation

import kotlinx.coroutines.h0_2
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.s_2

class BleUtils() {

    constructor(throwable: Throwable) : this()

    constructor(throwable: Throwable, value: Int) : this()

    companion object {

        @JvmField
        var appContext: Context? = null

        /** Reads the whole file, also picking up bytes written beyond its reported length. */
        @JvmStatic
        fun readBytes(file: File): ByteArray {
            // The reported file length is only a starting size; the file may shrink or grow while
            // it is read, and both cases are handled below.
            FileInputStream(file).use { stream ->
                val length = file.length()
                // A ByteArray is indexed by Int, so a longer file cannot be held and fails before
                // any allocation.
                if (length > Int.MAX_VALUE) {
                    throw OutOfMemoryError("File $file is too big ($length bytes) to fit in memory.")
                }
                val size = length.toInt()
                var bytes = ByteArray(size)
                var remaining = size
                var offset = 0
                // A single read may return fewer bytes than asked, so keep reading until the
                // buffer is full or end of stream.
                while (remaining > 0) {
                    val read = stream.read(bytes, offset, remaining)
                    if (read < 0) {
                        break
                    }
                    remaining -= read
                    offset += read
                }
                // The file shrank: keep only the bytes actually read, e.g. a reported length of
                // 100 with 60 bytes available gives a 60-byte array.
                if (remaining > 0) {
                    bytes = bytes.copyOf(offset)
                } else {
                    // The buffer is full; probe one more byte to detect growth since the length
                    // was taken.
                    val extraByte = stream.read()
                    if (extraByte != -1) {
                        val extra = ByteArrayOutputStream()
                        extra.write(extraByte)
                        stream.copyTo(extra, 8192)
                        val totalSize = extra.size() + size
                        // An Int sum past Int.MAX_VALUE wraps negative, which marks a result too
                        // large for one array.
                        if (totalSize < 0) {
                            throw OutOfMemoryError("File $file is too big to fit in memory.")
                        }
                        val extraBytes = extra.toByteArray()
                        // copyOf pads the array with zeros, and the extra bytes then overwrite the
                        // padding after the original size.
                        bytes = bytes.copyOf(totalSize)
                        extraBytes.copyInto(bytes, size, 0, extra.size())
                    }
                }
                return bytes
            }
        }

        @JvmStatic
        fun registerGeneratedPlugins(flutterEngine: FlutterEngine) {

            // Any failure to find or invoke the registrant is logged and swallowed, so the engine
            // continues without plugins.
            try {
                GeneratedPluginRegistrant::class.java.getDeclaredMethod("registerWith", FlutterEngine::class.java)
                    .invoke(null, flutterEngine)
            } catch (e: Exception) {
                Log.e(
                    "GeneratedPluginsRegister",
                    "Tried to automatically register plugins with FlutterEngine ($flutterEngine) but could not find or invoke the GeneratedPluginRegistrant."
                )
                Log.e("GeneratedPluginsRegister", "Received exception while registering")
            }
        }

        @JvmStatic
        fun rethrowIfFatal(t: Throwable) {
            // Only these errors are rethrown; VirtualMachineError includes OutOfMemoryError and
            // StackOverflowError. Any other throwable returns so the caller can handle it.
            when (t) {
                is VirtualMachineError -> {
                    throw t
                }

                is ThreadDeath -> {
                    throw t
                }

                is LinkageError -> {
                    throw t
                }

                else -> return
            }

        }


        @JvmStatic
        fun parseFloatOrZero(value: String?): Float {

            if (value.isNullOrEmpty()) {
                return 0f
            }

            // Truncates toward zero to one decimal, e.g. "3.79" gives 3.7 and "-3.79" gives -3.7;
            // unparseable text gives 0.
            return try {
                BigDecimal(value)
                    .setScale(1, RoundingMode.DOWN)
                    .toFloat()

            } catch (e: Exception) {
                0f
            }

        }

        @JvmStatic
        fun logAligned(result: Task, capabilities: TaskQueue, label: String?) {
            // The label is left-aligned and padded to 22 characters so task names line up; a null
            // label prints as "null".
            TaskRunner.logger.fine(
                capabilities.name + " " + String.format(
                    "%-22s",
                    label
                ) + ": " + result.name
            )
        }

        @JvmStatic
        fun addSaturated(requested: AtomicLong, n: Long): Long {

            var r: Long
            var u: Long
            // CAS loop: once the count reaches Long.MAX_VALUE it is treated as unbounded and never
            // changes. Returns the value before the addition.
            do {
                r = requested.get()
                if (r == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                u = saturatedAdd(r, n)
            } while (!requested.compareAndSet(r, u))

            return r
        }

        @JvmStatic
        fun saturatedAdd(a: Long, b: Long): Long {
            // A negative sum is taken as overflow and clamped, e.g. (Long.MAX_VALUE - 1) + 5 gives
            // Long.MAX_VALUE; operands must be non-negative for the result to be exact.
            val naiveSum = a + b
            return if (naiveSum < 0L) {
                Long.MAX_VALUE
            } else naiveSum

        }

        @JvmStatic
        fun addSuppressedException(t: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects self-suppression, so identity is checked first.
            if (t !== exception) PlatformSupport.instance.addSuppressed(t, exception)
        }

        @JvmStatic
        suspend fun <T> awaitAll(deferreds: Array<h0_2<T>>): Any? {
            // An empty array returns an empty list at once, without suspending.
            return if (deferreds.isEmpty()) emptyList<Any?>()
            else kotlinx.coroutines.c_2(deferreds).a()
        }

        @JvmStatic
        fun requirePositiveParallelism(parallelism: Int) {
            // Zero or a negative level throws IllegalArgumentException.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        @JvmStatic
        fun createDefaultScheduler(): Scheduler {
            return if (DefaultScheduler.instance == null) DefaultScheduler()
            else WatchCommands(14)
        }

        @JvmStatic
        fun deviceToString(device: BluetoothDevice): String {

            val builder = StringBuilder()
            // Only a masked address is written, so a full MAC never reaches the output; a null
            // name prints as "null".
            builder.append(
                String.format(
                    "BluetoothDevice{ %s/%s",
                    maskMacAddress(device.address),
                    device.name
                )
            )
            // Locale.US keeps the digits ASCII whatever the device locale.
            builder.append(
                String.format(
                    Locale.US,
                    "\n\tbondState=%d, type=0x%02X",
                    device.bondState,
                    device.type
                )
            )


            val deviceClass: BluetoothClass? = device.bluetoothClass
            // The class is absent for some devices; its fields are appended only when present.
            if (deviceClass != null) {
                builder.append(
                    String.format(Locale.US, ", majorDeviceClass=0x%04X", deviceClass.majorDeviceClass)
                )
                builder.append(
                    String.format(Locale.US, ", deviceClass=0x%04X", deviceClass.deviceClass)
                )
            }

            val uuidArray: Array<ParcelUuid>? = device.uuids
            // The UUID section is left out when the list is null or empty.
            if (uuidArray != null && uuidArray.isNotEmpty()) {
                builder.append(
                    "\n\tsupportedFeaturesUuids"
                )

                for (uuid in uuidArray) {
                    builder.append(
                        String.format("\n\t\t%s", uuid.toString())
                    )
                }
            }

            builder.append(
                "\n}"
            )
            return builder.toString()
        }

        @JvmStatic
        fun gattToString(gatt: BluetoothGatt): String {

            // Before service discovery the list is empty and the result is an empty string.
            val services = gatt.services
            val builder = StringBuilder()
            val serviceIterator = services.iterator()

            while (serviceIterator.hasNext()) {
                val service = serviceIterator.next() as BluetoothGattService
                builder.append(
                    String.format(
                        Locale.US,
                        "\nservice: type=%d, %02X/%s",
                        service.type,
                        service.instanceId,
                        service.uuid.toString()
                    )
                )
                for (characteristic in service.characteristics) {
                    builder.append(
                        String.format(
                            Locale.US,
                            "\n\tcharacteristic: %02X/%s",
                            characteristic.instanceId,
                            characteristic.uuid.toString()
                        )
                    )
                    builder.append(
                        String.format(
                            "\n\t\tprop= 0x%02X (%s)",
                            characteristic.properties,
                            GattFlagNames.propertiesToString(characteristic.properties)
                        )
                    )
                    builder.append(
                        String.format(
                            "\n\t\tperms= 0x%02X (%s)",
                            characteristic.permissions,
                            GattFlagNames.permissionsToString(characteristic.permissions)
                        )
                    )
                    val descriptors = characteristic.descriptors
                    // Descriptor lines are written only for characteristics that have descriptors.
                    if (descriptors != null && descriptors.isNotEmpty()) {
                        val descriptorIterator = descriptors.iterator()

                        while (descriptorIterator.hasNext()) {
                            val descriptor = descriptorIterator.next()
                            builder.append(
                                String.format(
                                    Locale.US,
                                    "\n\t\tdescriptor: UUID: %s",
                                    descriptor.uuid.toString()
                                )
                            )
                            builder.append(
                                String.format(
                                    "\n\t\t\tperms= 0x%02X (%s)",
                                    descriptor.permissions,
                                    GattFlagNames.permissionsToString(descriptor.permissions)
                                )
                            )
                        }
                    }
                }
            }

            return builder.toString()
        }

        @JvmStatic
        fun maskMacAddress(mac: String?): String {
            // Only the 17-character "AA:BB:CC:DD:EE:FF" form is accepted; anything else gives an
            // empty string.
            if (mac != null && mac.length == 17) {
                val macBytes = ByteArray(6)
                if (mac.length >= 17) {
                    // Octets are stored in reverse, so macBytes[5] holds the first octet and
                    // macBytes[0] the last.
                    macBytes[0] = (Character.digit(mac[15], 16) * 16 + Character.digit(
                        mac[16],
                        16
                    )).toByte()
                    macBytes[1] = (Character.digit(mac[12], 16) * 16 + Character.digit(
                        mac[13],
                        16
                    )).toByte()
                    macBytes[2] = (Character.digit(mac[9], 16) * 16 + Character.digit(
                        mac[10],
                        16
                    )).toByte()
                    macBytes[3] = (Character.digit(mac[6], 16) * 16 + Character.digit(
                        mac[7],
                        16
                    )).toByte()
                    macBytes[4] = (Character.digit(mac[3], 16) * 16 + Character.digit(
                        mac[4],
                        16
                    )).toByte()
                    macBytes[5] = (Character.digit(mac[0], 16) * 16 + Character.digit(
                        mac[1],
                        16
                    )).toByte()
                } else {
                    macBytes[0] = 0
                    macBytes[1] = 0
                    macBytes[2] = 0
                    macBytes[3] = 0
                    macBytes[4] = 0
                    macBytes[5] = 0
                }

                // Keeps the first two and the last octet, e.g. "12:34:56:78:9A:BC" gives
                // "12:34:**:**:**:BC".
                return String.format(
                    "%02X:%02X:**:**:**:%02X",
                    macBytes[5],
                    macBytes[4],
                    macBytes[0]
                )
            } else {
                return ""
            }
        }

        @JvmStatic
        fun formatMacAddress(address: ByteArray?, asterisk: Boolean): String {
            // Needs at least six bytes and uses only the first six; null or shorter input gives an
            // empty string.
            if (address != null && address.size >= 6) {
                return if (asterisk) {
                    // %02X prints a negative byte as unsigned, e.g. (byte) -85 gives "AB". With
                    // asterisk, bytes 12 34 56 78 9A BC give "12:34:**:**:**:BC".
                    String.format(
                        "%02X:%02X:**:**:**:%02X",
                        address[0],
                        address[1],
                        address[5]
                    )
                } else {
                    String.format(
                        "%02X:%02X:%02X:%02X:%02X:%02X",
                        address[0],
                        address[1],
                        address[2],
                        address[3],
                        address[4],
                        address[5]
                    )
                }
            } else {
                return ""
            }
        }

        @JvmStatic
        fun formatNanos(ns: Long): String {
            val sb = StringBuilder()
            // Rounds half away from zero into µs, ms or s, then right-aligns to six characters.
            // Each unit switches at the point where rounding would reach 1000: 999499 ns gives
            // "999 µs", but 999500 ns gives "  1 ms".
            if (ns > -999500000) {
                if (ns > -999500) {
                    if (ns <= 0) {
                        // Integer division truncates toward zero, so negative values subtract the
                        // half unit, e.g. -1500 ns gives "-2 µs"; zero gives "0 µs".
                        sb.append((ns - 500) / 1000).append(" µs")
                    } else if (ns < 999500) {
                        sb.append((ns + 500) / 1000).append(" µs")
                    } else if (ns < 999500000) {
                        sb.append((ns + 500000) / 1000000).append(" ms")
                    } else {
                        // Seconds carry a trailing space so the unit is two characters wide, like
                        // "ms".
                        sb.append((ns + 500000000) / 1000000000).append(" s ")
                    }
                } else {
                    sb.append((ns - 500000) / 1000000).append(" ms")
                }
            } else {
                sb.append((ns - 500000000) / 1000000000).append(" s ")
            }
            return String.format("%6s", sb.toString())
        }

        @JvmStatic
        fun getAgreementUrl(context: Context): String {
            // A URL is returned only when the brand name is empty and the linked account is none
            // of the four listed IDs; otherwise the result is an empty string.
            if (TextUtils.isEmpty(AccountBrand.brandName())) {
                val linkedBd = AccountStore.Holder.instance.linkedBd()
                if ("TECNO ID" != linkedBd &&
                    "itel ID" != linkedBd &&
                    "VIMOQ ID" != linkedBd &&
                    "Infinix ID" != linkedBd
                ) {
                    return context.getString(R.string.sdk_config_agreement_url)
                }
            }
            return ""
        }

        @JvmStatic
        fun getBluetoothAdapter(context: Context?): BluetoothAdapter? {
            // A null context falls back to the default adapter. The result is null on hardware
            // without Bluetooth.
            if (context == null) {
                return BluetoothAdapter.getDefaultAdapter()
            } else {
                val manager =
                    context.getSystemService("bluetooth") as BluetoothManager?
                return if (manager == null) {
                    ByteUtil.logError("Unable to initialize BluetoothManager.")
                    BluetoothAdapter.getDefaultAdapter()
                } else {
                    manager.adapter
                }
            }
        }


        @JvmStatic
        fun getAppContext(): Context {
            // Throws until appContext has been assigned.
            return appContext
                ?: throw NullPointerException("u should init first")
        }

        /**
         * Claims a reusable continuation stored in the dispatched continuation, or creates a new one.
         */
        @JvmStatic
        fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): kotlinx.coroutines.k_2<T> {

            // A delegate of any other type always gets a new k_2(1, delegate).
            if (delegate !is kotlinx.coroutines.internal.f_2<*>) {
                return kotlinx.coroutines.k_2(1, delegate)
            }

            var claimed: kotlinx.coroutines.k_2<*>?
            while (true) {
                val updater = kotlinx.coroutines.internal.f_2.h
                val state = updater.get(delegate)
                val reusableClaimed = ByteUtil.reusableClaimed
                // An empty slot is marked as claimed, and a new continuation is created after the
                // loop.
                if (state == null) {
                    updater.set(delegate, reusableClaimed)
                    claimed = null
                    break
                }

                // The slot holds a continuation: take it by swapping in the claimed marker. If
                // another thread changed the slot first, the outer loop runs again with the new
                // state.
                if (state is kotlinx.coroutines.k_2<*>) {
                    var swapped: Boolean
                    while (true) {
                        // The swap is retried only while the slot still holds the same state.
                        if (updater.compareAndSet(delegate, state, reusableClaimed)) {
                            swapped = true
                            break
                        }
                        if (updater.get(delegate) !== state) {
                            swapped = false
                            break
                        }
                    }
                    if (swapped) {
                        claimed = state
                        break
                    }
                    continue
                }

                // The claimed marker or a Throwable in the slot makes the loop spin until the slot
                // changes; any other value is an error.
                if (state !== reusableClaimed && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state".toString())
                }

            }

            if (claimed != null) {
                val stateUpdater = kotlinx.coroutines.k_2.g
                val claimedState = stateUpdater.get(claimed)
                var reusable = true
                // A claimed continuation in this state is not reused: o() is called on it and a
                // new continuation is created instead.
                if (claimedState is s_2 && claimedState.d != null) {
                    claimed.o()
                    reusable = false
                } else {
                    // Reset the claimed continuation so it can be reused.
                    kotlinx.coroutines.k_2.f.set(claimed, 536870911)
                    stateUpdater.set(claimed, kotlinx.coroutines.b_2.a)
                }
                if (reusable) {
                    @Suppress("UNCHECKED_CAST")
                    return claimed as kotlinx.coroutines.k_2<T>
                }
            }
            return kotlinx.coroutines.k_2(2, delegate)
        }


        @JvmStatic
        fun getPrivacyUrl(context: Context): String {
            if (TextUtils.isEmpty(AccountBrand.brandName())) {
                val linkedBd = AccountStore.Holder.instance.linkedBd()
                if ("TECNO ID" != linkedBd &&
                    "itel ID" != linkedBd &&
                    "VIMOQ ID" != linkedBd &&
                    "Infinix ID" != linkedBd
                ) {
                    return context.getString(R.string.sdk_config_privacy_url)
                }
            }
            return ""
        }


        /** Returns the last element of the progression from [start] towards [end] with [step]. */
        @JvmStatic
        fun coerceToStep(start: Int, end: Int, step: Int): Int {
            // Examples: (0, 10, 3) gives 9 for 0, 3, 6, 9; (10, 0, -3) gives 1 for 10, 7, 4, 1. An
            // empty progression returns end unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    // Kotlin % keeps the sign of the dividend, e.g. -7 % 3 is -1, so it is shifted
                    // into 0 until step-1 before the difference is taken.
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val difference = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // In this branch step is at most zero, so only zero reaches the throw.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negativeStep = -step
                    val startMod = start % negativeStep
                    val startPositive = if (startMod < 0) startMod + negativeStep else startMod
                    val endMod = end % negativeStep
                    val difference =
                        (startPositive - (if (endMod < 0) endMod + negativeStep else endMod)) % negativeStep
                    last += if (difference < 0) difference + negativeStep else difference
                }
            }
            return last
        }


        @JvmStatic
        fun requireSegment(node: Any?): q_2? {
            // The sentinel throws; null passes through as a null segment.
            if (node === ByteUtils.closedSegment) {
                throw IllegalStateException("Does not contain segment".toString())
            }

            return node as q_2?
        }

        @JvmStatic
        fun isSentinel(node: Any?): Boolean {
            return node === ByteUtils.closedSegment
        }


        @JvmStatic
        fun isDeviceAvailable(featureId: Int, info: FcDeviceInfo): Boolean {

            return info.bytes != null && !info.hasFeature(featureId)

        }

        @JvmStatic
        fun drainOnComplete(s: EventObserver, wip: AtomicInteger, errors: AtomicThrowable) {
            // Only the caller that moves wip from 0 terminates the consumer. If an onNext is in
            // progress, the increment lets that onNext deliver the terminal event when it
            // finishes.
            if (wip.getAndIncrement() == 0) {
                errors.tryTerminateConsumer(s)
            }
        }

        @JvmStatic
        fun drainOnError(s: EventObserver, t: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
            // The error is recorded first; if it cannot be recorded, it is reported and the
            // consumer is left alone.
            if (errors.tryAddThrowableOrReport(t) && wip.getAndIncrement() == 0) {
                errors.tryTerminateConsumer(s)
            }
        }

        @JvmStatic
        fun drainOnNext(s: EventObserver, t: Any?, wip: AtomicInteger, errors: AtomicThrowable) {
            // A value arriving while another signal holds wip is not delivered.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                s.onNext(t)
                // A completion or error that arrived during onNext leaves wip above zero, so it is
                // delivered here, after onNext returns.
                if (wip.decrementAndGet() != 0) {
                    errors.tryTerminateConsumer(s)
                }
            }
        }

        @JvmStatic
        fun subtractRequested(requested: AtomicLong, n: Long) {
            var r: Long
            var u: Long
            // Long.MAX_VALUE means unbounded and is never decreased. Going below zero is reported
            // and clamped, e.g. requested 3 with 5 produced reports -2 and stores 0.
            do {
                r = requested.get()
                if (r == Long.MAX_VALUE) {
                    break
                }
                u = r - n
                if (u < 0L) {
                    ErrorHooks.onError(
                        IllegalStateException("More produced than requested: $u")
                    )
                    u = 0L
                }
            } while (!requested.compareAndSet(r, u))
        }

    }

}
