/*
 * Looks up a CryptoSpec, which pairs an algorithm string with a size, by integer id. The table is
 * fixed and built once when the class loads, through Kotlin's mapOf.
 */
package app.crypto;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CryptoSpecs {

    public static final Map<Integer, CryptoSpec> specs = MapsKt.mapOf(
        new Pair[]{
            new Pair(1020, new CryptoSpec("AES/CBC/PKCS7Padding", 256)),
            new Pair(1021, new CryptoSpec("AES/GCM/NoPadding", 256)),
            new Pair(1030, new CryptoSpec("RSA/ECB/OAEPWithSHA-1AndMGF1Padding", 2048)),
            new Pair(1031, new CryptoSpec("RSA/ECB/OAEPWithSHA-256AndMGF1Padding", 2048)),
            new Pair(1050, new CryptoSpec("HmacSHA256", 256)),
            new Pair(1060, new CryptoSpec("SHA256withRSA", 2048)),
            new Pair(1061, new CryptoSpec("SHA256withECDSA", 256))
        }
    );

    /**
     * Never returns null. An id missing from specs, such as 0, gets a new CryptoSpec("unknown", 0)
     * on each call, so callers must check the algorithm string rather than null.
     */
    public static final CryptoSpec specFor(int algId) {
        CryptoSpec foundSpec = specs.get(algId);
        if (foundSpec == null) {
            foundSpec = new CryptoSpec("unknown", 0);
        }
        return foundSpec;
    }
}
