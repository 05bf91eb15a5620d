/*
 * Reports a move reply to the listener: byte 2 equal to 1 means success with the little-endian ID
 * from bytes 3 and 4, else failure.
 */
package app.device5

import com.evmero.protocol.model.enums.EContactOpt

class ContactMoveTask(val bs: ByteArray, val owner: ContactOperator) : Runnable {
    private val contactId: Int
        get() = (bs[3].toInt() and 0xff) or ((bs[4].toInt() shl 8) and 0xff00)

    override fun run() {
        if (bs[2].toInt() == 1) {
            owner.contactOptListener.onContactOptSuccess(EContactOpt.MOVE, contactId)
        } else {
            owner.contactOptListener.onContactOptFailed(EContactOpt.MOVE)
        }
    }

}
