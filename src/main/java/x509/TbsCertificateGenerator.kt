/*
 * Builds the to-be-signed part of an X.509 certificate: callers assign the serial number, names,
 * validity times, key info, signature algorithm and optional extensions to the mutable fields,
 * then call generate() to assemble them into one DER sequence.
 */
package x509

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.DERTaggedObject
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.TBSCertificate
import org.bouncycastle.asn1.x509.Time

/**
 * The fields of a version 3 TBS certificate, set one by one, then encoded by generate().
 */
class TbsCertificateGenerator {
    var serialNumber: ASN1Integer? = null
    var issuer: X500Name? = null
    var notBefore: Time? = null
    var notAfter: Time? = null
    var subject: X500Name? = null
    var publicKeyInfo: SubjectPublicKeyInfo? = null
    var _signAlgorithm: AlgorithmIdentifier? = null
    var _extensions: Extensions? = null
    var _isPublicKeyExtensionPresent = false

    /**
     * Version 3 fields in X.509 order; the extensions, when set, go under tag 3.
     */
    fun generate(): TBSCertificate {
        val v = ASN1EncodableVector()
        // The version is stored zero-based, so the integer 2 means v3, and it sits inside an
        // explicit [0] tag.
        v.add(DERTaggedObject(true, 0, ASN1Integer(2)))
        v.add(serialNumber)
        v.add(_signAlgorithm)
        v.add(issuer)
        // Validity is a single inner sequence of the two times, with the start time first.
        v.add(DERSequence(arrayOf<ASN1Encodable?>(notBefore, notAfter)))
        v.add(subject)
        v.add(publicKeyInfo)
        _extensions?.let { v.add(DERTaggedObject(true, 3, it)) }
        // getInstance reads the assembled sequence back as a typed TBSCertificate.
        return TBSCertificate.getInstance(DERSequence(v))
    }
}
