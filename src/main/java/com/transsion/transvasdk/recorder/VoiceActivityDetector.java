/*
 * Splits a 16 kHz, 16-bit audio stream into speech and silence, using a voice/no-voice decision
 * for each 32 ms frame from the native VADExecutor, and keeps the per-session state in a shared
 * singleton. pointCheck appends each frame's 0/1 result to the mBegin and mEnd histories. It
 * raises mBeginFlag when enough recent frames are voice, and mEndFlag when a long trailing window
 * is mostly silence. vadPointCheck wraps that result and applies the begin timeout loaded by
 * startSession, which must run before frames arrive so the timeouts are set and the histories
 * cleared. init and deInit create and free the native detector through the static
 * VADExecutor.vadPointer; handleVadCut is a separate, counter-based begin/end path.
 */
package com.transsion.transvasdk.recorder;

import android.util.Log;

import com.transsion.transvasdk.TransVAConfig;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.Vector;

public class VoiceActivityDetector {

    public static final String TAG = "VASports-VADDetector";

    /**
     * Lazy holder: INSTANCE is built when getInstance first touches HOLDER. The constructor is
     * public, so other instances can still be created, and each one resets the shared native
     * pointer.
     */
    public static class HOLDER {
        private static final VoiceActivityDetector INSTANCE = new VoiceActivityDetector();

        private HOLDER() {}
    }

    // vad solutions
    public static final int VAD_SOLUTION_WEBRTC = 0;
    public static final int VAD_SOLUTION_LTSD = 1;
    public static final int VAD_SOLUTION_NEURAL = 2;

    public static final int VAD_SOLUTION = VAD_SOLUTION_NEURAL;

    public static final int VAD_MODE_0 = 0;
    public static final int VAD_MODE_1 = 1;
    public static final int VAD_MODE_2 = 2;
    public static final int VAD_MODE_3 = 3;

    public static final int VAD_ACTION_ERROR = -1;
    public static final int VAD_ACTION_NO_VOICE = 0;
    public static final int VAD_ACTION_VOICE = 1;
    public static final int VAD_ACTION_BEGIN_NO_VOICE = 2;
    public static final int VAD_ACTION_END_NO_VOICE = 3;

    public static final int DEFAULT_TIMER_INTERVAL_VAD_WEBRTC = 60;
    public static final int DEFAULT_TIMER_INTERVAL_VAD_LTSD = 64;
    public static final int DEFAULT_TIMER_INTERVAL_VAD_NEURAL = 50;
    public static final int VAD_LTSD_WINDOW_SIZE = 512;
    public static final double VAD_END_SECTION_VOICE_RATIO = 0.1;
    /**
     * Frames accepted by pointCheck are 32 ms long; vadPointCheck multiplies frame counts by this
     * value to compare them with the millisecond begin timeout.
     */
    public static final int VOICE_PC_MS_PER_FRAME = 16 * 2;
    /**
     * Speech begins when more than 7 of the last 10 frames (that is, at least 8) are voice.
     */
    public static final int VOICE_BEGIN_THRES = 7;
    /**
     * The end check looks at the last 30 frames and needs more than 21 of them (at least 22) to be
     * silent.
     */
    public static final int VOICE_END_LENGTH_THRES = 30;
    public static final int VOICE_END_THRES = 21;
    /**
     * findCutOff needs at least this many silent frames among the last 20 before it searches for a
     * cut point.
     */
    public static final int CUTT_OFF_THRES = 2;

    /**
     * Only the handleVadCut path uses multi times timeSlice, which counts each frame as 16 ms
     * there.
     */
    private int multi = 1;
    private int timeSlice = 16;
    private int previousActive = VAD_ACTION_NO_VOICE;
    private int frameCount = 0;
    // how many times of no voice detected, use to judge time is end
    private int noVoiceFrameCount = 0;
    // for detect voice activity change in small time, use to judge vad state change
    private int changeAccumuCount = 0;
    // how many times of voice detected, use to judge time is end
    private int voiceFrameCount = 0;
    // if any part of voice activity detected in continue procedure
    private boolean isContainActive = false;
    // begin section vad timeout, in ms
    private int mVADBeginTimeout;
    // end section vad timeout, in ms
    private int mVADEndTimeout;

