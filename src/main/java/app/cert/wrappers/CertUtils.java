/*
 * Static helpers over certificate ASN.1 structures: they turn Extensions into read-only sets or
 * lists of OIDs, match attribute/value pairs, and read a DER time as a Date. Null Extensions yield
 * the shared empty set or list.
 */
package app.cert.wrappers;

import x509.AttributeValuePair;
import org.bouncycastle.asn1.x509.Extensions;

import org.bouncycastle.asn1.DERNull;
import asn1.DerObject;
import asn1.DerTime;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public final class CertUtils {
    /**
     * Shared unmodifiable empty results, so callers cannot add to what a null input returns.
     */
    public static final Set EMPTY_SET = Collections.unmodifiableSet(new HashSet());
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

    public static Set toSetOfAttributes(Extensions extensions) {
        if (extensions == null) {
            return EMPTY_SET;
        }
        // The boolean passed to getExtensionOids picks which OIDs come back, and the HashSet drops
        // duplicates and any order.
        return Collections.unmodifiableSet(new HashSet(Arrays.asList(extensions.getExtensionOids(true))));
    }

    public static List toListOfCerts(Extensions extensions) {
        if (extensions == null) {
            return EMPTY_LIST;
        }
        // Copies every OID from the internal vector in stored order, keeping duplicates, unlike
        // the set helpers.
        Vector vector = extensions.oids;
        ASN1ObjectIdentifier[] objectIdentifierArr = new ASN1ObjectIdentifier[vector.size()];
        for (int i = 0; i != objectIdentifierArr.length; i++) {
            objectIdentifierArr[i] = (ASN1ObjectIdentifier) vector.elementAt(i);
        }
        return Collections.unmodifiableList(Arrays.asList(objectIdentifierArr));
    }

    public static Set toSetOfNames(Extensions extensions) {
        if (extensions == null) {
            return EMPTY_SET;
        }
        return Collections.unmodifiableSet(new HashSet(Arrays.asList(extensions.getExtensionOids(false))));
    }

    /**
     * Pairs match when their types match and their values agree, where a missing value on one side
     * equals a missing or DER NULL value on the other.
     */
    public static boolean matchesHolder(AttributeValuePair attributeValuePair, AttributeValuePair attributeValuePair2) {
        if (!attributeValuePair.type.matches(attributeValuePair2.type)) {
            return false;
        }
        DerObject derObject = attributeValuePair2.value;
        DerObject derObject2 = attributeValuePair.value;
        // For example, a null first value against DERNull.INSTANCE gives true, while a null first
        // value against any other non-null object gives false.
        if (derObject2 == null) {
            if (derObject == null || derObject.equals(DERNull.INSTANCE)) {
                return true;
            }
        } else if (derObject == null) {
            if (derObject2 == null || derObject2.equals(DERNull.INSTANCE)) {
                return true;
            }
        } else if (derObject2.equals(derObject)) {
            return true;
        }
        return false;
    }

    /**
     * Turns the checked ParseException into an unchecked IllegalStateException that keeps its
     * message, so callers need no catch block.
     */
    public static Date parseDate(DerTime derTime) {
        try {
            return derTime.getDate();
        } catch (ParseException e) {
            throw new IllegalStateException("unable to recover date: " + e.getMessage());
        }
    }
}
