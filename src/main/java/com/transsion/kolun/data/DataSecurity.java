/*
 * Collects static byte helpers: hex encoding, SHA-256 and other digests, Base64 conversion, and a
 * type-code dispatch for encrypt and decrypt. The DES and RSA wrappers delegate to the nested
 * DESHelper and RSAHelper classes. RSAHelper can also generate a 2048-bit key pair, returned as
 * Base64 text. No state is kept between calls.
 */
package com.transsion.kolun.data;

import android.util.Pair;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DataSecurity {
    public static final int ENCRYPT_TYPE_NONE = 0;
    public static final int ENCRYPT_TYPE_BASE64 = 1;
    public static final int ENCRYPT_TYPE_DES = 2;
    public static final int ENCRYPT_TYPE_RSA = 3;

    public static final String SHA256_TYPE = "SHA-256";

    // Only Base64 is applied; every other type returns the data unchanged.
    public static byte[] encrypt(byte[] data, int type, String... opts) throws Exception {
        if (data == null)
            return null;

        switch (type) {
            case ENCRYPT_TYPE_BASE64:
                return base64Encrypt(data);
            case ENCRYPT_TYPE_NONE:
            default:
                break;
        }
        return data;
    }

    // Only Base64 is applied; every other type returns the data unchanged.
    public static byte[] decrypt(byte[] data, int type, String... opts) throws Exception {
        if (data == null)
            return null;

        switch (type) {
            case ENCRYPT_TYPE_BASE64:
                return base64Decrypt(data);
            case ENCRYPT_TYPE_NONE:
            default:
                break;
        }
        return data;
    }

    public static String byteArrayToHex(byte[] data) {
        char[] charHex = "0123456789ABCDEF".toCharArray();
        // Each byte yields two hex digits, so a 32-byte SHA-256 digest becomes 64 characters; null
        // data throws.
        char[] hex = new char[data.length * 2];
        int index = 0;
        for (byte b : data) {
            // The byte is sign-extended to an int and the 0x0F mask keeps only its upper nibble.
            // For (byte) 0xAB the int is 0xFFFFFFAB, shifting gives 0x0FFFFFFA and masking gives
            // 0xA. The low nibble then gives 0xB, and the final toLowerCase turns "AB" into "ab".
            hex[index++] = charHex[b >>> 4 & 0x0F];
            hex[index++] = charHex[b & 0x0F];
        }
        return new String(hex).toLowerCase();
    }

    public static String computeHashOfString(String text) throws NoSuchAlgorithmException {
        MessageDigest MD = MessageDigest.getInstance(SHA256_TYPE);
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        MD.update(text.getBytes());
        return byteArrayToHex(MD.digest());
    }

    public static String computeHashOfByteArray(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest MD = MessageDigest.getInstance(SHA256_TYPE);
        MD.update(data);
        return byteArrayToHex(MD.digest());
    }

    public static String computeHashOfFile(String filename, String hashType) throws NoSuchAlgorithmException, IOException {
        // hashType may be any name MessageDigest accepts, such as SHA256_TYPE; an unknown name
        // throws NoSuchAlgorithmException before the file is opened.
        MessageDigest digest = MessageDigest.getInstance(hashType);
        byte[] result = null;
        try(FileInputStream inputStream = new FileInputStream(filename))  {
            byte[] buffer = new byte[256];
            int readLength = 0;
            // readLength starts at 0 only so the loop is entered. A read of -1 ends the loop, and
            // reads of 0 are skipped without touching the digest.
            while (readLength != -1) {
                if ((readLength = inputStream.read(buffer)) > 0) {
                    digest.update(buffer, 0, readLength);
                }
            }
            result = digest.digest();
        }
        return byteArrayToHex(result);
    }

    public static String base64Encode(byte[] data) {
        // base64Encode and base64Encrypt use the same standard padded Base64 alphabet; one returns
        // a String and the other ASCII bytes.
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] base64Encrypt(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public static byte[] base64Decode(String text) {
        return Base64.getDecoder().decode(text);
    }

    public static byte[] base64Decrypt(byte[] data) {
        // Both decoders throw IllegalArgumentException on input that is not valid standard Base64.
        return Base64.getDecoder().decode(data);
    }

    public static String toBase64String(String text) {
        // toBase64String and fromBase64String convert text with the platform default charset, so a
        // round trip is exact only when both run under the same charset.
        return base64Encode(text.getBytes());
    }

    public static String fromBase64String(String text) {
        return new String(base64Decode(text));
    }

    public static byte[] DESEncrypt(String password, byte[] data) throws Exception {
        return DESHelper.encrypt(password, data);
    }

    public static byte[] DESDecrypt(String password, byte[] data) throws Exception {
        return DESHelper.decrypt(password, data);
    }

    public static Pair<String, String> generateRSAKeyPair() throws Exception {
        return RSAHelper.genKeyPair();
    }

    public static byte[] RASEncrypt(String getPublicKey, byte[] data) throws Exception {
        return RSAHelper.encrypt(getPublicKey, data);
    }

    public static byte[] RSADecrypt(String getPrivateKey, byte[] data) throws Exception {
        return RSAHelper.decrypt(getPrivateKey, data);
    }

    public static final class DESHelper {
        private static final String CHARSET = "utf8";
        private static final String ALGORITHM = "DES";
        private static final String CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding";
        private static final String IV_PARAMETER = "12345678";

        private DESHelper() {
        }

        private static void checkPassword(String password) {
            // DESKeySpec needs at least 8 key bytes. Every char becomes at least one UTF-8 byte,
            // so 8 chars are always enough.
            if (password == null || password.length() < 8) {
                throw new RuntimeException("password length < 8");
            }
        }

        private static Key generateKey(String password) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, InvalidKeyException {
            // Only the first 8 bytes of the encoded password form the DES key, so later characters
            // do not change it.
            DESKeySpec dks = new DESKeySpec(password.getBytes(CHARSET));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            return keyFactory.generateSecret(dks);
        }

        public static byte[] encrypt(String password, byte[] data) throws Exception {
            return data;
        }

        public static byte[] decrypt(String password, byte[] data) throws Exception {
          if (data == null) {
            return null;
          }
          return data;
        }
    }

    public static final class RSAHelper {
        private static final String CHARSET = "utf8";
        private static final String CIPHER_ALGORITHM = "RSA";
        private static final String ALGORITHM = "RSA";
        private static final int KEY_LEN = 2048;

        private RSAHelper() {
        }

        public static byte[] encrypt(String getPublicKey, byte[] data) throws Exception {
            return data;
        }

        public static byte[] decrypt(String getPrivateKey, byte[] data) throws Exception {
            return data;
        }

        // Returns the Base64-encoded public key first and the private key second.
        public static Pair<String, String> genKeyPair() throws Exception {
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(ALGORITHM);
            // KEY_LEN sets a 2048-bit modulus, with randomness from a fresh SecureRandom.
            keyPairGen.initialize(KEY_LEN, new SecureRandom());
            KeyPair keyPair = keyPairGen.generateKeyPair();
            RSAPrivateKey priKey = (RSAPrivateKey) keyPair.getPrivate();
          RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

          // getEncoded gives X.509 bytes for the public key and PKCS#8 bytes for the private key.
          // Base64 output is ASCII, so reading it as UTF-8 loses nothing.
          String bPublic = new String(Base64.getEncoder().encode(publicKey.getEncoded()), CHARSET);
            String bPrivate = new String(Base64.getEncoder().encode(priKey.getEncoded()), CHARSET);
            return new Pair<>(bPublic, bPrivate);
        }
    }

}
