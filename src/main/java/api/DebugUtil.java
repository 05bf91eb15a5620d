/*
 * Static helpers: BouncyCastle OID creation and field arithmetic, plus debug log calls built from
 * joined strings.
 */
package api;

import android.util.Log;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.math.ec.ECFieldElement;

import util.ByteUtil;

public final class DebugUtil {
    public static ASN1ObjectIdentifier encodeString(String data) {
        // intern returns the shared instance for an equal OID; a malformed dotted string throws.
        return new ASN1ObjectIdentifier(data).intern();
    }

    public static ECFieldElement combine(ECFieldElement tag, ECFieldElement tag2, ECFieldElement tag3) {
        // Returns tag squared plus tag2 plus tag3; all three must share one field.
        return tag.square().add(tag2).add(tag3);
    }

    // 记录日志
    public static void logMessage(String prefix, String message, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void logAppended(StringBuilder sb, int value) {
        sb.append(value);
        ByteUtil.report(sb.toString());
    }
}
