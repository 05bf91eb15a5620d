/*
 * Replays a WAV file through AudioDataDispenser and adds up the byte counts handed to its
 * RecordListener until onRecordEnd fires. The SDK is initialized first because the dispenser is
 * given the voice bot from it, and tearDown deinitializes it again.
 */
package com.transsion.transvasdk.test

import com.transsion.transvasdk.TransVASDK
import com.transsion.transvasdk.recorder.RecordListener
import com.transsion.transvasdk.utils.LangEnum
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class AudioDataDispenserTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        TransVASDK.deInitialize(app)
    }

    @Test
    fun replayDeliversEveryByteOfTheWav() {
        assertEquals(0, TransVASDK.initialize(app, LangEnum.LANG_ENGLISH, "device-1"))
        // A 44-byte header, one whole 1600-byte chunk and a partial one of 800.
        val wav = File(app.filesDir, "replay.wav").apply { writeBytes(ByteArray(44 + 2400) { 1 }) }
        val dispenser = AudioDataDispenser(wav.path, TransVASDK.getVoiceBot(app))
        // Written in the listener callbacks and read after the latch. The await makes those writes
        // visible to the test thread.
        var received = 0
        val ended = CountDownLatch(1)
        dispenser.setRecordListener(object : RecordListener() {
            override fun onRecordEnd() = ended.countDown()
            override fun onRecordError(errorCode: Int) {}
            override fun onRecordData(data: ByteArray, len: Int) {
                received += len
            }
        })

        dispenser.startSending()

        assertTrue(ended.await(5, TimeUnit.SECONDS))
        // 2400 is the file size minus the 44-byte header, that is 1600 plus 800. The header is not
        // delivered, and the short last chunk is.
        assertEquals(2400, received)
    }
}
