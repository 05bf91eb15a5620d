/*
 * Connects with the message using transSmartConnect's pendingCallback, then clears that callback
 * and pendingRegister only when pendingRegister was set; otherwise the pending callback stays for
 * a later connect.
 */
package com.obrevo.protocol.nfbd

import app.p2p.TransSmartConnect

class RegisterNotifyConnectAction(val transSmartConnect: TransSmartConnect) : (TranFileTransferController.MessageInfo) -> Unit {
    override fun invoke(msgInfo: TranFileTransferController.MessageInfo) {
        transSmartConnect.connect(msgInfo, transSmartConnect.pendingCallback)
        if (transSmartConnect.pendingRegister) {
            transSmartConnect.pendingRegister = false
            transSmartConnect.pendingCallback = null
        }
    }
}
