/*
 * Holds two untyped slots, primary and secondary, whose contents and meaning are set by the
 * integer kind chosen in the constructor. Each method casts the slots to the types one kind
 * stores, so a method called on a holder built for another kind fails with a ClassCastException.
 * Kind 8 is a polynomial with coefficients reduced modulo 929, kind 9 feeds a vertex buffer to
 * OpenGL ES, kind 11 tracks motion parts, and kind 12 parses information elements. The holder also
 * serves as several callbacks: unsubscribing a listener, deriving a tagged ParamsBuilder, and
 * handling the network response of a queued upload.
 */
package androidx.room

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.opengl.GLES20
import android.os.SystemClock
import android.util.Log

import com.google.android.gms.common.internal.l_2
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.p_2
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.MotionTrackerPart

import analytics.AppInfrastructure
import analytics.ProviderAdapter
import analytics.UploadService

import barcode.ModulusField
import callbacks.Listeners
import ble.upgrade.NetworkCallback
import collection.Container
import logging.LogConfig
import params.ParamsBuilder
import app.api.PendingResultRegistry
import subscription.Disposable
import subscription.Listener
import subscription.ListenerEvent

import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class TaggedHolder : NetworkCallback, Disposable, d0_2, ProviderAdapter {
    /**
     * Only toString reads kind, and it only checks for 8; every other method trusts the caller to
     * have built the matching kind.
     */
    val kind: Int
    val primary: Any?
    val secondary: Any?

    private constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 4 holds a concurrent map with initial capacity 16, load factor 0.75 and concurrency
     * level 10, plus a reference queue. Kind 9 holds eight floats and a buffer over them. Kind 12
     * holds the map and scratch builder used by parseInformationElement. Any other kind gets an
     * AtomicReference and a Container.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                primary = ConcurrentHashMap<Any, Any>(16, 0.75f, 10)
                secondary = ReferenceQueue<Any>()
            }

            9 -> {
                val verticesArray = FloatArray(8)
                primary = verticesArray
                // Four bytes per float gives 8 * 4 = 32 bytes. The buffer is direct and in native
                // byte order because glVertexAttribPointer reads client memory directly.
                val buffer = ByteBuffer.allocateDirect(verticesArray.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                // After put the position sits at 8, which is why fillBuffer and bindVertexAttrib
                // both rewind to 0 first.
                buffer.put(verticesArray)
                secondary = buffer
            }

            12 -> {
                primary = HashMap<Any, Any>()
                secondary = StringBuilder()
            }

            else -> {
                primary = AtomicReference<Any>()
                secondary = Container<Any>()
            }
        }
    }

    /**
     * Kind 5, the form used by b.
     */
    constructor(parent: ParamsBuilder, tag: String) : this(5, parent, tag)

    constructor(owner: Listeners) : this(2, owner, owner.target)

    /**
     * Kind 0 uses an identity-based set, so elements are compared by reference rather than by
     * equals.
     */
    constructor(database: RoomDatabase) : this(
        0,
        database,
        Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    )

    /**
     * Kind 11 keeps the entity's tracker list beside a second list that gets one entry per part,
     * kept parallel by startNewPart and finishLastPart.
     */
    constructor(motionRecordEntity: MotionRecordEntity) : this(
        11,
        motionRecordEntity.mGpsTrackers,
        ArrayList<Any>()
    )

    /**
     * The arguments come in the order secondary, kind, primary, unlike the private constructor.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) : this(kind, primary, secondary)

    /**
     * Coefficients are ordered highest degree first. Leading zeros are stripped so that degree()
     * is size - 1 and isZero only has to check index 0. For example, [0,0,3,5] becomes [3,5] and
     * [0,0] becomes [0], while an empty array throws. An array with no leading zero is stored as
     * given, without a copy.
     */
    constructor(field: ModulusField, bound2: IntArray) {
        kind = 8
        if (bound2.isEmpty()) {
            throw IllegalArgumentException()
        }
        primary = field
        val coefficientsLength = bound2.size
        if (coefficientsLength > 1 && bound2[0] == 0) {
            // Strip leading zero coefficients
            var firstNonZero = 1
            while (firstNonZero < coefficientsLength && bound2[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == coefficientsLength) {
                secondary = intArrayOf(0)
            } else {
                val newCoefficients = IntArray(coefficientsLength - firstNonZero)
                System.arraycopy(
                    bound2,
                    firstNonZero,
                    newCoefficients,
                    0,
                    newCoefficients.size
                )
                secondary = newCoefficients
            }
        } else {
            secondary = bound2
        }
    }

    constructor(bytes: ByteArray, values: IntArray) : this(10, values, bytes)

    /**
     * Removes the listener held in primary from the registry's pending callbacks.
     */
    override fun unsubscribe(event: ListenerEvent) {
        val pRN = secondary as PendingResultRegistry
        val listenerKey = primary as Listener
        pRN.pendingCallbacks.remove(listenerKey)
    }

    /**
     * Builds a fresh request from the parent, stores p under the tag, and marks that tag true in
     * the new request's flags, leaving the parent itself untouched.
     */
    override fun b(p: p_2): ParamsBuilder {
        val parentRequest = primary as ParamsBuilder
        val newRequest = parentRequest.build()
        val tag = secondary as String
        newRequest.put(tag, p)
        (newRequest.flags as MutableMap<Any?, Any?>)[tag] = true
        return newRequest
    }

    /**
     * Handles the result of one upload attempt. On success it deletes the uploaded queue rows in
     * one transaction and then uploads again or reschedules. On failure it records failure and
     * backoff times and bumps retry counts. The outer finally always clears the uploading flag.
     */
    override fun onResponse(s: String?, i: Int, th: Throwable?, bArr: ByteArray?, map: Map<String?, List<String?>?>?) {
        val responseCode = i
        var responseBody = bArr
        val uploadService = secondary as UploadService
        uploadService.scheduler().checkOnWorkerThread()
        uploadService.checkUploaderReady()
        try {
            // A null body is replaced by an empty array so the size logged below is 0.
            if (responseBody == null) {
                responseBody = ByteArray(0)
            }
            // The pending row ids are taken and cleared here, so the next upload starts with a new
            // batch whether this one succeeds or fails.
            val rowIds = uploadService.pendingRowIds
            l_2.i(rowIds)
            uploadService.pendingRowIds = null
            // Only 200 or 204 with no throwable counts as success. Any other code, or any error,
            // falls through to the retry path below.
            if ((responseCode == 200 || responseCode == 204) && th == null) {
                try {
                    val lastUploadTime = uploadService.prefs.lastUploadTime
                    uploadService.clock()
                    lastUploadTime.update(System.currentTimeMillis())
                    // A success resets the last-failure time to 0.
                    uploadService.prefs.lastFailedUploadTime.update(0L)
                    uploadService.scheduleNextUpload()
                    uploadService.logger().verbose.logValues("Successful upload. Got network response. code, size", responseCode, responseBody.size)
                    val transactionStore = uploadService.store
                    UploadService.requireInitialized(transactionStore)
                    // All deletions share one transaction. setTransactionSuccessful runs only if
                    // the loop finishes, and endTransaction runs in the finally even when an
                    // exception escapes.
                    transactionStore.beginTransaction()
                    try {
                        for (rowId in rowIds as ArrayList<Long>) {
                            try {
                                val queueStore = uploadService.store
                                UploadService.requireInitialized(queueStore)
                                queueStore.checkOnWorkerThread()
                                queueStore.checkInitialized()
                                val database: SQLiteDatabase = queueStore.database()
                                val whereArgs = arrayOf(rowId.toString())
                                try {
                                    // Each row id must remove exactly one row. Any other count is
                                    // turned into an SQLiteException so it is logged and handled
                                    // like a real database error.
                                    if (database.delete("queue", "rowid=?", whereArgs) != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (deleteError: SQLiteException) {
                                    val diagnostics = (queueStore.app as AppInfrastructure).diagnostics
                                    AppInfrastructure.ensureInitialized(diagnostics)
                                    diagnostics.error.logValue(deleteError, "Failed to delete a bundle in a queue table")
                                    throw deleteError
                                }
                            } catch (e: SQLiteException) {
                                // Only rows listed as tolerated may fail to be deleted
                                val toleratedRowIds = uploadService.toleratedRowIds
                                // A rethrown error leaves the loop, passes the finally that ends
                                // the transaction, and lands in the catch further down.
                                if (toleratedRowIds == null || !toleratedRowIds.contains(rowId)) {
                                    throw e
                                }
                            }
                        }
                        val successStore = uploadService.store
                        UploadService.requireInitialized(successStore)
                        successStore.setTransactionSuccessful()
                    } finally {
                        val endStore = uploadService.store
                        UploadService.requireInitialized(endStore)
                        endStore.endTransaction()
                    }
                    // The tolerated ids apply to one batch only.
                    uploadService.toleratedRowIds = null
                    val network = uploadService.network
                    UploadService.requireInitialized(network)
                    // When the network is up and more bundles wait, the next upload starts at
                    // once. Otherwise the scheduled time is reset to -1 before scheduling again.
                    if (network.isConnected() && uploadService.hasPendingUploads()) {
                        uploadService.startUpload()
                    } else {
                        uploadService.scheduledUploadTime = -1L
                        uploadService.scheduleNextUpload()
                    }
                    uploadService.uploadDisabledTime = 0L
                    return
                } catch (e5: SQLiteException) {
                    uploadService.logger().error.logValue(e5, "Database error while trying to delete uploaded bundles")
                    uploadService.clock()
                    uploadService.uploadDisabledTime = SystemClock.elapsedRealtime()
                    uploadService.logger().verbose.logValue(uploadService.uploadDisabledTime, "Disable upload, time")
                    return
                }
            }
            uploadService.logger().verbose.logValues("Network upload failed. Will retry later. code, error", responseCode, th)
            val lastFailedUploadTime = uploadService.prefs.lastFailedUploadTime
            uploadService.clock()
            lastFailedUploadTime.update(System.currentTimeMillis())
            // 503 and 429 also set the backoff time on top of the failure time.
            if (responseCode == 503 || responseCode == 429) {
                val lastBackoffTime = uploadService.prefs.lastBackoffTime
                uploadService.clock()
                lastBackoffTime.update(System.currentTimeMillis())
            }
            val retryStore = uploadService.store
            UploadService.requireInitialized(retryStore)
            // The same row ids taken above get their retry counts increased, so they stay queued
            // for a later attempt.
            retryStore.incrementRetryCount(rowIds)
            uploadService.scheduleNextUpload()
        } finally {
            uploadService.uploading = false
            uploadService.onUploadFinished()
        }
    }

    /**
     * Adds coefficient by coefficient modulo 929, aligned at the constant term. For example,
     * [1,2,3] + [928,5]: the shorter array is [928,5] and lengthDiff is 1, so the result is 1,
     * then (928+2)%929 = 1, then 5+3 = 8, giving [1,1,8]. A zero operand returns the other operand
     * itself, with no copy.
     */
    fun add2(h: TaggedHolder): TaggedHolder {

        val modulus = primary as ModulusField

        if (modulus != h.primary as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero()) {
            return h
        }
        if (h.isZero()) {
            return this
        }
        var smallerCoefficients = secondary as IntArray
        var largerCoefficients = h.secondary as IntArray
        // The operands are swapped so that smallerCoefficients is always the shorter array.
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // The high-degree terms that only the longer operand has are copied unchanged.
        System.arraycopy(
            largerCoefficients, 0, sumDiff, 0,
            lengthDiff
        )
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = (smallerCoefficients[i - lengthDiff] + largerCoefficients[i]) % 929
        }
        // The constructor strips any leading zeros left when the top terms cancel.
        return TaggedHolder(modulus, sumDiff)
    }

    /**
     * Appends a new part together with an empty list, keeping both lists the same length.
     */
    fun startNewPart() {
        (this.primary as MutableList<MotionTrackerPart>).add(MotionTrackerPart())
        (this.secondary as MutableList<Any>).add(ArrayList<Any>())
    }

    /**
     * A last part with neither locations nor pace is dropped along with its paired entry.
     * Otherwise it gets the current time as its end. An empty list does nothing.
     */
    fun finishLastPart() {
        val list = this.primary as MutableList<MotionTrackerPart>
        val part: MotionTrackerPart? = list.lastOrNull()
        if (part != null) {
            if (part.mLocations.isEmpty() && part.mPace.isEmpty()) {
                list.remove(part)
                (this.secondary as MutableList<Any>).removeLastOrNull()
            } else {
                part.mEndTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * For x = 0 it returns the constant term, and for x = 1 it sums the coefficients: [2,3,928]
     * gives (2+3) = 5, then (5+928)%929 = 4. Any other x runs Horner's scheme from the highest
     * degree using modulus.multiply.
     */
    fun evaluate(i: Int): Int {
        var result: Int
        if (i == 0) {
            return coefficient(0)
        }
        val modulus = primary as ModulusField
        val coefficients = secondary as IntArray
        if (i == 1) {
            result = 0
            for (c in coefficients) {
                result = (result + c) % 929
            }
            return result
        }
        result = coefficients[0]
        val size = coefficients.size
        for (j in 1 until size) {
            result = (modulus.multiply(i, result) + coefficients[j]) % 929
        }
        return result
    }

    /**
     * Degree 0 is the last array element. A degree above degree() gives a negative index and
     * throws.
     */
    fun coefficient(degree: Int): Int {
        return (secondary as IntArray)[(secondary as IntArray).size - 1 - degree]
    }

    fun degree(): Int {
        return (secondary as IntArray).size - 1
    }

    /**
     * This is correct only because the constructor strips leading zeros, so a 0 at index 0 means
     * the array is [0].
     */
    fun isZero(): Boolean {
        return (secondary as IntArray)[0] == 0
    }

    /**
     * Scaling by 0 returns the field's zero polynomial and scaling by 1 returns this instance. Any
     * other scalar multiplies each coefficient with modulus.multiply.
     */
    fun scale(scalar: Int): TaggedHolder {
        val modulus = primary as ModulusField
        if (scalar == 0) {
            return modulus.zero
        }
        if (scalar == 1) {
            return this
        }
        val size = (secondary as IntArray).size
        val product = IntArray(size)
        for (i in 0 until size) {
            product[i] = modulus.multiply((secondary as IntArray)[i], scalar)
        }
        return TaggedHolder(modulus, product)
    }

    /**
     * Schoolbook product: every pair of terms i, j accumulates into index i + j modulo 929, so
     * lengths 2 and 3 give 4 coefficients.
     */
    fun multiply(h: TaggedHolder): TaggedHolder {
        val modulus = primary as ModulusField
        if (modulus != h.primary as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero() || h.isZero()) {
            return modulus.zero
        }
        val aCoefficients = secondary as IntArray
        val aLength = aCoefficients.size
        val bCoefficients = h.secondary as IntArray
        val bLength = bCoefficients.size
        val product = IntArray(aLength + bLength - 1)
        for (i in 0 until aLength) {
            val aCoeff = aCoefficients[i]
            for (j in 0 until bLength) {
                product[i + j] = (modulus.multiply(aCoeff, bCoefficients[j]) + product[i + j]) % 929
            }
        }
        return TaggedHolder(modulus, product)
    }

    /**
     * The outer % 929 maps 0 to 0 instead of 929. For example, 5 becomes 924.
     */
    fun negate(): TaggedHolder {
        val size = (secondary as IntArray).size
        val negative = IntArray(size)
        for (i in 0 until size) {
            negative[i] = (929 - (secondary as IntArray)[i]) % 929
        }
        return TaggedHolder(primary as ModulusField, negative)
    }

    /**
     * Rewinding makes each call overwrite from the start. An array longer than the eight-float
     * capacity throws BufferOverflowException.
     */
    fun fillBuffer(array: FloatArray) {
        val buffer = secondary as FloatBuffer
        buffer.position(0)
        buffer.put(array)
    }

    /**
     * Binds the buffer to attribute i as two floats per vertex, tightly packed. It needs a current
     * GL context on the calling thread.
     */
    fun bindVertexAttrib(i: Int) {
        val buffer = secondary as FloatBuffer
        buffer.position(0)

        GLES20.glVertexAttribPointer(i, 2, GLES20.GL_FLOAT, false, 0, buffer)
        GLES20.glEnableVertexAttribArray(i)
    }

    /**
     * Implemented as adding the negation. Subtracting zero returns this instance.
     */
    fun subtract(h: TaggedHolder): TaggedHolder {
        if (primary as ModulusField != h.primary as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        return if (h.isZero()) {
            this
        } else add2(h.negate())
    }

    /**
     * Reads one element starting at i: a 2-byte id, a 2-byte big-endian length, then that many
     * value bytes. The return value is where the next element starts. For example, 01 0A 00 03
     * followed by three bytes stores those three bytes under "010A" and returns i + 7. A repeated
     * id overwrites the earlier entry.
     */
    fun parseInformationElement(i: Int, informationElement: ByteArray): Int {
        val sb = secondary as StringBuilder

        // The scratch builder is shared across calls and slots, so it is cleared before each use.
        sb.setLength(0)
        val idBytes = informationElement.copyOfRange(i, i + 2)
        for (b in idBytes) {
            // Byte formatting with %02X prints a negative byte as two unsigned hex digits, so 0xFF
            // reads as "FF" and lengths reach 65535.
            sb.append(String.format("%02X", b))
        }
        val id = sb.toString()

        sb.setLength(0)
        val lengthBytes = informationElement.copyOfRange(i + 2, i + 4)
        for (b in lengthBytes) {
            sb.append(String.format("%02X", b))
        }
        val lengthStr = sb.toString()

        val value = lengthStr.toInt(16)

        sb.setLength(0)

        val iLenthNextData = i + 4 + value
        // A value that runs past the array is not stored, but its end index is still returned.
        if (iLenthNextData <= informationElement.size) {
            val ieMap = primary as HashMap<String, ByteArray>
            ieMap[id] = informationElement.copyOfRange(i + 4, iLenthNextData)
        } else {
            val content = "InformationElementParse,error,type:$id," +
                    "data:${informationElement.size}," +
                    "index:$iLenthNextData"

            // The error is logged only at log level 1 or above.
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", content)
            }
        }
        return iLenthNextData
    }

    /**
     * For kind 8, prints terms from the highest degree down. Zero terms are skipped, and a
     * coefficient of 1 is omitted except for the constant. For example, [3,0,1,5] gives "3x^3 + x
     * + 5". Other kinds fall back to Object.toString.
     */
    override fun toString(): String {
        return if (this.kind == 8) {
            val result = StringBuilder(degree() * 8)
            var degree = degree()
            while (degree >= 0) {
                var coefficient = coefficient(degree)
                if (coefficient != 0) {
                    if (coefficient < 0) {
                        result.append(" - ")
                        coefficient = -coefficient
                    } else if (result.isNotEmpty()) {
                        result.append(" + ")
                    }
                    if (degree == 0 || coefficient != 1) {
                        result.append(coefficient)
                    }
                    if (degree != 0) {
                        if (degree == 1) {
                            result.append('x')
                        } else {
                            result.append("x^")
                            result.append(degree)
                        }
                    }
                }
                degree--
            }
            result.toString()
        } else {
            super.toString()
        }
    }

}
