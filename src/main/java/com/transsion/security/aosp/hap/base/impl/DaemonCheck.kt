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
        // The signature key's self-signed certificate has an empty issuer, which Bouncy Castle
        // refuses to read unless this is set.
        System.setProperty("org.bouncycastle.x509.allow_empty_issuer_cert", "true")
    }
}
