/*
 * An in-memory JCA provider registered under the name AndroidKeyStore, with a key store and an AES
 * key generator. Both share one static alias-to-key map: the generator stores each key it makes
 * under the alias taken from its KeyGenParameterSpec, and the store serves reads and deletes from
 * that map. Only Key entries are held; certificates are never returned, and raw-byte or
 * certificate entries throw.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

// Stands in for the device's AndroidKeyStore, which Robolectric lacks: an AES key made for an alias
// is kept in memory. Tests add it with Security.addProvider and remove it by name.
class TestKeyStore : Provider("AndroidKeyStore", "1.0", "keys held in memory") {
    init {
        // The Spi classes are registered by class name under these service keys.
        // KeyStore.getInstance("AndroidKeyStore") resolves here, as does an AES KeyGenerator
        // requested from this provider.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * An unknown alias gives null, and the password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Raw encoded keys and certificate entries are refused; only Key objects can be stored.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The enumeration is taken over the live key set of the shared map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Load is a no-op, so KeyStore.load(null) succeeds; a KeyStore cannot be used until it has
         * been loaded.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * The alias stays empty unless the parameter-spec init has run.
         */
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec throws ClassCastException here.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        /**
         * 32 random bytes make a 256-bit AES key. A second key generated for the same alias
         * replaces the first.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    companion object {
        /**
         * One static map is shared by every Store and AesGenerator instance. It keeps its keys
         * after the provider is removed, until entries are deleted.
         */
        val keys = HashMap<String, Key>()
    }
}
