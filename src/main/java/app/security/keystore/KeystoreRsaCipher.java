package app.security.keystore;

import model.StringFormatter;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.Cipher;

/**
 * RSA cipher backed by the "crypto" key pair of the AndroidKeyStore.
 */
public final class KeystoreRsaCipher extends StringFormatter {

    /**
     * Keys are loaded lazily by ensureKeyPair. Each cipher is created once and reused for every
     * call, and nothing here synchronizes that.
     */
    public Key privateKey;
    public PublicKey publicKey;
    public Cipher encryptCipher, decryptCipher;

    public KeystoreRsaCipher() {
        super(null);
    }

    /**
     * Decrypts the given encrypted data using RSA/ECB/PKCS1Padding.
     *
     * @param encryptedData the encrypted input data
     * @return the decrypted byte array
     */
    public final byte[] decrypt(byte[] encryptedData) throws Exception {
        try {
            ensureKeyPair();
            if (decryptCipher == null) {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                decryptCipher = cipher;
            }
        } catch (NoClassDefFoundError e) {
            throw new Exception("NoClassDefFound...");
        }
        return decryptCipher.doFinal(encryptedData);
    }

    /**
     * Encrypts the given text using RSA/ECB/PKCS1Padding.
     *
     * @param text the plain text to be encrypted
     * @return the encrypted byte array
     */
    public final byte[] encrypt(String text) throws Exception {
        // PKCS1 padding caps the plaintext at the key size in bytes minus 11. For example, a
        // 2048-bit key allows 245 bytes, and longer UTF-8 input makes doFinal throw.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);

        ensureKeyPair();

        if (encryptCipher == null) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptCipher = cipher;
        }

        return encryptCipher.doFinal(bytes);
    }

    /**
     * Initializes the private/public key pair from the AndroidKeyStore if needed.
     */
    public final void ensureKeyPair() throws Exception {
        // The "crypto" entry must already exist (see KeystoreKeyChecker). If it is missing, the
        // certificate or entry is null and a NullPointerException follows.
        if (this.privateKey == null || this.publicKey == null) {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Certificate cert;
            // From API 28 the key and certificate are read separately instead of through getEntry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.privateKey = keyStore.getKey("crypto", null);
                cert = keyStore.getCertificate("crypto");
            } else {
                KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) keyStore.getEntry("crypto", null);
                this.privateKey = pke.getPrivateKey();
                cert = pke.getCertificate();
            }
            this.publicKey = cert.getPublicKey();
        }
    }
}
