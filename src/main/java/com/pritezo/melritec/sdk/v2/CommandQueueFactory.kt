/*
 * Each invoke wraps the owner's connector, read at call time, in a new ConnectorHolder.
 */
package com.pritezo.melritec.sdk.v2

import melritec.connector.FcConnectorImpl
import app.device4.ConnectorHolder

internal class CommandQueueFactory(private val owner: FcConnectorImpl) : (() -> ConnectorHolder) {

    override fun invoke(): ConnectorHolder {
        return ConnectorHolder(owner.connector)
    }
}
