/*
 * Decodes one ADTS AAC byte array into 16-bit mono PCM at 22050 Hz with a platform MediaCodec
 * decoder. All callers share one instance and its single mCodec, so each chunk needs init, then
 * run, then deinit before the next init replaces the codec. run feeds the input in buffer-sized
 * slices, marks the last slice end-of-stream, and collects output buffers until the end-of-stream
 * flag comes back.
 */
package com.transsion.transvasdk.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Decodes one chunk of ADTS AAC from the TTS server into mono 16-bit PCM for TranAudioPlayer with the
 * platform's MediaCodec. init before each chunk, deinit after it.
 */
public class AACDecoderByMediaCodec {
    private static final String TAG = "VASports-AACDecoder";
    private static final int SAMPLE_RATE = 22050;
    /**
     * Each dequeue waits at most 10 ms (10000 microseconds) before that pass of the loop moves on.
     */
    private static final long TIMEOUT_US = 10000;
    private static final AACDecoderByMediaCodec INSTANCE = new AACDecoderByMediaCodec();

    private MediaCodec mCodec;

    public static AACDecoderByMediaCodec getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 when the decoder is ready, -1 otherwise.
     */
    public int init() {
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_IS_ADTS, 1);
            mCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            mCodec.configure(format, null, null, 0);
            mCodec.start();
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
            // Releases a codec that was created but failed to configure or start, and leaves
            // mCodec null.
            deinit();
            return -1;
        }
    }

    /**
     * Returns the PCM of the whole chunk, or null when decoding fails.
     */
    public byte[] run(byte[] aac) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            int offset = 0;
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = mCodec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer in = mCodec.getInputBuffer(inIndex);
                        // Cuts the input to fit each buffer. With 8192-byte buffers, 20000 bytes
                        // go in as 8192, 8192 and 3616, and only the last slice carries
                        // end-of-stream. An empty array queues one empty end-of-stream buffer.
                        int size = Math.min(in.capacity(), aac.length - offset);
                        in.put(aac, offset, size);
                        offset += size;
                        inputDone = offset >= aac.length;
                        mCodec.queueInputBuffer(inIndex, 0, size, 0, inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    }
                }
                int outIndex = mCodec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer out = mCodec.getOutputBuffer(outIndex);
                    byte[] chunk = new byte[info.size];
                    // Copies only the valid region that info.offset and info.size describe.
                    out.position(info.offset);
                    out.get(chunk);
                    pcm.write(chunk);
                    mCodec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER && inputDone) {
                    // keep polling until the end-of-stream buffer arrives
                    continue;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "decode failed", e);
            // The codec stays as it was, so the caller still needs deinit.
            return null;
        }
        return pcm.toByteArray();
    }

    public void deinit() {
        if (mCodec != null) {
            try {
                // stop throws IllegalStateException when the codec never started, for example
                // after a failed configure in init. Catching it lets release still run.
                mCodec.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop failed", e);
            }
            mCodec.release();
            // Clearing the field makes a second deinit do nothing.
            mCodec = null;
        }
    }
}
