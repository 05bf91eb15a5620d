/*
 * Loads the IVoiceSpi implementation named AiVoiceSpi through ServiceLoader and drives it against
 * a MockWebServer WebSocket that answers like the cloud TTS server. setUp must finish before the
 * voice is created. It sets the application, grants INTERNET, reports a Wi-Fi network with
 * internet, queues the WebSocket answer, starts the server and points ConfigManager.WS_TTS_URL at
 * it. tearDown destroys the voice, deinitializes TransVASDK, restores the default locale and shuts
 * the server down.
 */
package app.voice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ApplicationHolder
import com.google.gson.JsonParser
import com.transsion.spi.sport.IVoiceSpi
import com.transsion.transvasdk.TransVASDK
import com.transsion.transvasdk.utils.ConfigManager
import com.transsion.transvasdk.utils.LangEnum
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * H1: the workout prompts reach the voice through the IVoiceSpi that TextSpeechManager loads.
 * The cloud TTS server is a local stand-in; instrumenting the SDK leaves it without its native
 * engines, as on a device that has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class SpokenPromptTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Copy-on-write, because onMessage adds from the server's thread while the test reads on its
     * own.
     */
    private val spoken = CopyOnWriteArrayList<String>()
    /**
     * Captured at construction so tearDown can undo the locale changes made by the locale test.
     */
    private val locale = Locale.getDefault()
    private lateinit var voice: IVoiceSpi

    @Before
    fun setUp() {
        // App sets this at start; the tests run under Robolectric's default application.
        ApplicationHolder.sApplication = app
        // A normal permission, granted at install on a device.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        setNetwork(true)
        // Answers each request with a silent wav, then the completion header.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Each request is JSON; payload.text is recorded, and header.task_id is echoed so
                // the completion header refers to that request.
                val request = JsonParser.parseString(text).asJsonObject
                spoken.add(request["payload"].asJsonObject["text"].asString)
                val taskId = request["header"].asJsonObject["task_id"].asString
                // 44 zero bytes where a wav header goes, then 3200 zero bytes of silence, sent as
                // one binary message.
                webSocket.send(ByteArray(44 + 3200).toByteString())
                webSocket.send("{\"header\":{\"status\":20000000,\"status_message\":\"ok\",\"namespace\":\"SpeechSynthesizer\",\"name\":\"SynthesisCompleted\",\"task_id\":\"$taskId\"}}")
            }
        }))
        server.start()
        // Set before the voice is loaded and created, so its connection goes to the local server.
        ConfigManager.WS_TTS_URL = "ws://${server.hostName}:${server.port}/tts"
        // first throws NoSuchElementException if no provider with that simple name is registered.
        voice = ServiceLoader.load(IVoiceSpi::class.java).first { it.javaClass.simpleName == "AiVoiceSpi" }
    }

    @After
    fun tearDown() {
        voice.onDestroy()
        TransVASDK.deInitialize(app)
        Locale.setDefault(locale)
        server.shutdown()
    }

    private fun setNetwork(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Replaces the active network's capabilities; with on false they carry no transport and no
        // internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun workoutPromptIsSpoken() {
        var ready = false
        // The assertTrue right after onCreate expects readiness to be reported before onCreate
        // returns.
        voice.registerReadyCallback({ ready = it }, 0)
        voice.onCreate(app)
        assertTrue(ready)
        val started = CountDownLatch(1)
        val ended = CountDownLatch(1)
        voice.registerVoiceListener(object : IVoiceSpi.VoiceListener {
            override fun onStart() = started.countDown()
            override fun onEnd(voice: IVoiceSpi) = ended.countDown()
            override fun onError(error: Int, voice: IVoiceSpi) {}
        })

        assertTrue(voice.speak("You have run 5 kilometres", true))

        // Speech completes on other threads, so each latch waits up to 10 seconds.
        assertTrue(started.await(10, TimeUnit.SECONDS))
        assertTrue(ended.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("You have run 5 kilometres"), spoken)
    }

    @Test
    fun withoutNetworkThePromptIsLeftToTheNextVoice() {
        voice.onCreate(app)
        // The network is removed after onCreate, so only speak sees it missing.
        setNetwork(false)

        assertFalse(voice.speak("Halfway there", true))
    }

    @Test
    fun localeChangeRestartsTheVoiceInTheNewLanguage() {
        voice.onCreate(app)
        assertEquals(LangEnum.LANG_ENGLISH, TransVASDK.LANG)

        Locale.setDefault(Locale.FRANCE)
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // The locale broadcast is delivered on the main looper, so it must be run before
        // TransVASDK.LANG is checked.
        ShadowLooper.idleMainLooper()

        assertEquals(LangEnum.LANG_FRENCH, TransVASDK.LANG)
        assertEquals(Locale.FRANCE, voice.locale)
        // Other languages have no voice, so the prompts are looked up in English.
        Locale.setDefault(Locale.GERMANY)
        // locale is read against the current default each time, so German is expected to give
        // English.
        assertEquals(Locale.ENGLISH, voice.locale)
    }
}
