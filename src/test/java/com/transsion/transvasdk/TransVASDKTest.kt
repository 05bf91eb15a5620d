/*
 * Starts the SDK through TransVASDK.initialize, as its callers do, and checks the codes it returns
 * and what the started SDK offers. setUp gives the shadow ConnectivityManager a connected network
 * and grants INTERNET before each test. tearDown deinitializes so the SDK's static state does not
 * carry into the next test. The hot-words test waits on another thread's log, and the recognizer
 * test waits on a callback through a latch.
 */
package com.transsion.transvasdk

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.transsion.transvasdk.asr.TransRecognizerListener
import com.transsion.transvasdk.asr.TransSpeechResult
import com.transsion.transvasdk.nlu.offline.sdk_interface.NluInterface
import com.transsion.transvasdk.session.SessionID
import com.transsion.transvasdk.utils.HotWordsReplacer
import com.transsion.transvasdk.utils.LangEnum
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * H2: the SDK started as its callers start it. Instrumenting the SDK leaves it without its native
 * engines, as on a device that has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class TransVASDKTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Set by the host app before the offline NLU is used.
        NluInterface.deviceBrand = "tecno"
        // deleteInstance drops any NluInterface left by an earlier test, so the next getInstance
        // builds one after the brand above is set.
        NluInterface.deleteInstance()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The capabilities are set for the active network, so getNetworkCapabilities on it reports
        // Wi-Fi with internet.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    }

    @After
    fun tearDown() {
        TransVASDK.deInitialize(app)
    }

    @Test
    fun voiceBotRanksCandidatesWithTheOfflineNlu() {
        // 0 is the success code that the other tests also expect from initialize and setConfig.
        assertEquals(0, TransVASDK.initialize(app, LangEnum.LANG_ENGLISH, "device-1"))

        // The argument is a JSON string holding the query and the candidate pairs to order.
        val ranked = TransVASDK.getVoiceBot(app).sortPairs("{\"query\":\"start run\",\"pairs\":[\"stop run\",\"start run\",\"sleep\"]}")

        // The expected order puts the exact match first, then the candidate sharing the word run,
        // then sleep.
        assertEquals(listOf("start run", "stop run", "sleep"), ranked.map { it.string })
    }

    @Test
    fun withoutDeviceIdTheSdkDoesNotStart() {
        // initialize also returns 3 when a second call is refused, below, so the code alone does
        // not tell the two cases apart.
        assertEquals(3, TransVASDK.initialize(app, LangEnum.LANG_ENGLISH, "none"))
        assertNull(TransVASDK.getVoiceBot(app))
    }

    @Test
    fun initializingAgainKeepsTheRunningLanguage() {
        assertEquals(0, TransVASDK.initialize(app, LangEnum.LANG_ENGLISH, "device-1"))

        // A second initialize while the SDK runs is refused, and the language from the first call
        // stays in TransVASDK.LANG.
        assertEquals(3, TransVASDK.initialize(app, LangEnum.LANG_FRENCH, "device-1"))
        assertEquals(LangEnum.LANG_ENGLISH, TransVASDK.LANG)
    }

    @Test
    fun configCopyKeepsTheEndTimeout() {
        // A default TransVAConfig is accepted, and getVAConfig must still report the default end
        // timeout, so the SDK's copy keeps that field.
        assertEquals(0, TransVASDK.setConfig(TransVAConfig()))

        assertEquals(TransVAConfig.VAD_END_TIMEOUT_DEFAULT, TransVASDK.getVAConfig().getVADEndTimeout())
    }

    @Test
    fun deInitializeReachesTheHotWordsWorker() {
        TransVASDK.initialize(app, LangEnum.LANG_ENGLISH, "device-1")
        TransVASDK.deInitialize(app)

        // The hot-words worker handles messages on its own thread, so the test polls its log tag
        // for up to 3000 ms in 20 ms steps instead of asserting at once.
        val deadline = System.currentTimeMillis() + 3000
        fun deInitHandled() = ShadowLog.getLogsForTag(HotWordsReplacer.TAG).any { it.msg == "process message 3" }
        while (!deInitHandled() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(deInitHandled())
    }

    @Test
    fun recognizerStartsOnlyWithTheMicrophonePermission() {
        TransVASDK.initialize(app, LangEnum.LANG_ENGLISH, "device-1")
        val recognizer = TransVASDK.getSpeechRecognizer(app)
        recognizer.init()
        val begun = CountDownLatch(1)
        recognizer.registerListener(object : TransRecognizerListener {
            override fun onBegin(sessionID: SessionID) = begun.countDown()
            override fun onEnd(reqID: String) {}
            override fun onError(errorCode: Int) {}
            override fun onResult(result: TransSpeechResult) {}
        })
        try {
            // Without RECORD_AUDIO the test expects startSession to return 107. The session is
            // destroyed before the second attempt.
            assertEquals(107, recognizer.startSession())
            recognizer.destroySession()

            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            // Once the permission is granted, the same recognizer starts with 0, and onBegin must
            // arrive within 5 seconds to release the latch.
            assertEquals(0, recognizer.startSession())
            assertTrue(begun.await(5, TimeUnit.SECONDS))
        } finally {
            // deInit runs even when an assertion fails, so the recognizer does not outlive the
            // test.
            recognizer.deInit()
        }
    }
}
