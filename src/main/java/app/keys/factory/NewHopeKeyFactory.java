/*
 * Key factory for BouncyCastle NewHope keys. It turns PKCS#8 and X.509 encoded specs into
 * BCNHPrivateKey and BCNHPublicKey, exports those keys back to the same spec types, and builds
 * keys from already parsed info through the KeyConverter methods. Unsupported spec or key types
 * are rejected with InvalidKeySpecException or InvalidKeyException, and parse failures are wrapped
 * the same way.
 */
package app.keys.factory;

import asn1.PublicKeyInfo;

import parsing.Asn1Util;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.pqc.jcajce.provider.newhope.BCNHPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.newhope.BCNHPublicKey;

import converter.KeyConverter;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

public final class NewHopeKeyFactory extends KeyFactorySpi implements KeyConverter {


    /**
     * Used when the key info is already parsed; an IOException from the key constructor reaches
     * the caller.
     */
    @Override
    public final PublicKey generatePublic(PublicKeyInfo keyInfo)
            throws IOException {
        return new BCNHPublicKey(keyInfo);
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeyInfo keyInfo)
            throws IOException {
        return new BCNHPrivateKey(keyInfo);
    }

    /**
     * Accepts only PKCS8EncodedKeySpec: its bytes are parsed to an ASN.1 object before
     * PrivateKeyInfo reads them. Any failure in parsing or key construction becomes
     * InvalidKeySpecException with the cause's text.
     */
    @Override
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec)
            throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                PrivateKeyInfo info = PrivateKeyInfo.getInstance(
                        Asn1Util.fromBytes(encoded));
                return new BCNHPrivateKey(info);
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key specification: "
                    + keySpec.getClass() + ".");
        }
    }

    /**
     * Mirrors engineGeneratePrivate for X509EncodedKeySpec, except that PublicKeyInfo reads the
     * raw bytes directly and the rejection message shows the spec object rather than its class.
     */
    @Override
    public final PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            try {
                PublicKeyInfo info = PublicKeyInfo.getInstance(encoded);
                return new BCNHPublicKey(info);
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unknown key specification: "
                    + keySpec + ".");
        }
    }

    /**
     * Checks the key type first, then the requested class. isAssignableFrom accepts the spec class
     * or a subclass, so asking a BCNHPrivateKey for X509EncodedKeySpec.class, or for the
     * superclass EncodedKeySpec.class, falls through to the final "Unknown key specification"
     * throw.
     */
    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec)
            throws InvalidKeySpecException {
        if (key instanceof BCNHPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCNHPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: "
                    + key.getClass() + ".");
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    /**
     * Performs no conversion: this factory's own key types come back as the same object, and every
     * other key, including NewHope keys of other classes, is refused.
     */
    @Override
    public final Key engineTranslateKey(Key key)
            throws InvalidKeyException {
        if (key instanceof BCNHPrivateKey || key instanceof BCNHPublicKey) {
            return key;
        } else {
            throw new InvalidKeyException("Unsupported key type");
        }
    }

}
