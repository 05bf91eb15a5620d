/*
 * Uses one embedded RSA public key, stored as Base64 X.509 text, to encrypt strings and to check
 * MD5-with-RSA signatures over byte arrays. Each method decodes and parses the key afresh on every
 * call. Encryption throws on failure, while verification turns any failure into false.
 */
package app.device;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaSignature {

    public static String encryptWithPublicKey(String input) throws Exception {
        final String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM"
                + "+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofi"
                + "XfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6"
                + "H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB";

        byte[] bytes = Base64.decode(key.getBytes(), Base64.DEFAULT);

        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With PKCS#1 v1.5 padding, the UTF-8 bytes must fit within the key length minus 11 bytes;
        // longer input makes doFinal throw, and the exception reaches the caller.
        byte[] inputBytes = input.getBytes("UTF-8");
        byte[] outputBytes = cipher.doFinal(inputBytes);
        // NO_WRAP keeps the Base64 result on a single line with no line breaks.
        return Base64.encodeToString(outputBytes, Base64.NO_WRAP);
    }

    public static boolean verifySignature(String signature, byte[] bytes) {
        try {
            byte[] encodedKey = Base64.decode(("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM"
                    + "+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofi"
                    + "XfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6"
                    + "H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB").getBytes(), Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature sig = Signature.getInstance("MD5withRSA");
            sig.initVerify(pubKey);
            sig.update(bytes);
            // The signature arrives as Base64 text; a null or malformed value throws inside the
            // try and ends as false.
            boolean verified = sig.verify(Base64.decode(signature.getBytes(), Base64.DEFAULT));
            Log.e("palm id", "checkSignature:" + verified);
            return verified;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
