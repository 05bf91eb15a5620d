/*
 * Wraps one streaming mono 16-bit PCM AudioTrack. createAudio sizes the buffer and builds the
 * track, retrying on failure. play starts the track and writes the data in small chunks while
 * holding mAudioLock, so it blocks its caller until the data is queued. stop does not take that
 * lock, so another thread can pause and flush the track during a write, and play notices this at
 * its next chunk. release does take the lock, so it waits for an active play to finish before
 * freeing the track.
 */
package com.transsion.transvasdk.player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.tts.TransSpeechSynthesizer;
import com.transsion.transvasdk.utils.DebugMode;

public class TranAudioPlayer {
    private static final String TAG = "VASports-AudioPlayer";
    private static final int SAMPLE_RATE = 22050;
    protected static final int DEFAULT_TIMER_INTERVAL = 50;
    private int mSampleRate;
    private AudioTrack mAudio = null;
    /**
     * Held by play for its whole write loop and by release, so release cannot free the track in
     * the middle of play's loop.
     */
    private Object mAudioLock;
    private int mStreamType;
    private int mAudioFormat;
    /**
     * Twice the platform minimum buffer for this rate and format; AudioPlayerHelper also derives
     * its file read size from it.
     */
    private int mBuffSize;

    public static TranAudioPlayer createAudioPlayer() throws Exception {
        return new TranAudioPlayer(3, 22050);
    }

    public static TranAudioPlayer createAudioPlayer(int streamType) throws Exception {
        return new TranAudioPlayer(streamType, 22050);
    }

    /**
     * The stream type set here is overwritten by createAudio with the streamType argument.
     */
    public TranAudioPlayer(int streamType, int sampleRate) throws Exception {
        this.mAudioLock = new Object();
        this.mStreamType = AudioManager.STREAM_MUSIC;
        this.mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
        this.createAudio(streamType, sampleRate);
    }

    private void createAudio(int streamType, int sampleRate) throws Exception {
        // A sample rate of zero falls back to 22050 Hz.
        if (0 == sampleRate) {
            sampleRate = 22050;
        }

        this.mSampleRate = sampleRate;
        this.mStreamType = streamType;
        this.mBuffSize = AudioTrack.getMinBufferSize(this.mSampleRate, 4, this.mAudioFormat) * 2;
        if (DebugMode.DEBUG) {
            Log.d(TAG, "createAudio: mBuffSize = " + this.mBuffSize);
        }

        int initCount = 0;
        if (this.mAudio != null) {
            this.release();
        }

        // 创建失败时最多重试5次
        for (; ; ) {
            try {
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(1).setLegacyStreamType(this.mStreamType).build();
                AudioFormat audioFormat = (new AudioFormat.Builder()).setEncoding(this.mAudioFormat).setSampleRate(this.mSampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build();
                this.mAudio = (new AudioTrack.Builder()).setAudioAttributes(audioAttributes).setAudioFormat(audioFormat).setTransferMode(AudioTrack.MODE_STREAM).setBufferSizeInBytes(this.mBuffSize).build();
            } catch (java.lang.IllegalArgumentException ie) {
                Log.d(TAG, "AudioTrack create error buffer = " + this.mBuffSize);
                ++initCount;
                if (5 <= initCount) {
                    throw new Exception("create AudioTrack error");
                }

                SystemClock.sleep(50);
            }

            if (this.mAudio != null && this.mAudio.getState() == AudioTrack.STATE_INITIALIZED) {
                Log.d(TAG, "AudioTrack create success buffer = " + this.mBuffSize);
                break;
            }

            if (this.mAudio != null && this.mAudio.getState() != AudioTrack.STATE_INITIALIZED) {
                Log.d(TAG, "mAudio.getState() = " + this.mAudio.getState());
                // The uninitialized track is released and cleared, so the next pass starts again
                // from null.
                this.mAudio.release();
                this.mAudio = null;
                Log.e(TAG, "create AudioTrack error");
                ++initCount;
                if (5 <= initCount) {
                    throw new Exception("create AudioTrack error");
                }

                Log.e(TAG, "will retry, initCount = " + initCount);
                SystemClock.sleep(50);
            }
        }

    }

    public int getBufferSize() {
        return this.mBuffSize;
    }

    public int getStreamType() {
        int ret;
        if (this.mAudio != null) {
            ret = this.mAudio.getStreamType();
        } else {
            Log.e(TAG, "getStreamType mAudio null");
            ret = -1;
        }

        return ret;
    }

    public void pause() {
        if (this.mAudio != null && this.mAudio.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            this.mAudio.pause();
        }

    }

    public void play(byte[] data) {
        int start;
        if (this.mAudio == null) {
            Log.e(TAG, "play mAudio null");
        } else if (this.mAudio.getState() == AudioTrack.STATE_INITIALIZED) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "play audio data");
            }

            synchronized(this.mAudioLock) {
                try {
                    // Restarts a track that stop or pause left idle before any data is written.
                    if (this.mAudio.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        Log.d(TAG, "mAudio is not in PLAYSTATE_PLAYING");
                        this.mAudio.play();
                    }

                    start = 0;

                    // 分段写入，每段写入前检查播放状态和合成会话状态
                    while (start < data.length) {
                        // Checked before every chunk, so a stop() or pause() from another thread
                        // ends the loop without writing the remaining data.
                        if (this.mAudio.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                            if (DebugMode.DEBUG) {
                                Log.d(TAG, "AudioTrack is not in playing state, exit loop.");
                            }
                            break;
                        }

                        TransVAFeature instance = TransSpeechSynthesizer.getInstance(TransVASDK.sContext);
                        // A missing synthesizer instance, or that vaState value, discards the
                        // buffered audio, stops the track and abandons the remaining data.
                        if (instance == null || instance.vaState == 6) {
                            this.mAudio.pause();
                            this.mAudio.flush();
                            this.mAudio.stop();
                            if (DebugMode.DEBUG) {
                                Log.d(TAG, "TransSpeechSynthesizer destroySession, exit loop");
                            }
                            break;
                        }

                        int sample = data.length - start;
                        // Each chunk is mSampleRate / 16 bytes. At 22050 Hz that is 1378 bytes,
                        // about 31 ms of 16-bit mono audio, so 3000 bytes are written as 1378,
                        // 1378 and 244.
                        int x = this.mSampleRate / 16;
                        if (sample < x) {
                            x = sample;
                        }

                        int ret = this.mAudio.write(data, start, x);
                        // A failed write is only logged; start still advances, so that chunk is
                        // skipped rather than retried.
                        if (ret <= 0) {
                            Log.e(TAG, "Audio write data ret =" + ret);
                        }

                        start += x;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e(TAG, "play mAudio STATE_INITIALIZED");
        }

    }

    public void release() {
        // Waits for any running play loop to exit before stopping and freeing the track; after
        // that, play only logs that the track is null.
        synchronized(this.mAudioLock) {
            if (this.mAudio != null) {
                if (this.mAudio.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    this.mAudio.stop();
                }

                this.mAudio.release();
                this.mAudio = null;
            }

        }
    }

    /**
     * Not synchronized on mAudioLock, so it can run while play holds the lock on another thread;
     * play's play-state check then ends its loop within one chunk.
     */
    public void stop() {
        // Pausing and flushing first discards buffered audio not yet played, so playback stops at once.
        if (this.mAudio != null && this.mAudio.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            this.mAudio.pause();
            this.mAudio.flush();
            this.mAudio.stop();
        }
    }
}
