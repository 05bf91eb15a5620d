package com.transsion.common.utils

import com.transsion.baselib.net.RetrofitClient
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

// Cloud sync: uploads wait in the database while signed out; the health cloud is reached at the
// host stored in the "key_url" setting, here a local HTTPS server.
@RunWith(RobolectricTestRunner::class)
class CloudUploadManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    // A self-signed certificate for localhost that the client trusts through the JVM trust store.
    private fun serveHttps() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=localhost")
        val cert = JcaX509CertificateConverter().getCertificate(
            JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(System.currentTimeMillis() - 60_000),
                Date(System.currentTimeMillis() + 3_600_000), name, keys.public)
                .addExtension(Extension.subjectAlternativeName, false, GeneralNames(GeneralName(GeneralName.dNSName, "localhost")))
                .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
        )
        val password = "test".toCharArray()
        val serverKeys = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("server", keys.private, password, arrayOf(cert)) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(serverKeys, password) }
        server.useHttps(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }.socketFactory, false)
        val trust = File.createTempFile("trust", ".p12")
        KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("server", cert) }
            .store(trust.outputStream(), password)
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "test")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    @Test
    fun uploadWaitsInTheDatabaseWhileSignedOut() {
        // the database lives for the whole test run: other jobs' uploads may wait in it
        HealthDataBase.getInstance().getCloudUploadDao().deleteAll()
        val request = CloudUploadRequest("appliance/user/ins/info")
        request.prepareBody(mapOf("weight" to 61.5))

        runBlocking { request.insertAndRequest() }
        CloudUploadManager.checkAndUpload(false)

        val rows = HealthDataBase.getInstance().getCloudUploadDao().findAll()!!
        assertEquals(1, rows.size)
        assertEquals("appliance/user/ins/info", rows[0].apiPath)
        assertEquals("""{"weight":61.5}""", rows[0].json)
        assertEquals(emptySet<Long>(), CloudUploadManager.uploadingIds)
    }

    @Test
    fun signedOutCallsReachTheCloudAtTheStoredHost() {
        serveHttps()
        server.enqueue(MockResponse().setBody(
            """{"msg":"ok","flag":1,"ret":{"agreementVersion":"3","appVersion":"1.0","privacyPopupContent":"text"}}"""))
        server.start()
        runBlocking { DataStoreUtil.input(app, "key_url", "localhost:${server.port}") }
        // the client is built once per JVM: start it again so that it reads the stored host
        RetrofitClient.initialized = false
        for (name in listOf("mHasInit", "mClientReady")) {
            UserRepository::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(null, false)
        }

        val version = runBlocking { UserRepository.getPrivacyVersion() }

        assertEquals("3", version?.agreementVersion)
        val sent = server.takeRequest()
        assertEquals("/health/user/privacy/version", sent.path)
        assertEquals("HEALTH", sent.getHeader("appName"))
        assertEquals("::", sent.getHeader("Referer"))
    }
}
