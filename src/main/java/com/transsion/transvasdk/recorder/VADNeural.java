/*
 * Decides when speech begins and ends in 16 kHz PCM by running a native detector over a sliding
 * audio cache. init loads the model files once. Each session then runs startSession, repeated
 * vadProcess calls, and stopSession or destroySession. vadProcess cuts input into 50 ms frames,
 * runs the detector whenever the cache fills, and passes a result per frame to handleVadCut.
 * handleVadCut counts silent frames against the begin timeout until voice appears, and against the
 * end timeout afterwards.
 */
package com.transsion.transvasdk.recorder;

import android.util.Log;

import com.transsion.transvasdk.TransVAConfig;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.AssetsUtil;
import com.transsion.transvasdk.utils.AudioCache;
import com.transsion.transvasdk.utils.DebugMode;

import java.io.File;

public class VADNeural {
    public static final String TAG = "VASports-VADNeural";

    public static final int VAD_ACTION_ERROR = -1;
    public static final int VAD_ACTION_NO_VOICE = 0; // vad begin with no voice
    public static final int VAD_ACTION_VOICE = 1;    // vad begin with voice
    public static final int VAD_ACTION_BEGIN_NO_VOICE = 2; //vad stop with begin no voice
    public static final int VAD_ACTION_END_NO_VOICE = 3; //vad stop with end no voice


    public static final int VAD_FRAME_LENGTH = 1600;   // the count of data vad   50ms
    public static final int VAD_FRAME_PERIOD = 50;   // 50ms
    public static final int VAD_CONSUME_LENGTH = 3200;  // the count of data vad and consume   100ms
    public static final int VAD_WINDOW_SIZE_NON_USE = 0;
    /**
     * 3840 bytes, 120 ms, is the audio handed to each detector call. 3200 of it is then dropped,
     * so 640 bytes, 20 ms, carry over into the next window.
     */
    private int CACHE_SIZE = 3840;

    private int vadFrameCount = 0;
    private int lastVadActive = 0;
    private int noVoiceFrameCount = 0;
    private int mVADBeginTimeout;
    private int mVADEndTimeout;
    private AudioCache audioCache;
    private boolean isContainActive = false;

    public boolean init(){
        // Assets are copied into vad_models under the app's external files directory, and that
        // path is what vad_init receives.
        File model = new File(TransVASDK.sContext.getExternalFilesDir(null), "vad_models");
        if (!model.exists()) {
            model.mkdirs();
        }

        AssetsUtil.copyFileFromAssets(TransVASDK.sContext.getApplicationContext(), model);
        VADExecutor.vadPointer = 0;
        int rc = VADExecutor.vad_init(VADExecutor.vadPointer, VAD_WINDOW_SIZE_NON_USE, model.getAbsolutePath());
        if (rc != 0) {
            Log.e(TAG, "failed to init vad");
            return false;
        }
        return true;
    }

    public void deInit(){
        VADExecutor.vad_free(VADExecutor.vadPointer);
    }


    /**
     * Must run before vadProcess. It reloads both timeouts from the current config and seeds a
     * fresh cache with 640 zero bytes. Two 1600-byte frames then bring the cache to 640 + 3200 =
     * 3840, the fill level that triggers the detector.
     */
    public int startSession(){

        TransVAConfig transVAConfig = TransVASDK.getVAConfig();
        mVADBeginTimeout = transVAConfig.mVADBeginTimeout;
        mVADEndTimeout = transVAConfig.mVADEndTimeout;

        lastVadActive = 0;
        byte[] byteCashSize = new byte[640];
        synchronized (this){
            audioCache = new AudioCache(CACHE_SIZE);
            audioCache.add(byteCashSize);
        }
        vadFrameCount = 0;
        noVoiceFrameCount = 0;
        isContainActive = false;
        return 0;
    }


