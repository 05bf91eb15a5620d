package sigalg

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers

/**
 * Signature algorithm OIDs by upper-cased name. ECDSA identifiers carry no parameters; the rest
 * get the ones in params, or NULL.
 */
object SignatureAlgorithms {
    val algorithms: Map<String, ASN1ObjectIdentifier> = mapOf(
        "SHA256WITHECDSA" to X9ObjectIdentifiers.ecdsa_with_SHA256,
        "SHA256WITHRSA" to PKCSObjectIdentifiers.sha256WithRSAEncryption
    )

    val withoutParams: Set<ASN1ObjectIdentifier> = setOf(X9ObjectIdentifiers.ecdsa_with_SHA256)

    val params: Map<String, ASN1Encodable> = emptyMap()
}
