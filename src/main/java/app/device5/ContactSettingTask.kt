/*
 * Reports a contact-setting reply: byte 2 equal to 1 gives success with the little-endian ID from
 * bytes 3 and 4, else failure.
 */
package app.device5

import com.evmero.protocol.model.enums.EContactOpt

class ContactSettingTask(val bs: ByteArray, val owner: ContactOperator) : Runnable {
    override fun run() {
        if (bs[2].toInt() == 1) {
            val contactId: Int = (bs[3].toInt() and 0xff) or ((bs[4].toInt() shl 8) and 0xff00)
            owner.contactOptListener.onContactOptSuccess(EContactOpt.SETTING, contactId)
        } else {
            owner.contactOptListener.onContactOptFailed(EContactOpt.SETTING)
        }
    }

}
