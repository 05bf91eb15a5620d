/*
 * Creates, stores and uses a single key kept under one fixed alias. generateKey looks up a fixed
 * spec to pick the algorithm, builds the key material and its KeyProtection, and saves them
 * through keyStoreImpl. sign and exportKey read that entry back. The companion builds a
 * self-signed X.509 certificate from BouncyCastle ASN.1 parts, because asymmetric keys can only be
 * stored as a PrivateKeyEntry with a certificate chain. Every public method first calls
 * daemonCheck.check(), and sign and exportKey return null until generateKey has stored an entry.
 */
package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.ASN1OutputStream
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import formatting.StringFormatter
import com.transsion.security.aosp.hap.base.auth.impl.TranHapKeyStoreLite
import app.crypto.Charsets
import app.crypto.CryptoSpecs
import hyperion.interstore.impl.TranStorePrefs
import kotlinx.coroutines.runBlocking
import manager.CryptoManager
import operator.OperatorHelper
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.operator.OperatorCreationException
import org.bouncycastle.operator.RuntimeOperatorException
import org.bouncycastle.util.Strings
import org.bouncycastle.jcajce.util.DefaultJcaJceHelper
import sigalg.SignatureAlgorithms
import security.SignatureOutputStream
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.Certificate
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.TBSCertificate
import x509.TbsCertificateGenerator
import java.io.IOException
import java.io.OutputStream
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.SignatureException
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import java.util.Vector
import javax.crypto.KeyGenerator
import javax.crypto.Mac

/**
 * Two stores work together here: keyStore only supplies the list of existing key names through a
 * suspending getKeys, while keyStoreImpl reads and writes the actual entries and key records.
 */
