/*
 * Builds the authentication request packet and checks the device's reply, using two flags on the
 * instance to choose the request and reply opcodes. getSend and getReceive2 read firstAuth and
 * bindOrLogin under the instance lock. AuthResultFunction is applied to each reply through
 * AuthTransformer, and after a zero status byte it updates the flags under the same lock. So a
 * bind that has not yet succeeded uses opcodes 17/18, and every exchange after the first success
 * uses 19/20.
 */
package app.operation

import app.base.SendOperation
import ble.packet.Packet
import com.pritezo.melritec.sdk.exception.FcAuthException
import com.pritezo.melritec.sdk.exception.FcFormatException
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber
import java.nio.charset.Charset
import kotlin.math.min

/**
 * Authentication
 */
class AuthOperation : SendOperation<Unit>() {

    /**
     * First authentication flag
     */
    private var firstAuth = true

    /**
     * User id
     */
    var userId: String = ""

    /**
     * Authentication mode
     */
    var bindOrLogin: Boolean = true

    override fun getReceive2(): Packet {
        synchronized(this) {
            // The same condition as in getSend picks the reply opcode, so 18 is expected after 17
            // and 20 after 19.
            val responseOpCode = if (firstAuth && bindOrLogin) {
                18.toByte()
            } else {
                20.toByte()
            }
            return Packet(3.toByte(), responseOpCode, null)
        }
    }

    override fun getSend(): Packet {
        synchronized(this) {
            Timber.tag("Fc#AuthOperation")
            Timber.e("getSend firstAuth:%b userId:%s bindOrLogin:%b", firstAuth, userId, bindOrLogin)
            val responseOpCode = if (firstAuth && bindOrLogin) {
                17.toByte()
            } else {
                19.toByte()
            }
            // user id fills at most the first 28 bytes of a 32 byte field
            val array = ByteArray(32)
            // Encoded with the platform default charset, and bytes past the id stay zero. Example:
            // a 40-byte id keeps its first 28 bytes, and a 5-byte id fills bytes 0–4 and leaves
            // 5–31 zero.
            val byteArray = userId.toByteArray(Charset.defaultCharset())
            System.arraycopy(byteArray, 0, array, 0, min(byteArray.size, array.size - 4))
            return Packet(3.toByte(), responseOpCode, array)
        }
    }

    override fun getTransformer(): ObservableTransformer<Packet, Unit> {
        return AuthTransformer(this)
    }

    class AuthResultFunction(private val owner: AuthOperation) : Function<Packet, Unit> {
        override fun apply(packet: Packet) {
            val data = packet.data
            // A missing or empty payload is a format error, raised before any status byte is read.
            if (data == null || data.size < 1) {
                throw FcFormatException(packet)
            }
            //0:success, otherwise error code
            val error = data[0]
            if (error != 0.toByte()) {
                throw FcAuthException(error)
            }
            // A success while firstAuth is set clears only that flag, and any later success clears
            // bindOrLogin. A non-zero status throws above, so both flags stay unchanged on
            // failure.
            synchronized(owner) {
                if (owner.firstAuth) {
                    owner.firstAuth = false
                } else {
                    owner.bindOrLogin = false
                }
            }
        }
    }
}
