/*
 * Each invoke builds a new DefaultMapper from the owner's connector, channel and
 * core.scanner.value, creating that scanner object on first call.
 */
package com.pritezo.melritec.sdk.v2

import melritec.connector.FcConnectorImpl
import features.DefaultMapper
import app.device4.FeatureFlags

internal class DeviceSessionFactory(private val owner: FcConnectorImpl, settings: FeatureFlags) :
    (() -> DefaultMapper) {

    override fun invoke(): DefaultMapper {
        return DefaultMapper(owner.connector, owner.channel, owner.core.scanner.value)
    }
}
