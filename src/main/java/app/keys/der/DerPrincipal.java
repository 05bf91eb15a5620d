/*
 * A Principal backed by the encoding held in a DerHolder; getEncoded re-encodes it as DER and
 * turns an IOException into an unchecked RuntimeException carrying only its text.
 */
package app.keys.der;

import der.DerHolder;

import asn1.DerObject;

import java.io.IOException;
import java.security.Principal;

public final class DerPrincipal extends DerObject implements Principal {

    public DerPrincipal(DerHolder from) {
        super(from.encoding);
    }

    @Override
    public byte[] getEncoded() {
        try {
            return encode("DER");
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
