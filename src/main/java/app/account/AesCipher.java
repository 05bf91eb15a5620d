/*
 * Decrypts AES/CBC/PKCS5Padding data with the key and IV fixed at construction; AccountStore
 * creates one with a random key and IV.
 */
package app.account;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC decryption with a fixed key and IV.
 */
public final class AesCipher {
    public final byte[] key;
    public final byte[] iv;
    public String label;

    public AesCipher(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * Builds a fresh Cipher per call, so calls share no state. Any failure, such as bad padding or
     * a null or wrongly sized key, is rethrown unchecked with only its message.
     */
    public final byte[] decrypt(byte[] data) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