    // only support vad 32ms frames
    private Vector<Integer> mBegin;
    /**
     * Full 0/1 history of the session's frames, appended on every accepted frame and cleared only
     * by the session methods; mBegin is appended only while speech has not begun.
     */
    private Vector<Integer> mEnd;
    private int mFrameNum;
    private int mBeginFlag;
    private int mEndFlag;
    private int mBeginFrame;
    private int mEndFrame;

    public static final int VAD_FRAME_LOOK_BACK_COUNT = 9;

    /**
     * Resets the static native pointer to 0 before init passes it to vad_init.
     */
    public VoiceActivityDetector() {
        VADExecutor.vadPointer = 0;
        mBegin = new Vector();
        mEnd = new Vector();
        mFrameNum = 0;
        mBeginFlag = 0;
        mEndFlag = 0;
        mBeginFrame = 0;
        mEndFrame = 0;
    }

    public static VoiceActivityDetector getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * Returns an index from 0 to 19 within the last 20 frames of mEnd, marking the middle of the
     * longest silent run, or -1. It returns -1 when speech has not begun, when fewer than 20
     * frames exist, when fewer than 2 of them are silent, or when the longest run is shorter than
     * 4.
     */
    public int findCutOff() {
        Vector<Integer> endSquence = new Vector<>();
        Vector<Integer> mask = new Vector<>();
        if (mBeginFlag == 0) {
            Log.d(TAG, "voice not begin ");
            return -1;
        }
        if (mEnd.size() < 20) {
            Log.d(TAG, "voice size is too small ");
            return -1;
        }

        int count = 0;
        int index = mEnd.size() - 20;
        int l = 0;
        int r = 0;
        while (index <= mEnd.size() - 1) {
            if (mEnd.get(index) == 0) {
                count++;
            }
            endSquence.add(mEnd.get(index++));
        }

        if (count  < CUTT_OFF_THRES) {
            return -1;
        }

        int maxLen = 0;
        // Smooths the window in place by copying the previous value over any frame that differs
        // from both neighbours, so a lone 1 inside silence becomes 0. Because the change is in
        // place, an altered value feeds the next comparison.
        for (int i = 1; i < endSquence.size() - 1; i++) {
            if (endSquence.get(i) != endSquence.get(i - 1)
                    && endSquence.get(i) != endSquence.get(i + 1)) {
                endSquence.set(i, endSquence.get(i - 1));
            }
        }

        // Prefix sums: mask[k] holds the sum of the first k entries, so the range i..j is all
        // silence exactly when mask[j+1] - mask[i] is 0.
        int add = 0;
        mask.add(0);
        for (int i = 0; i < endSquence.size(); i++) {
            add += endSquence.get(i);
            mask.add(add);
        }

        for (int i = 0; i < endSquence.size(); i++) {
            for (int j = endSquence.size() - 1; j >= i; j--) {
                if (mask.get(j + 1) - mask.get(i) != 0) {
                    continue;
                }
                // The comparison is strict, so among runs of equal length the earliest one found
                // is kept. For example, silence at positions 8 to 13 gives maxLen 6 and returns
                // (8+13)/2 = 10.
                if (maxLen < (j + 1 - i)) {
                    l = i;
                    r = j;
                    maxLen = j + 1 - i;
                }
            }
        }

        if (maxLen < 4) {
            return -1;
        }

        return (l + r) / 2;
    }

    /**
     * A failed init is only logged; the mode is set to 0 regardless.
     */
    public void init() {
        int ret = vadInit();
        if (ret != 0) {
            Log.e(TAG, "failed to init vad");
        }
        vadSetMode(VAD_MODE_0);
    }

    public void deInit() {
        vadFree();
    }

