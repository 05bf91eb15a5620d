package app.fitness.data

import android.media.MediaCodec
import android.media.MediaExtractor

/**
 * Releases codec, extractor and render resources, then reports completion.
 */
class DecodeReleaseRunnable(
    @JvmField val a: HardDecoder,
    @JvmField val b: Boolean,
    @JvmField val c: MediaCodec?,
    @JvmField val d: MediaExtractor?
) : Runnable {
    override fun run() {
        if (a.v || !b) {
            a.b?.h()
        }
        // One try covers every release: a throw skips the releases after it, but the flag reset
        // and completion callback still run.
        try {
            try {
                c?.stop()
            } catch (ignored: IllegalStateException) {
                // codec was not started or is in an error state
            }
            c?.release()
            d?.release()
            a.m?.release()
            // Nulled after release so later null-safe calls skip it.
            a.m = null
            a.k.value.apply {
                startNanos = 0
                lastFrameNanos = 0
            }
            a.a.s.components.forEach {
                it.release()
            }
            a.b?.f()
            a.l?.release()
            a.l = null
        } catch (ignored: Throwable) {
            // release errors are ignored
        }
        a.i = false

        a.onVideoComplete()
        if (a.o) {
            a.c.b?.post(androidx.activity.l_2(a, 9))
        }
    }
}
