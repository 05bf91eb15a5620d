/*
 * Lazily created front end that takes the shared transfer controller at construction and forwards
 * connection resets to ScreenStateService.
 */
package com.obrevo.protocol.nfbd

import android.content.Context
import android.content.Intent
import app.lazy.LazyValue

class TranFileTransferManager private constructor(context: Context) {

    private val context = context
    private val controller = TranFileTransferController.getValue(context)

    companion object : LazyValue<TranFileTransferManager, Context>(::TranFileTransferManager)



    /**
     * Only sends the transfer type as the TRANDIR extra with the reset action; the service carries
     * out the reset.
     */
    fun resetConnection(transType: Int) {
        val pIntent = Intent(this.context, ScreenStateService::class.java)
        pIntent.action = "com.obrevo.protocol.nfbd.action.DISCONNECT_RESET_CONN"
        pIntent.putExtra("TRANDIR", transType)
        context.startService(pIntent)
    }

}
