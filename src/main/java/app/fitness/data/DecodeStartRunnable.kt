/*
 * Runs one decoder call with the shared extractor and codec, turning any throwable into error code
 * 10002 and a follow-up call on the decoder.
 */
package app.fitness.data

import android.media.MediaCodec
import android.media.MediaExtractor
import kotlin.jvm.internal.Ref

/**
 * Starts decoding; on failure reports the error and releases codec and extractor.
 */
class DecodeStartRunnable(
    @JvmField val a: HardDecoder,
    @JvmField val b: Ref.ObjectRef<MediaExtractor?>,
    @JvmField val c: MediaCodec,
    @JvmField val d: Ref.ObjectRef<MediaCodec?>
) : Runnable {
    override fun run() {
        try {
            // If b.element is still null, the !! throws NullPointerException, which the catch
            // below reports as the same failure.
            a.d(b.element!!, c)
        } catch (e: Throwable) {
            a.onFailed(
                10002,
                "0x2 MediaCodec exception e=$e"
            )
            a.b(
                d.element,
                b.element,
                false
            )
        }
    }
}