    /**
     * Returns 1 while speech is active. It returns 2 on the frame where the end is detected and on
     * every later frame until speech begins again. It returns 0 only if isContainActive was set by
     * another method, and -1 otherwise or for rejected input.
     */
    public int pointCheck(int sampleRate, byte[] input) {
        // bytes per ms of 16 kHz 16-bit audio
        int nLenPerFrame = 16000 / 1000 * 2;
        int nAudioLen = input.length;
        // 32 bytes per ms, so a 32 ms frame is 1024 bytes. Integer division also lets 1025 to 1055
        // bytes through.
        int nlen = nAudioLen / nLenPerFrame;
        if (sampleRate != 16000) {
            Log.d(TAG, "the samperate is not 16000");
            return -1;
        }

        if (nlen != 32) {
            Log.d(TAG, "vad length is not right, should be 32ms, len: " + nlen);
            return -1;
        }
        mFrameNum++;
        int result = 0;
        result = VADExecutor.vad_process(VADExecutor.vadPointer, sampleRate, input);

        if (DebugMode.DEBUG_VAD) {
            Log.d(TAG, "vad of audio slice result: " + result);
        }
        if (mBeginFlag == 0) {
            mBegin.add(result == 1 ? 1 : 0);
            // After 10 frames, counts the voice frames among the newest 10 of mBegin on every
            // call.
            if (mBegin.size() >= 10) {
                int i = mBegin.size() - 1;
                int j = 0;
                while (i >= mBegin.size() - 10) {
                    if (mBegin.get(i) == 1) {
                        j++;
                    }
                    i--;
                }
                if (j > VOICE_BEGIN_THRES) {
                    mBeginFlag = 1;
                }
            }
        }
        mEnd.add(result == 1 ? 1 : 0);
        // The end is only evaluated while speech is active and at least 30 frames exist; mEndFlag
        // is cleared each time the window is evaluated.
        if (mEnd.size() >= VOICE_END_LENGTH_THRES && mBeginFlag == 1)  {
            int i = mEnd.size() - 1;
            int j = 0;
            mEndFlag = 0;
            while (i >= mEnd.size() - VOICE_END_LENGTH_THRES) {
                if (mEnd.get(i) == 0) {
                    j++;
                }
                i--;
            }
            // Even with mostly silence, the end is refused if any 10-frame window ending at one of
            // the newest 9 frames holds more than 6 voice frames. With 30 frames, these windows
            // run from 20..29 down to 12..21.
            if (j > VOICE_END_THRES)  {
                i = mEnd.size() - 1;
                boolean flag = false;
                while(i > mEnd.size() - 10) {
                    j=0;
                    for (int k = 0; k < 10; k++) {
                        if (mEnd.get(i-k) == 1) {
                            j++;
                        }
                    }
                    if (j > 6) {
                        flag = true;
                        break;
                    }
                    i--;
                }

                if (!flag) {
                    mBeginFlag = 0;
                    mEndFlag = 1;
                    isContainActive = false;
                }

            }
        }

        if (mBeginFlag == 1) {
            // Set on every frame while speech is active, so it tracks the current frame minus 10
            // rather than staying at the onset.
            mBeginFrame = mFrameNum - 10;
            isContainActive = true;
            return 1;
        }
        if (mEndFlag == 1) {
            mEndFrame = mFrameNum;
            return 2;
        }
        if (isContainActive) {
            return 0;
        }
        return -1;
    }

    public int getBeginFrame() {
        return mBeginFrame;
    }

    public int getEndFrame() {
        return mEndFrame;
    }

    /**
     * Until this runs the timeouts are 0, so vadPointCheck would report a begin timeout on the
     * first silent frame.
     */
    public int startSession() {
        TransVAConfig config = TransVASDK.getVAConfig();
        mVADBeginTimeout = config.mVADBeginTimeout;
        mVADEndTimeout = config.mVADEndTimeout;
        previousActive = VAD_ACTION_NO_VOICE;
        frameCount = 0;
        changeAccumuCount = 0;
        noVoiceFrameCount = 0;
        voiceFrameCount = 0;
        isContainActive = false;

        mBegin.clear();
        mEnd.clear();
        mFrameNum = 0;
        mBeginFlag = 0;
        mEndFlag = 0;
        mBeginFrame = 0;
        mEndFrame = 0;

        return 0;
    }

