/*
 * Builds 20-byte command frames for blood-component detection and blood-component settings, passes
 * them to the inherited send, and turns device replies into listener callbacks. Every outgoing
 * frame starts with 0x8A, byte 1 picks detection (0x01) or settings (0x02), and byte 2 picks the
 * sub-operation. Each command override calls its super method before sending. Replies enter
 * a(datas, listener), which stores the given listener and branches on bytes 1 to 3, wrapping each
 * callback in a Runnable handed to this.a. parseBloodComponent decodes the five two-byte
 * fixed-point values that both reply kinds carry.
 */
package app.device5

import com.evmero.protocol.a_2
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IBloodComponentDetectListener
import com.evmero.protocol.listener.data.IBloodComponentOptListener
import com.evmero.protocol.model.datas.BloodComponent
import com.evmero.protocol.model.enums.EBloodComponentDetectState
import util.ByteUtil
import ble.BleDevice
import callback.ResponseCallback

class BloodComponentHandler : a_2() {

    var detectListener: IBloodComponentDetectListener? = null

    var optListener: IBloodComponentOptListener? = null

    /**
     * Sends 8A 01 01 followed by 01 when on is true or 00 when it is false, with the remaining
     * bytes zero.
     */
    override fun a(device: BleDevice, mac: String, resultCallback: ResponseCallback, on: Boolean) {
        super.a(device, mac, resultCallback, on)
        val datas = ByteArray(20)
        datas[0] = 0x8A.toByte()
        datas[1] = 0x01
        datas[2] = 0x01
        datas[3] = (if (on) 0x01 else 0x00).toByte()
        super.send(datas, device, mac, resultCallback)
    }

    /**
     * Sends 8A 02 01 plus the on flag; when bloodComponent is null, bytes 4 to 13 stay zero
     * instead of carrying the five values.
     */
    override fun a(device: BleDevice, mac: String, resultCallback: ResponseCallback, on: Boolean, bloodComponent: BloodComponent?) {
        super.a(device, mac, resultCallback, on, bloodComponent)
        val onStatus = if (on) 0x01 else 0x00
        optListener = optListener
        val datas = ByteArray(20)
        datas[0] = 0x8A.toByte()
        datas[1] = 0x02
        datas[2] = 0x01
        datas[3] = onStatus.toByte()
        bloodComponent?.let {
            // Uric acid is scaled by 10 and the other four by 100, then truncated by toInt, so
            // TCHO 4.5 becomes 450; only the first two bytes of each encoding are copied into the
            // frame.
            val uricAcid10Hex = ByteUtil.intToBytes((it.uricAcid * 10).toInt())
            val TCHOHex = ByteUtil.intToBytes((it.TCHO * 100).toInt())
            val TAGHex = ByteUtil.intToBytes((it.TAG * 100).toInt())
            val HDLHex = ByteUtil.intToBytes((it.HDL * 100).toInt())
            val LDLHex = ByteUtil.intToBytes((it.LDL * 100).toInt())
            datas[4] = uricAcid10Hex[0]
            datas[5] = uricAcid10Hex[1]
            datas[6] = TCHOHex[0]
            datas[7] = TCHOHex[1]
            datas[8] = TAGHex[0]
            datas[9] = TAGHex[1]
            datas[10] = HDLHex[0]
            datas[11] = HDLHex[1]
            datas[12] = LDLHex[0]
            datas[13] = LDLHex[1]
        }
        super.send(datas, device, mac, resultCallback)
    }

    /**
     * Sends 8A 01 02 00; sub-operation 0x02 is the same value the reply parser treats as a
     * detection stop.
     */
    override fun R(device: BleDevice, mac: String, resultCallback: ResponseCallback) {
        super.R(device, mac, resultCallback)
        val datas = ByteArray(20)
        datas[0] = 0x8A.toByte()
        datas[1] = 0x01
        datas[2] = 0x02
        datas[3] = 0x00
        super.send(datas, device, mac, resultCallback)
    }

    /**
     * Sends 8A 02 02, the settings sub-operation that the reply parser handles as a read.
     */
    override fun j(device: BleDevice, mac: String, resultCallback: ResponseCallback) {
        super.j(device, mac, resultCallback)
        val datas = ByteArray(20)
        datas[0] = 0x8A.toByte()
        datas[1] = 0x02
        datas[2] = 0x02
        super.send(datas, device, mac, resultCallback)
    }