internal class TranHapCryptoManagerV2Impl(
    context: Context,
    private val daemonCheck: DaemonCheck,
    private val v2MaxVersionSetter: StringFormatter,
    private val keyStore: TranStorePrefs,
    private val keyStoreImpl: TranHapKeyStoreLite
) : CryptoManager {

    companion object {

        /**
         * Shared by generateKey, sign and exportKey, so this manager owns at most one entry, and
         * generateKey does nothing once this name is listed.
         */
        private const val alias = "signatureAlias"

        /**
         * Signs the TBS certificate with the pair's own private key, and issuer and subject are
         * the same empty name. Only EC and RSA private keys are accepted; any other algorithm
         * throws IllegalArgumentException before a signer is built.
         */
        fun createSelfSignedCertificate(keyPair: KeyPair): X509Certificate {

            val timeNowInMilis = System.currentTimeMillis()
            val dateStart = Date(timeNowInMilis)
            // Valido por un año.
            val dateEnd = Date(timeNowInMilis + 365 * 24 * 60 * 60 * 1000.toLong())
            // Se crea el certificado.
            val issuer = Locale("en", "GB")
            // A second clock read, so the serial can be a few milliseconds later than notBefore.
            val serial = BigInteger.valueOf(System.currentTimeMillis())
            val name = X500Name(arrayOf())
            val subPubKeyInfo = SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
            // Time picks UTCTime for dates in 1950–2049 and GeneralizedTime otherwise; passing a
            // fixed locale keeps the date text independent of the device's default locale.
            val from = Time(dateStart, issuer)
            val to = Time(dateEnd, issuer)

            // The issuer and subject are the same name, which makes the certificate self-signed;
            // the signature algorithm and extensions are added on the generator later, before
            // generate() is called.
            val v3CertGen = TbsCertificateGenerator().apply {
                this.serialNumber = ASN1Integer(serial)
                this.issuer = name
                this.notBefore = from
                this.notAfter = to
                this.subject = name
                this.publicKeyInfo = subPubKeyInfo
            }

            val extGenerator = Hashtable<Any, Any>()
            val extOrdering = Vector<Any>()

            // Chooses SHA-256 signing to match the key type, e.g. the EC pair from generateKey's
            // ECDSA branch gives SHA256withECDSA and the RSA branches give SHA256withRSA.
            val algorithm = when (keyPair.private.algorithm) {
                "EC" -> {
                    "SHA256withECDSA"
                }
                "RSA" -> {
                    "SHA256withRSA"
                }
                else -> {
                    throw IllegalArgumentException("Unsupported key algorithm: ${keyPair.private.algorithm}")
                }
            }
            val key = keyPair.private
            val helperDefaults = OperatorHelper.defaults
            val providerHelper = DefaultJcaJceHelper()
            val helper = OperatorHelper(providerHelper)

            val algorithms = SignatureAlgorithms.algorithms
            // The lookup uses the upper-cased name, e.g. SHA256withECDSA is looked up as
            // SHA256WITHECDSA.
            val canonicalAlg = Strings.toUpperCase(algorithm)

            val sigOID = algorithms[canonicalAlg] as ASN1ObjectIdentifier?
            val sigAlgId: AlgorithmIdentifier = sigOID?.let { if (SignatureAlgorithms.withoutParams.contains(it)) {
                AlgorithmIdentifier(it)
            }else (if(SignatureAlgorithms.params.containsKey(canonicalAlg)) {
                val sigParams = SignatureAlgorithms.params[canonicalAlg] as ASN1Encodable
                AlgorithmIdentifier(it,sigParams)
            }else (AlgorithmIdentifier(it, DERNull.INSTANCE))) } ?: throw IllegalArgumentException("Unknown signature type requested: $canonicalAlg");

            val sig: Signature
            val dOut: OutputStream

            // The signer is initialized with the private key before any TBS bytes reach the
            // stream; setup failures are rethrown as OperatorCreationException with the cause
            // kept.
            try {
                sig = helper.createSignature(sigAlgId)
                sig.initSign(key)
                dOut = SignatureOutputStream(sig)

            } catch (ex: GeneralSecurityException) {
                throw OperatorCreationException("cannot create signer: " + ex.message, ex)
            }

            val cert: X509Certificate
            val certGen = v3CertGen
            certGen.let {
                // This same identifier is written into the outer certificate below, because X.509
                // requires the inner and outer signature algorithms to match.
                it._signAlgorithm = sigAlgId
                // The extension table is never filled, so no extensions are written.
                if(!extOrdering.isEmpty()) {
                    val v = arrayOfNulls<Extension>(extOrdering.size)
                    for(i in 0..(extOrdering.size-1)) {
                        v[i] = extGenerator[extOrdering.elementAt(i)] as Extension
                    }
                    val extensions = Extensions(v)
                    it._extensions = extensions
                    val extensionPublicKey = extensions.getExtension(Extension.subjectAlternativeName)
                    if (extensionPublicKey != null && extensionPublicKey.isCritical){
                        it._isPublicKeyExtensionPresent = true
                    }
                }
            }

            var tbsCert: TBSCertificate
            try {
                tbsCert = certGen.generate()
                // The signature stream signs the DER encoding of the TBS certificate.
                val v = ASN1OutputStream.create(dOut,"DER")
                v.writeObject(tbsCert)
                // The stream is closed before sign(), so every encoded TBS byte has been fed to
                // the signature first.
                dOut.close();
                val signature:ByteArray ;
                try {
                    signature = sig.sign();
                } catch (e: SignatureException) {
                    throw RuntimeOperatorException("exception obtaining signature: " + e.message, e)
                }
                // An X.509 Certificate is the DER SEQUENCE of tbsCertificate, signatureAlgorithm
                // and signatureValue as a BIT STRING, in that order; it is parsed back and
                // converted into a JCA X509Certificate.
                val vector = ASN1EncodableVector()
                vector.add(tbsCert)
                vector.add(sigAlgId)
                vector.add(DERBitString(signature))


                val certStructure = Certificate.getInstance(DERSequence(vector))
                cert = JcaX509CertificateConverter().getCertificate(X509CertificateHolder(certStructure))
            } catch (e: IOException) {
                throw IllegalArgumentException("cannot produce certificate signature");
            }

            return cert
        }
    }

    /**
     * The algorithm comes from CryptoSpecs.specFor applied to the stored key record's version, not
     * from the entry. Returns null when the entry or the record is missing, when the entry type
     * does not fit that algorithm, or when the algorithm is not handled. Specs named HmacSHA256 or
     * AES both give a 32-byte HMAC-SHA256 tag.
     */
    override fun sign(input: ByteArray): ByteArray? {
        // Every public method runs this check before touching either store.
        daemonCheck.check()

        // getEntry supplies the key material and getKey supplies the record whose version selects
        // the spec; the inner returns leave sign with null as soon as either one is missing.
        val (key, secretKey) = keyStoreImpl.let {
            val key = it.getEntry(alias)
            key ?: return null
            val secretKey = it.getKey(alias) ?: return null
            key to secretKey
        }

        val keySpec = CryptoSpecs.specFor(secretKey.version)

        return when (keySpec.algorithm) {
            "HmacSHA256", "AES" -> {
                if (key is KeyStore.SecretKeyEntry) {
                    val v = key.secretKey
                    Mac.getInstance("HmacSHA256").apply {
                        init(v)
                    }.doFinal(input)
                } else null
            }
            "SHA256withECDSA" -> {
                // The result is a DER-encoded ECDSA (r, s) pair, so its length varies from call to
                // call.
                if (key is KeyStore.PrivateKeyEntry) {
                    val v = key.privateKey
                    Signature.getInstance("SHA256withECDSA").apply {
                        initSign(v)
                        update(input)
                    }.sign()
                } else null
            }
            else -> null
        }
    }

    /**
     * runBlocking bridges the suspending getKeys, so this call blocks its thread until the list is
     * read.
     */
    override fun aliases(): List<String> {
        daemonCheck.check()
        return runBlocking {
            keyStore.getKeys()
        }
    }

    /**
     * Only a PrivateKeyEntry gives output: the DER encoding of its first certificate, which for
     * keys made here is the self-signed one and carries only the public key. Secret-key entries
     * and a missing entry give null.
     */
    override fun exportKey(): ByteArray? {
        daemonCheck.check()
        return runBlocking {
            val entry = keyStoreImpl.getEntry(alias)
            val exportedKey = if (entry is KeyStore.PrivateKeyEntry) {
                entry.certificate.encoded
            } else null
            exportedKey
        }
    }

    override fun generateKey() {
        daemonCheck.check()
        // This runs before the alias check, so it happens on every call, even when the key already
        // exists.
        v2MaxVersionSetter.setMaxVersion()

        val keys = runBlocking { keyStore.getKeys() }

        if (keys.contains(alias)) return

        // Every key size below is read again from this same fixed spec, so all branches share one
        // keySize value.
        val keySpec =  CryptoSpecs.specFor(1061)

        // Each branch yields a pair of an entry and the KeyProtection that limits how the imported
        // key can be used. Keys are generated in software by the AndroidOpenSSL provider and then
        // imported, rather than generated inside the Android Keystore.
        val (keyEntry, params) = keySpec.run {

            val charset = Charsets.latin1
            when (keySpec.algorithm) {
                "AES/CBC/PKCS7Padding" -> {
                    val kgen = KeyGenerator.getInstance("AES", "AndroidOpenSSL")
                    val keySpec = KeyGenParameterSpec.Builder(
                            alias,
                            KeyProperties.PURPOSE_ENCRYPT
                                    or KeyProperties.PURPOSE_DECRYPT
                    )
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setRandomizedEncryptionRequired(false)
                            .setKeySize(CryptoSpecs.specFor(1061).keySize)
                            .build()
                    kgen.init(CryptoSpecs.specFor(1061).keySize)
                    val secretKey = kgen.generateKey()

                    KeyStore.SecretKeyEntry(secretKey) to
                            KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                    .setRandomizedEncryptionRequired(false)
                                    .build()
                }

                "AES/GCM/NoPadding" -> {
                    val kgen = KeyGenerator.getInstance("AES", "AndroidOpenSSL")
                    kgen.init(CryptoSpecs.specFor(1061).keySize)
                    val secretKey = kgen.generateKey()

                    KeyStore.SecretKeyEntry(secretKey) to
                            KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .setRandomizedEncryptionRequired(false)
                                    .build()
                }

                "RSA/ECB/OAEPWithSHA-1AndMGF1Padding" -> {
                    val kgen = KeyPairGenerator.getInstance("RSA", "AndroidOpenSSL")
                    kgen.initialize(CryptoSpecs.specFor(1061).keySize)
                    val keyPair = kgen.genKeyPair()
                    // A PrivateKeyEntry needs a certificate chain, so a one-element chain is built
                    // from the fresh pair, signed with SHA256withRSA because the key is RSA.
                    KeyStore.PrivateKeyEntry(
                            keyPair.private,
                            arrayOf(createSelfSignedCertificate(keyPair))
                    ) to run {
                        var purpose = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        // PURPOSE_WRAP_KEY exists only from API 28, so older devices get encrypt
                        // and decrypt only.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            purpose = purpose or KeyProperties.PURPOSE_WRAP_KEY
                        }
                        KeyProtection.Builder(purpose)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .setDigests(KeyProperties.DIGEST_SHA1)
                                .build()
                    }
                }

                "RSA/ECB/OAEPWithSHA-256AndMGF1Padding" -> {
                    val kgen = KeyPairGenerator.getInstance("RSA", "AndroidOpenSSL")
                    kgen.initialize(CryptoSpecs.specFor(1061).keySize)
                    val keyPair = kgen.genKeyPair()
                    KeyStore.PrivateKeyEntry(
                            keyPair.private,
                            arrayOf(createSelfSignedCertificate(keyPair))
                    ) to run {
                        var purpose = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            purpose = purpose or KeyProperties.PURPOSE_WRAP_KEY
                        }
                        // Unlike the SHA-1 OAEP branch, this one also pins ECB block mode and
                        // allows only the SHA-256 digest.
                        KeyProtection.Builder(purpose)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .setDigests(KeyProperties.DIGEST_SHA256)
                                .build()
                    }
                }

                "HmacSHA256" -> {
                    val kgen = KeyGenerator.getInstance("HmacSHA256", "AndroidOpenSSL")
                    kgen.init(CryptoSpecs.specFor(1061).keySize)
                    val secretKey = kgen.generateKey()

                    // Restricted to signing, which matches sign()'s Mac use of secret-key entries.
                    KeyStore.SecretKeyEntry(secretKey) to
                            KeyProtection.Builder(KeyProperties.PURPOSE_SIGN)
                                    .build()
                }

                "SHA256withECDSA" -> {
                    val kgen = KeyPairGenerator.getInstance("EC", "AndroidOpenSSL")
                    // The curve is fixed to secp256r1, so the spec's keySize is not used for EC
                    // keys.
                    kgen.initialize(ECGenParameterSpec("secp256r1"))
                    val keyPair = kgen.genKeyPair()
                    KeyStore.PrivateKeyEntry(
                            keyPair.private,
                            arrayOf(createSelfSignedCertificate(keyPair))
                    ) to KeyProtection.Builder(KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                            .setDigests(KeyProperties.DIGEST_SHA256)
                            .build()
                }
                else ->
                    return
            }
        }
        // Reached only when a branch built an entry; it is stored under the fixed alias together
        // with its protection parameters.
        keyStoreImpl.saveEntry(keyEntry, params)
    }

}
