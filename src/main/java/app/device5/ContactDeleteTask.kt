/*
 * Reports a delete reply to the listener: byte 2 equal to 1 means success with the little-endian
 * contact ID from bytes 3 and 4, after dropping cached contacts whose ID matches currentContact;
 * anything else means failure.
 */
package app.device5

import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.model.enums.EContactOpt
import java.util.function.Predicate

class ContactDeleteTask(val bs: ByteArray, val owner: ContactOperator) : Runnable {
    override fun run() {
        if (bs[2].toInt() == 1) {
            // Low byte first: bytes 3 and 4 of 0x2C 0x01 give 0x012C, which is 300.
            val contactId: Int = ((bs[4].toInt() shl 8) and 0xff00) or (bs[3].toInt() and 0xff)
            val currentContact = owner.currentContact
            if (currentContact != null) {
                owner.contacts.removeIf(ContactIdPredicate(currentContact))
            }
            owner.contactOptListener.onContactOptSuccess(
                EContactOpt.DELETE,
                contactId
            )
        } else {
            owner.contactOptListener.onContactOptFailed(EContactOpt.DELETE)
        }
    }

    class ContactIdPredicate(val contact: Contact) : Predicate<Contact> {
        override fun test(ctt: Contact): Boolean {
            return contact.contactID == ctt.contactID
        }

    }
}
