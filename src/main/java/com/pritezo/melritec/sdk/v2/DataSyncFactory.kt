/*
 * Each invoke builds a new SportJumpRopeFragment from the owner's connector and channel, read at
 * call time.
 */
package com.pritezo.melritec.sdk.v2

import melritec.connector.FcConnectorImpl
import features.SportJumpRopeFragment

internal class DataSyncFactory(private val owner: FcConnectorImpl) : (() -> SportJumpRopeFragment) {
    override fun invoke(): SportJumpRopeFragment {
        return SportJumpRopeFragment(owner.connector, owner.channel)
    }
}