    /**
     * Returns the action of the last frame handled, or VAD_ACTION_ERROR for a wrong rate, a wrong
     * length or no cache. Example: 6400 bytes give 200 ms and four frames. On a fresh session the
     * cache fills at frames two and four, so the detector runs twice while frames one and three
     * reuse lastVadActive.
     */
    public int vadProcess(int sampleRate, byte[] pcm, boolean raw){

        // Holds the duration in ms, e.g. 3200 bytes / 32 = 100, which must be a multiple of 50.
        int sampleCount = pcm.length / 32;   // 32 bytes per ms at 16 kHz, 16 bit

        if (16000 != sampleRate){
            Log.e(TAG, "sample rate is not 16000");
            return VAD_ACTION_ERROR;
        }
        if (sampleCount % VAD_FRAME_PERIOD != 0){
            Log.e(TAG, "vad length is not right, len:" + sampleCount);
            return VAD_ACTION_ERROR;
        }

        if (null == audioCache) {
            Log.e(TAG, "vad audio cache is null.");
            return VAD_ACTION_ERROR;
        }

        int frameLen = sampleCount / VAD_FRAME_PERIOD;
        int active = 0;

        int vadAction = VAD_ACTION_NO_VOICE;

        for (int col = 0; col < frameLen; col++){

            byte[] frameData = new byte[VAD_FRAME_LENGTH];  /* 50ms voice data */
            System.arraycopy(pcm, col * VAD_FRAME_LENGTH, frameData, 0, VAD_FRAME_LENGTH);
            vadFrameCount++;

            // add audio cache
            int addSize = 0;
            int cacheSize = 0;
            byte[] vadConsumeAudio = null;
            AudioCache cache;
            // The cache is re-read under the lock on each frame because startSession or
            // destroySession on another thread may have replaced it or set it to null.
            synchronized (this){
                cache = audioCache;
                if (null == cache) {
                    Log.e(TAG, "vad audio cache is null.");
                    return VAD_ACTION_ERROR;
                }
                addSize = cache.add(frameData);
                cacheSize = cache.getLength();
                if (cacheSize == CACHE_SIZE) {
                    vadConsumeAudio = cache.getAudioWithoutConsume(CACHE_SIZE);
                }
            }
            if (addSize != VAD_FRAME_LENGTH) {
                Log.d(TAG, "add part of audio into cache, size:" + addSize);
            }
            if (cacheSize == CACHE_SIZE) {
                if (vadConsumeAudio == null) {
                    return handleVadCut(lastVadActive);
                }
                if (DebugMode.DEBUG_VAD) {
                    DebugMode.PerfTimestampStart("vad process");
                }

                // Any non-zero result counts as voice in the section detectors below.
                active = VADExecutor.vad_process(VADExecutor.vadPointer, sampleRate, vadConsumeAudio);

                lastVadActive = active;
                if (DebugMode.DEBUG_VAD) {
                    DebugMode.PerfTimestampEnd("vad process");
                }

                // discard the consumed part of the cached audio (VAD_CONSUME_LENGTH)
                synchronized (this){
                    // Drops audio only from the cache that was read, not from one a new session
                    // installed meanwhile.
                    if (audioCache == cache) {
                        cache.getAudioBuffer(VAD_CONSUME_LENGTH);
                    }
                }
                vadAction = handleVadCut(active);

                if (DebugMode.DEBUG_VAD) {
                    StringBuilder builder = new StringBuilder("vad active:").append(active).append(", frameCount:");
                    builder.append(vadFrameCount).append(", action:").append(vadAction).append(", i:");
                    Log.d(TAG, builder.append(col).toString());
                }

                // when found no voice action for a long time , do not vad anymore, and get out.
                if (VAD_ACTION_END_NO_VOICE == vadAction || VAD_ACTION_BEGIN_NO_VOICE == vadAction) {
                    // Only checked after a detector run; frames that merely reuse lastVadActive
                    // keep looping.
                    break;
                }

            } else {
                vadAction = handleVadCut(lastVadActive);
            }
        }

        return vadAction;
    }

    /**
     * Keeps the cache object but empties it; it needs a cache from startSession, since
     * destroySession leaves none.
     */
    public int stopSession(){
        synchronized (this) {
            audioCache.clear();
        }
        return 0;
    }

    public int destroySession(){
        synchronized (this) {
            audioCache.clear();
            audioCache = null;
        }
        return 0;
    }

    /**
     * isContainActive picks the phase: before any voice the begin timeout applies, afterwards the
     * end timeout. It is called once per 50 ms frame, so each call adds at most one frame to the
     * silence count.
     */
    public int handleVadCut(int active){

        if (isContainActive) {
            return endSectionVADDetect(active);
        } else {
            return beginSectionVADDetect(active);
        }
    }

    public int beginSectionVADDetect(int vadActive){

        if (VADNeural.VAD_ACTION_NO_VOICE == vadActive){
            noVoiceFrameCount++;

            // Example: with a 3000 ms timeout, the 61st silent frame gives 61 x 50 = 3050 > 3000.
            if (noVoiceFrameCount * VAD_FRAME_PERIOD > mVADBeginTimeout){
                Log.d(TAG, new StringBuilder("begin section vad, time expires, timeout:")
                        .append(mVADBeginTimeout).append(" frame:").append(vadFrameCount).toString());
                return VAD_ACTION_BEGIN_NO_VOICE;
            } else {
                return VAD_ACTION_NO_VOICE;
            }

        } else {
            Log.d(TAG, new StringBuilder("vad, voice start, frame:").append(vadFrameCount).toString());
            // Switches to the end phase for the rest of the session and restarts the silence count
            // from zero.
            isContainActive = true;
            noVoiceFrameCount = 0;
            return VAD_ACTION_VOICE;
        }
    }



    public int endSectionVADDetect(int vadActive){

        // stay no voice forever, force to stop
        if (VAD_ACTION_NO_VOICE == vadActive) {

            noVoiceFrameCount++;
            if (noVoiceFrameCount * VAD_FRAME_PERIOD > mVADEndTimeout){
                // force to end
                Log.d(TAG, new StringBuilder("end section vad, time expires, timeout:")
                        .append(mVADEndTimeout).append(" frame:").append(vadFrameCount).toString());
                return VAD_ACTION_END_NO_VOICE;
            } else {
                return VAD_ACTION_VOICE;
            }

        } else {
            // Any voice restarts the trailing-silence count, so the end timeout measures one
            // unbroken stretch of silence, and shorter pauses still report voice.
            noVoiceFrameCount = 0;
            return VAD_ACTION_VOICE;
        }
    }
}