    /**
     * Clears the same state as startSession but keeps the loaded timeouts and leaves the native
     * detector allocated; deInit frees it.
     */
    public int stopSession() {
        previousActive = VAD_ACTION_NO_VOICE;
        frameCount = 0;
        changeAccumuCount = 0;
        noVoiceFrameCount = 0;
        voiceFrameCount = 0;
        isContainActive = false;

        mBegin.clear();
        mEnd.clear();
        mFrameNum = 0;
        mBeginFlag = 0;
        mEndFlag = 0;
        mBeginFrame = 0;
        mEndFrame = 0;
        return 0;
    }

    public int destroySession() {
        previousActive = VAD_ACTION_NO_VOICE;
        frameCount = 0;
        changeAccumuCount = 0;
        noVoiceFrameCount = 0;
        voiceFrameCount = 0;
        isContainActive = false;

        mBegin.clear();
        mEnd.clear();
        mFrameNum = 0;
        mBeginFlag = 0;
        mEndFlag = 0;
        mBeginFrame = 0;
        mEndFrame = 0;
        return 0;
    }

    public float vadDetect(int rate, int ptime, byte[] input) {
        float score = 0;
        int count = 0;
        int nLenPerFrame = ptime * rate / 1000 * 2;
        int nAudioLen = input.length;
        int nLoop = nAudioLen / nLenPerFrame;
        score = (float)count / (float)nLoop;

        return score;
    }

    public int vadInit() {
        return VADExecutor.vad_init(VADExecutor.vadPointer, VAD_LTSD_WINDOW_SIZE, null);
    }

    public int vadSetMode(int mode) {
        return VADExecutor.vad_setMode(VADExecutor.vadPointer, mode);
    }

    public int vadProcess(int rate, int ptime, byte[] input) {
        int nLenPerFrame = ptime * rate / 1000 * 2;
        int nAudioLen = input.length;

        if (nAudioLen % nLenPerFrame != 0) {  // means the audio buffer's length is strange
            Log.e(TAG, "audio buffer length is strange, audio len: " + nAudioLen
                    + " frame size: " + nLenPerFrame);
            return -1;
        }

        int nLoop = nAudioLen / nLenPerFrame;

        return 0;
    }

    public int vadFree() {
        return VADExecutor.vad_free(VADExecutor.vadPointer);
    }

    /**
     * frameCount advances even when pointCheck rejects the input, and its -1 is handled like a
     * silent frame.
     */
    public int vadPointCheck(int sampleRate, byte[] input, boolean hasAsrResult) {
        int action = VAD_ACTION_NO_VOICE;
        frameCount++;
        action = pointCheck(sampleRate, input);
        if (DebugMode.DEBUG_VAD) {
            Log.d(TAG, "vadPointCheck action:" + action + ", hasAsrResult:" + hasAsrResult
                    + ", isContainActive:" + isContainActive + ", noVoiceFrameCount:"
                    + noVoiceFrameCount + ", voiceFrameCount:" + voiceFrameCount + ", frameCount:" + frameCount);
        }
        if (action < VAD_ACTION_VOICE) {  // begin section vad check
            if (isContainActive) {
                return VAD_ACTION_VOICE;
            } else {
                ++noVoiceFrameCount;
                // Silent frames are counted at 32 ms each; with a 5000 ms begin timeout, the 157th
                // silent frame (5024 ms) returns BEGIN_NO_VOICE.
                if ((noVoiceFrameCount * VOICE_PC_MS_PER_FRAME) > mVADBeginTimeout) {
                    Log.d(TAG, "vad begin time expires, "
                            + (noVoiceFrameCount * VOICE_PC_MS_PER_FRAME) + "ms");
                    previousActive = VAD_ACTION_BEGIN_NO_VOICE;
                    return VAD_ACTION_BEGIN_NO_VOICE;
                } else {
                    return VAD_ACTION_NO_VOICE;
                }
            }
        } else if (action == VAD_ACTION_VOICE) {
            isContainActive = true;
            return VAD_ACTION_VOICE;
        } else if (action == VAD_ACTION_BEGIN_NO_VOICE) {  // end section vad check
            if (hasAsrResult) {
                Log.d(TAG, "vad end time expires");
                return VAD_ACTION_END_NO_VOICE;
            } else {
                Log.d(TAG, "vad end time expires, but no result, reset end flags");
                // Without an ASR result, the whole session length in frames replaces the silence
                // count, so the end becomes a begin timeout only if the session has already
                // outlasted mVADBeginTimeout.
                noVoiceFrameCount = frameCount;
                if ((noVoiceFrameCount * VOICE_PC_MS_PER_FRAME) > mVADBeginTimeout) {
                    Log.d(TAG, "wrong end, vad begin time expires, "
                            + (noVoiceFrameCount * VOICE_PC_MS_PER_FRAME) + "ms");
                    previousActive = VAD_ACTION_BEGIN_NO_VOICE;
                    return VAD_ACTION_BEGIN_NO_VOICE;
                } else {
                    return VAD_ACTION_VOICE;
                }
            }
        }
        return VAD_ACTION_NO_VOICE;
    }

