package trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/** Holds a collection of certificates and supports finding the issuer for an X.509 certificate. */
class TrustAnchorIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    /** CA certificates grouped by their subject. */
    val certsByIssuer = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    /** Add list of CA certificates used for verifying. */
    init {
        for (cert in caCerts) {
            // Keyed by subject, so findByIssuerAndSignature can look up a certificate's issuer name directly.
            // Several CAs may share one subject, and the set keeps them in insertion order.
            val subjectX500Principal = cert.subjectX500Principal
            var set = certsByIssuer[subjectX500Principal]
            if (set == null) {
                set = LinkedHashSet()
                certsByIssuer[subjectX500Principal] = set

            }
            set!!.add(cert)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val subject = cert.issuerX500Principal
        val issuers = certsByIssuer[subject] ?: return null

        var i: X509Certificate? = null
        // A name match alone is not enough. The first candidate whose key verifies the signature
        // is returned, or null if none does.
        for (issuer in issuers) {
            if (verify(cert, issuer)) {
                i = issuer
                break
            }
        }
        return i
    }

    override fun equals(other: Any?): Boolean {
        // LinkedHashMap equality ignores insertion order, so the same certificates given in a
        // different order compare equal.
        return other === this || other is TrustAnchorIndex && other.certsByIssuer == certsByIssuer
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }

    /**
     * Verifies whether a given X.509 certificate and a potential issuer certificate are linked.
     *
     * This private helper function checks if the `ca` (potential issuer certificate) has
     * signed the `cert` (certificate).
     *
     * @param cert The certificate to be verified.
     * @param ca The certificate that is considered to be the issuer.
     * @return `true` if the `cert` was signed by `ca`, otherwise `false`.
     */
    private fun verify(cert: X509Certificate, ca: X509Certificate): Boolean {
        var verify = false
        try {
            // Any exception, including a wrong signature, key type or algorithm, counts as not
            // signed.
            cert.verify(ca.publicKey)
            verify = true
        } catch (ignore: Exception) {
        }

        return verify
    }
}
