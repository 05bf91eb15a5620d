/*
 * Function object that, when invoked with a message, asks transSmartConnect to connect with no
 * callback.
 */
package com.obrevo.protocol.nfbd

import app.p2p.TransSmartConnect

class BluetoothStartConnectAction(private val transSmartConnect: TransSmartConnect) : (TranFileTransferController.MessageInfo) -> Unit {
    override fun invoke(msgInfo: TranFileTransferController.MessageInfo) {
        transSmartConnect.connect(msgInfo, null)
    }
}