    override fun a(datas: ByteArray?, listener: IListener?) {
        super.a(datas, listener)
        // A null reply produces no callback.
        if (datas == null) return

        // Byte 1 picks the branch: 0x01 is detection, 0x02 is settings, and any other value is
        // ignored.
        when (datas[1].toInt()) {
            0x01 -> {
                // The listener must be an IBloodComponentDetectListener or null here; any other
                // type makes the cast throw.
                detectListener = listener as IBloodComponentDetectListener?
                if (datas[2].toInt() == 0x02) {
                    // Sub-operation 0x02 reports a stop without looking at the state byte.
                    this.a(Runnable { detectListener?.onDetectStop() })
                    return
                }
                // If byte 3 matches no state code, state is null and control falls through to the
                // UNKNOWN failure below.
                val state = EBloodComponentDetectState.values().findLast { it.code == datas[3] }
                if (state != null) {
                    when (state) {
                        EBloodComponentDetectState.ENABLE -> {
                            // Byte 4 is the progress value and bytes 5 to 14 hold the values; at
                            // exactly 100, onDetecting is followed by onDetectComplete with the
                            // same parsed object.
                            val value = datas[4].toInt()
                            val parseBloodComponent = parseBloodComponent(5, datas)
                            this.a(Runnable {
                                detectListener?.onDetecting(value, parseBloodComponent)
                                if (value == 100) detectListener?.onDetectComplete(parseBloodComponent)
                            })
                            return
                        }
                        // These states are passed to onDetectFailed unchanged, while any other
                        // matched state reaches the UNKNOWN failure.
                        EBloodComponentDetectState.WEAR_ERROR,
                        EBloodComponentDetectState.BUSY,
                        EBloodComponentDetectState.LOW_POWER,
                        EBloodComponentDetectState.DETECTING -> {
                            this.a(Runnable { detectListener?.onDetectFailed(state) })
                            return
                        }
                        else -> {
                        }
                    }
                }
                this.a(Runnable { detectListener?.onDetectFailed(EBloodComponentDetectState.UNKNOWN) })
                return
            }
            0x02 -> {
                // As in the detection branch, a listener of any other non-null type makes this
                // cast throw.
                optListener = listener as IBloodComponentOptListener?
                val operationFlag = datas[2].toInt()
                // Result 1 means success and 0 means failure; any other result value produces no
                // callback.
                val result = datas[3].toInt()
                when (operationFlag) {
                    0x01 -> {
                        if (result == 1) {
                            // Byte 4 equal to 1 sets matched to true.
                            val matched = datas[4].toInt() == 1
                            val parseBloodComponent = parseBloodComponent(5, datas)
                            this.a(Runnable { optListener?.onBloodCompositionSettingSuccess(matched, parseBloodComponent) })
                            return
                        }
                        if (result != 0) return
                        this.a(Runnable { optListener?.onBloodCompositionSettingFailed() })
                        return
                    }
                    0x02 -> {
                        if (result == 1) {
                            val matched = datas[4].toInt() == 1
                            val parseBloodComponent = parseBloodComponent(5, datas)
                            this.a(Runnable { optListener?.onBloodCompositionReadSuccess(matched, parseBloodComponent) })
                            return
                        }
                        if (result != 0) return
                        this.a(Runnable { optListener?.onBloodCompositionReadFailed() })
                        return
                    }
                    else -> {
                        // Unknown settings sub-operations are dropped silently.
                        return
                    }
                }
            }
            else -> {
                return
            }
        }
    }

    companion object {

        /**
         * JvmStatic exposes this companion method as a static method to Java callers.
         */
        @JvmStatic
        fun parseBloodComponent(pindex: Int, datas: ByteArray): BloodComponent {
            // Each value takes two bytes starting at pindex + 2k, and the higher-index byte is
            // passed first; with pindex 5, uric acid comes from datas[6] and datas[5].
            val bloodComponent = BloodComponent()
            // Uric acid
            val uricAcidHex = ByteUtil.twoBytesToInt(datas[pindex + 1], datas[pindex])
            // TCHO
            val TCHOHex = ByteUtil.twoBytesToInt(datas[pindex + 3], datas[pindex + 2])
            // TAG
            val TAGHex = ByteUtil.twoBytesToInt(datas[pindex + 5], datas[pindex + 4])
            // HDL
            val HDLHex = ByteUtil.twoBytesToInt(datas[pindex + 7], datas[pindex + 6])
            // LDL
            val LDLHex = ByteUtil.twoBytesToInt(datas[pindex + 9], datas[pindex + 8])
            // This reverses the encoder's scaling, so raw 350 gives uric acid 35.0 and raw 456
            // gives TCHO 4.56.
            bloodComponent.uricAcid = uricAcidHex / 10.0f
            bloodComponent.TCHO = TCHOHex / 100.0f
            bloodComponent.TAG = TAGHex / 100.0f
            bloodComponent.HDL = HDLHex / 100.0f
            bloodComponent.LDL = LDLHex / 100.0f
            return bloodComponent
        }
    }
}
