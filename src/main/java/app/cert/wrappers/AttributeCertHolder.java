package app.cert.wrappers;

import x509.AttributeCertStructure;

import org.bouncycastle.asn1.DERSequence;

public final class AttributeCertHolder implements Cloneable {
    public final AttributeCertStructure attributeCert;

    public AttributeCertHolder(DERSequence derSequence) {
        this.attributeCert = AttributeCertStructure.getInstance(derSequence);
    }

    @Override // java.lang.Object
    public Object clone() {
        // Clones by rebuilding from the ASN.1 form, so toAsn1Object must yield a DERSequence for
        // the cast to hold.
        return new AttributeCertHolder((DERSequence) this.attributeCert.toAsn1Object());
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AttributeCertHolder)) {
            return false;
        }
        // Equality and hashCode both follow the wrapped structure, which keeps the two consistent.
        return this.attributeCert.equals(((AttributeCertHolder) obj).attributeCert);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.attributeCert.hashCode();
    }
}
