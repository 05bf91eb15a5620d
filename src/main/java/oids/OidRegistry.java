/*
 * Builds a series of ASN1ObjectIdentifier objects from dotted-decimal strings when the interface's
 * constants are initialized, and each constructor call parses its string. The only objects kept
 * are the last one from initOids, stored in identifier, and the boolean stored in initialized.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidRegistry {
    /**
     * Always returns true once every identifier has been built; the return value exists only so
     * the initialized constant can trigger this code.
     */
    static boolean initFlags() {
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.1");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.2");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.3");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.4");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.21");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.22");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.23");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.24");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.41");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.42");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.43");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.13.2.44");

        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.14");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.14.1");

        // branch appends the arc "1" to the base identifier and yields a new identifier, which is
        // discarded like the rest.
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.15").branch("1");
        return true;
    }

    /**
     * Only the last identifier is returned; the earlier ones are created and dropped.
     */
    static ASN1ObjectIdentifier initOids() {
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.1");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.2");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.2.1");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.2.1.1");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.3");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.12");
        return new ASN1ObjectIdentifier("1.3.6.1.4.1.11591.12.2");
    }

    /**
     * Interface fields are implicitly public static final, so both initializers run once, in
     * textual order, when the interface is initialized: initOids first, then initFlags.
     */
    ASN1ObjectIdentifier identifier = OidRegistry.initOids();
    boolean initialized = OidRegistry.initFlags();
}
