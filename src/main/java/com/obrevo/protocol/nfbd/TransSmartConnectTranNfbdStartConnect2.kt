/*
 * Invoking it connects transSmartConnect using the given message and no callback, like
 * TransSmartConnectTranNfbdStartConnect1.
 */
package com.obrevo.protocol.nfbd

import app.p2p.TransSmartConnect

class TransSmartConnectTranNfbdStartConnect2(private val transSmartConnect: TransSmartConnect) : (TranFileTransferController.MessageInfo) -> Unit {
    override fun invoke(msgInfo: TranFileTransferController.MessageInfo) {
        transSmartConnect.connect(msgInfo, null)
    }
}
