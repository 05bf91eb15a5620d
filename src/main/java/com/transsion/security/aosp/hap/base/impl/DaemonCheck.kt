package com.transsion.security.aosp.hap.base.impl

import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Security

/**
 * Run before each secure-store operation: makes sure the Bouncy Castle provider ("BC") that the
 * key stores open is registered.
 */
class DaemonCheck {
    fun check() {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(BouncyCastleProvider())
        }
    }
}
