package app.account

import android.util.Base64
import java.security.Provider
import java.security.Security
import org.bouncycastle.cert.X509CertificateHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The account's signature key is made on first use, kept, and handed out as its self-signed certificate.
@RunWith(RobolectricTestRunner::class)
class AccountStoreTest {
    // The device's own provider, which the key generator asks for by name; the JVM has none.
    private val platformProvider = object : Provider("AndroidOpenSSL", "1.0", "EC key pairs") {
        init {
            put("KeyPairGenerator.EC", "org.bouncycastle.jcajce.provider.asymmetric.ec.KeyPairGeneratorSpi\$EC")
        }
    }

    @Before
    fun setUp() {
        Security.addProvider(platformProvider)
    }

    @After
    fun tearDown() {
        Security.removeProvider(platformProvider.name)
    }

    @Test
    fun signatureKeyIsMadeOnceAndKept() {
        val context = RuntimeEnvironment.getApplication()
        val store = AccountStore.Holder.INSTANCE
        store.initContextHolder(context)

        val first = store.getSignatureKeyBase64(context)
        assertTrue(first.isNotEmpty())
        val cert = X509CertificateHolder(Base64.decode(first, Base64.NO_WRAP))
        assertEquals(cert.issuer, cert.subject)
        assertEquals(first, store.getSignatureKeyBase64(context))
    }
}
