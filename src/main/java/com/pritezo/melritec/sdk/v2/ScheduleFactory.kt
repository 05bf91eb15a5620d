/*
 * Each invoke builds a ConnectorBundle from the owner's connector, channel and lazyWatcher value,
 * forcing that lazy.
 */
package com.pritezo.melritec.sdk.v2

import melritec.connector.FcConnectorImpl
import app.device4.ConnectorBundle

internal class ScheduleFactory(private val owner: FcConnectorImpl) : (() -> ConnectorBundle) {
    override fun invoke(): ConnectorBundle {
        return ConnectorBundle(owner.connector, owner.channel, owner.lazyWatcher.value)
    }

}