    public int handleVadCut(int actionCurrent) {
        int action = actionCurrent;

        if (DebugMode.DEBUG_VAD) {
            Log.d(TAG, "handleVadState, prev: " + previousActive + ", cur:" + actionCurrent + ", voiceFrameCount: "
            + voiceFrameCount + ", changeAccumuCount: " + changeAccumuCount + ", noVoiceFrameCount: " + noVoiceFrameCount);
        }

        // voiceFrameCount is incremented before endSectionVADDetect, so that method never divides
        // by zero when called from here.
        if (isContainActive == true) {
            voiceFrameCount++;
            action = endSectionVADDetect(actionCurrent);
        } else {
            action = beginSectionVADDetect(actionCurrent);
        }
        return action;
    }

    /**
     * Every call counts a silent frame, even a voice frame. Four consecutive non-silent actions
     * switch to active; one silent action restarts that streak. At 16 ms per frame, a 5000 ms
     * timeout expires on the 313th call (5008 ms).
     */
    public int beginSectionVADDetect(int actionCurrent) {
        ++noVoiceFrameCount;
        if (actionCurrent == VAD_ACTION_NO_VOICE) {
            changeAccumuCount = 0;
            if ((noVoiceFrameCount * multi * timeSlice) > mVADBeginTimeout) {
                Log.d(TAG, "begin section vad, time expires");
                return VAD_ACTION_BEGIN_NO_VOICE;
            }
        } else {
            if (++changeAccumuCount >= VALID_CHANGE_FRAME_COUNT) {
                noVoiceFrameCount = 0;
                previousActive = actionCurrent;
                isContainActive = true;
                changeAccumuCount = 0;
                return VAD_ACTION_VOICE;
            }
        }
        return VAD_ACTION_NO_VOICE;
    }

    public static final int VALID_CHANGE_FRAME_COUNT = 4;

    /**
     * right is a quarter of the end timeout and left is the active window's length at 16 ms per
     * frame. ratio is the share of that window not counted as silent. With a 2000 ms end timeout,
     * right is 500, and after 32 frames left is 512; with 10 silent frames, ratio 22/32 is about
     * 0.69, so the counters restart.
     */
    public int endSectionVADDetect(int actionCurrent) {
        long right = (long)(mVADEndTimeout / 4);
        long left = (long)(voiceFrameCount * multi * timeSlice);
        float ratio = ((float)(voiceFrameCount - noVoiceFrameCount))
                / (float)voiceFrameCount;

        if (left > right && ratio > 0.4) {
            if (DebugMode.DEBUG_VAD) {
                Log.d(TAG, "voice ratio is great than 0.4, reset.");
            }
            voiceFrameCount = 0;
            noVoiceFrameCount = 0;
       } else if (left > mVADEndTimeout) {
            if (ratio > VAD_END_SECTION_VOICE_RATIO) {
                Log.d(TAG, "time expires, voice activity ratio:" + ratio);
                voiceFrameCount = 0;
                noVoiceFrameCount = 0;
            } else {
                Log.d(TAG, "end section vad, time expires");
                return VAD_ACTION_END_NO_VOICE;
            }
        }

        // The current frame's silence is counted only after the decision, so it affects the next
        // call.
        if (actionCurrent == 0) {
            ++noVoiceFrameCount;
        }
        return VAD_ACTION_VOICE;
    }
}
