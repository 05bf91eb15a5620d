/*
 * Each invoke returns a new Timeline built from the owner's connector and channel.
 */
package com.pritezo.melritec.sdk.v2

import melritec.connector.FcConnectorImpl
import features.Timeline

internal class TimelineFactory(private val owner: FcConnectorImpl) : (() -> Timeline) {
    override fun invoke(): Timeline {
        return Timeline(owner.connector, owner.channel)
    }

}
