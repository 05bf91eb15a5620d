/*
 * Builds a new TransSmartConnect from the given Context each time it is invoked.
 */
package com.obrevo.protocol.nfbd

import android.content.Context
import app.p2p.TransSmartConnect

class TransSmartConnectFactory : (Context) -> TransSmartConnect {
    override fun invoke(context: Context): TransSmartConnect {
        return TransSmartConnect(context)
    }
}
