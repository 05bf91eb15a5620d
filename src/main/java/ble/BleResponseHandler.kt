/*
 * Routes each incoming packet by its function code to a listener field set by the caller, then
 * sends an acknowledgement if the packet asks for one. The frame, verify, info and version
 * listeners are cleared after the first packet with their code. The status listener is cleared
 * only after four distinct status parts have been recorded in receivedMask. activityListener stays
 * set and posts view updates to the UI thread. The acknowledgement runs after the dispatch for
 * every code, including codes that are ignored or unknown.
 */
package ble

import android.content.Context
import android.util.Log
import app.ble.message.ElementHeader
import app.ble.message.EnableFlag
import app.clicks.BatteryLevelUpdater
import app.clicks.EventTextUpdater
import app.clicks.NoOpRunnable
import app.codec.ByteConverter
import app.transfer2.ActivityListener
import logging.LogConfig
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

class BleResponseHandler(context: Context, deviceAddress: String?) :
    BluetoothSppManager(context, deviceAddress.toString()) {

    @JvmField
    var frameListener: Function1<in EnableFlag, Unit>? = null
    @JvmField
    var statusListener: Function1<in ElementHeader, Unit>? = null
    @JvmField
    var verifyListener: Function1<in String, Unit>? = null
    @JvmField
    var infoListener: Function1<in String, Unit>? = null
    @JvmField
    var versionListener: Function1<in String, Unit>? = null
    /**
     * Bit set of status parts seen: bit n is set for a 0x3A packet whose first body byte is 2^n.
     * It is only ORed here and never reset, and reaching 15 (bits 0 to 3) clears statusListener.
     */
    @JvmField
    var receivedMask: Int = 0
    @JvmField
    var activityListener: ActivityListener? = null

    override fun onPackageReceived(
        msg: Byte,
        progress: Int,
        result: Boolean,
        needsAck: Boolean,
        body: List<Byte>
    ) {
        // Formats the code as two hex digits, e.g. 0x3A gives "3a".
        val hex = String.format("%02x", msg)
        val logMsg = "tws is receiving functionCode is 0x" + "$hex"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", logMsg)
        }

        // Codes 0x30, 0x3B and 0x3C match but do nothing, and unlisted codes match no branch; both
        // still reach the acknowledgement below.
        when (msg) {
            0x30.toByte() -> {}
            0x31.toByte() -> {
                // One-shot: after the first reply the listener is cleared, so a later 0x31 with no
                // new listener is dropped.
                frameListener?.invoke(EnableFlag(body))
                frameListener = null
            }
            0x33.toByte() -> {
                activityListener?.let { listener ->
                    // Big-endian value of at most four bytes; longer bodies give 0
                    val value = if (body.size > 4) {
                        0
                    } else {
                        var acc = 0
                        var idx = body.size - 1
                        while (idx >= 0) {
                            // Masking with 0xFF stops sign extension of negative bytes. For
                            // example, body [0x01, 0x02] gives 0x02 at shift 0 plus 0x0100 at
                            // shift 8, which is 258. Four bytes whose top bit is set give a
                            // negative Int.
                            acc = acc or ((body[idx].toInt() and 0xFF) shl ((body.size - 1 - idx) * 8))
                            idx--
                        }
                        acc
                    }
                    // The cast succeeds only if the listener is an ActivityViewHolder.
                    val target = listener as app.clicks.ActivityViewHolder
                    // Posted with runOnUiThread so the text change runs on the activity's UI
                    // thread.
                    target.activity.runOnUiThread(EventTextUpdater(value, target.textView))
                }
            }
            0x36.toByte() -> {
                // When the address equals the string "null", this side answers the 0x36 request
                // itself with a fixed five-byte payload. It does so only while the socket is
                // connected and isRunning is true, and logs an error otherwise.
                if (deviceAddress == "null") {
                    if (isSocketConnected && BluetoothSppManager.isRunning) {
                        enqueueSendData(0x36.toByte(), false, byteArrayOf(0x31, 0x2E, 0x37, 0x2E, 0x33))
                    } else {
                        val err = app.format.WatchDialLayoutListener.appendBoolAndGet(
                            StringBuilder()
                                .append("Error: mIsSocketConnected is ")
                                .append(isSocketConnected)
                                .append(", mIsMTUSet is "),
                            BluetoothSppManager.isRunning,
                            "mes"
                        )
                        if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", err)
                    }
                } else {
                    verifyListener?.let {
                        val sb = StringBuilder()
                        for (b in body) {
                            // Each byte is sign-widened to a char, so only ASCII bytes map to
                            // their own character; for example, 0x41 becomes 'A'.
                            sb.append(b.toInt().toChar().toString())
                        }
                        it.invoke(sb.toString())
                    }
                    // Cleared even when no listener was set.
                    verifyListener = null
                }
            }
            0x37.toByte() -> {
                infoListener?.let {
                    val sb = StringBuilder()
                    for (b in body) {
                        sb.append(b.toInt().toChar().toString())
                    }
                    it.invoke(sb.toString())
                }
                infoListener = null
            }
            0x38.toByte() -> {
                versionListener?.let {
                    val sb = StringBuilder()
                    for (b in body) {
                        sb.append(b.toInt().toChar().toString())
                    }
                    it.invoke(sb.toString())
                }
                versionListener = null
            }
            0x3A.toByte() -> {
                // Serialises 0x3A packets on this handler so the read-modify-write of receivedMask
                // and the listener clear cannot interleave.
                synchronized(this) {
                    statusListener?.let { listener ->
                        listener.invoke(ElementHeader(body))
                        val current = receivedMask
                        val dict = HashMap<Int, Int>()
                        var bit = 0
                        // The bit index is floor(log2) of the first byte: 0x04 gives 2, so
                        // receivedMask gains 4, while 0, 1 and negative bytes give bit 0. The body
                        // must hold at least five bytes, or the indexing below throws.
                        var v = body[0].toInt()
                        while (v > 1) {
                            bit++
                            v = v shr 1
                        }
                        val a = body[1].toInt()
                        val b = body[2].toInt()
                        val c = body[3].toInt()
                        val d = body[4].toInt()
                        var i = 5
                        val s = body.size
                        if (i < s) {
                            do {
                                val idx = i
                                val high = body[idx].toInt()
                                val low = body[idx].toInt()
                                dict[high shr 4] = low and 0x0F
                                i++
                            } while (i < s)
                        }
                        // Stop listening once all four status parts have arrived
                        receivedMask = current or (1 shl bit)
                        if (receivedMask == 15) {
                            statusListener = null
                        }
                    }
                }
            }
            0x3B.toByte() -> {}
            0x3C.toByte() -> {}
            0x3D.toByte() -> {
                activityListener?.let { listener ->
                    val value = ByteConverter.bytesToString(body)
                    val target = listener as app.clicks.ActivityViewHolder
                    target.activity.runOnUiThread(BatteryLevelUpdater(value, target.textView))
                }
            }
            0x3E.toByte() -> {
                activityListener?.let { listener ->
                    val flag = body[0].toInt()
                    val target = listener as app.clicks.ActivityViewHolder
                    target.activity.runOnUiThread(NoOpRunnable())
                }
            }
        }

        if (needsAck) {
            // Reply payload is progress truncated to one byte, then 0; for example, progress 300
            // sends 0x2C.
            val ack = byteArrayOf(progress.toByte(), 0)
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "ResponseReceivedSuccess")
            }
            // Echoes the received function code, with the boolean argument set to true.
            enqueueSendData(msg, true, ack)
        }
    }
}
