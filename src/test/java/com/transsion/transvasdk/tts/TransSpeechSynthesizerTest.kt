package com.transsion.transvasdk.tts

import com.transsion.transvasdk.TransVASDK
import com.transsion.transvasdk.utils.LangEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The synthesizer started as the SDK starts it, without its native engines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class TransSpeechSynthesizerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        TransVASDK.deInitialize(app)
    }

    @Test
    fun stopPlayBeforeAnythingPlayedDoesNotThrow() {
        assertEquals(0, TransVASDK.initialize(app, LangEnum.LANG_ENGLISH, "device-1"))

        // The play thread makes its player only for the first queued item.
        TransVASDK.getSpeechSynthesizer(app).stopPlay()
    }
}
