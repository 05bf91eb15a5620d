/*
 * Wraps the DerObject held by a CertPart and delegates equality and hashing to it. Cloning builds
 * a new holder from CertPart.copyOf of that object.
 */
package app.cert.wrappers;

import x509.CertPart;

import asn1.DerObject;

public final class CertHolder implements Cloneable {
    public final DerObject cert;

    public CertHolder(CertPart derObject) {
        this.cert = derObject.value;
    }

    public Object clone() {
        return new CertHolder(CertPart.copyOf(this.cert));
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CertHolder)) {
            return false;
        }
        CertHolder certHolder = (CertHolder) o;
        // Equality follows the wrapped object's equals, consistent with hashCode below.
        return this.cert.equals(certHolder.cert);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.cert.hashCode();
    }
}
