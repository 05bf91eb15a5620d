/*
 * Turns the SDK's contact-read callbacks into a result for one suspended coroutine. A successful
 * read resumes it with a copy of the list. A failed read or the same-CRC callback resumes it with
 * an empty list. The operation success and failure callbacks are empty, so they never resume it.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.resumeSafely
import com.evmero.protocol.listener.data.IContactOptListener
import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.model.enums.EContactOpt
import kotlinx.coroutines.CancellableContinuation

internal class ContactReadListener(
    private val continuation: CancellableContinuation<List<Contact>>,
) : IContactOptListener {
    override fun onContactReadSuccess(contactList: List<Contact>) {
        LogUtil.info("EvreVanConnection,readContact---onContactReadSuccess=$contactList")
        // addAll into a new ArrayList gives the coroutine its own list, apart from the SDK's.
        resumeSafely(ArrayList<Contact>().apply {
            addAll(contactList)
        }, continuation)
    }

    override fun onContactReadFailed() {
        LogUtil.info("EvreVanConnection,readContact---onContactReadFailed")
        resumeSafely(emptyList(), continuation)
    }

    override fun onContactReadASSameCRC() {
        LogUtil.info("EvreVanConnection,readContact---onContactReadASSameCRC")
        resumeSafely(emptyList(), continuation)
    }

    override fun onContactOptSuccess(opt: EContactOpt, index: Int) {
    }

    override fun onContactOptFailed(opt: EContactOpt) {
    }
}
