/*
 * Feeds session audio to an offline recognition model and turns its output into ASR callback
 * results. sendData appends each buffer to an AudioCache. Whenever the cache yields a window,
 * sendData prepends a rolling 64000-byte history and queues the block on the shared ASRModelThread
 * with action 3 and this object as handler. The model answers through onAsrData and onAsrError,
 * and results go up to mDispatcher. The session methods and sendData do nothing when the config
 * turns useOfflineFeature off.
 */
package com.transsion.transvasdk.asr;

import android.util.Log;

import com.transsion.transvasdk.ASRModelResultHandler;
import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.AudioCache;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.textnormalizer.English2Digits;

public class ASRModelDispatcher extends DataDispatcher implements ASRModelResultHandler {

    public static final String TAG = "VASports-ASRModelDispatcher";

    private int FRAME_SUM = 320;
    private int SAMPLE_RATE = 16000;
    private int FRAME_TIME = 64;
    private int FRAME_BIT = 2;
    /**
     * At 32 bytes per ms these are 0.5 s, 2 s and 2.5 s of audio.
     */
    public static final int CURR_AUDIO_LEN = 16000; //当前数据大小(bytes)
    public static final int PAST_AUDIO_LEN = 64000; //过去数据大小(bytes)
    public static final int CURR_FUT_AUDIO_LEN = 80000; //当前和未来数据大小(bytes)

    private boolean useOfflineFeature;

    /**
     * 655360 bytes: 16 samples per ms × 64 ms × 2 bytes × 320 frames, matching the 320-call limit
     * in sendData.
     */
    private int cacheSize = SAMPLE_RATE / 1000 * FRAME_TIME * FRAME_BIT * FRAME_SUM;
    private AudioCache audioCache;
    private ASRModelThread mASRModelThread;
    private int frameCount;
    private byte[] audioHistory;
    private int recordTimeLimit;

    public ASRModelDispatcher(ASRDispatcher parent) {
        super(parent);
        int recordTimeLimit = TransVASDK.getVAConfig().getRecordTimeLimit();    //语音处理的最长时间，单位秒
        this.recordTimeLimit = recordTimeLimit * 32 * 999 - 64;
    }

    @Override
    public void initInternal() {
        mASRModelThread = ASRModelThread.getInstance();
        audioCache = new AudioCache(cacheSize);
    }

    @Override
    public void deInitInternal() {
        audioCache = null;
    }

    @Override
    public boolean sendData(byte[] buffer) {
        // useOfflineFeature is only read at session start, so sendData before any
        // startSessionInternal sees false and drops the data.
        if (!useOfflineFeature) {
            Log.d(TAG, "sendData byte[], config setting useOfflineFeature to false");
            return true;
        }
        if (DebugMode.DEBUG) Log.d(TAG, "asr recorder data arrives");

        // Counts calls, not bytes: the 320th and later buffers are dropped, so at most 319 reach
        // the cache per session.
        frameCount++;
        if (frameCount > FRAME_SUM) {
            Log.e(TAG, "exceed frame time limit.");
            return true;
        } else if (frameCount == FRAME_SUM) {
            Log.d(TAG, "almost exceed frame time limit");
            return true;
        }
        //将音频数据存放在audioCache中
        int writeCnt = audioCache.add(buffer);
        if (writeCnt != buffer.length) {
            Log.e(TAG, "only add part of buffer into ring buffer");
        }

        byte[] audio = audioCache.getAudioWithFuture(CURR_AUDIO_LEN, CURR_FUT_AUDIO_LEN);
        if (audio != null) {
            // newData is 144000 bytes: 64000 of history, copied in before the history is
            // overwritten, then the first 80000 of the window. The next history is
            // newData[16000..80000), which is the last 48000 old history bytes plus the first
            // 16000 window bytes.
            byte[] newData = new byte[PAST_AUDIO_LEN + CURR_FUT_AUDIO_LEN];
            System.arraycopy(audioHistory, 0, newData, 0, PAST_AUDIO_LEN);
            System.arraycopy(audio, 0, newData, PAST_AUDIO_LEN, CURR_FUT_AUDIO_LEN);
            //调用离线模型
            mASRModelThread.addAudioToExecuteQueue(newData, 3, this);
            // Keep the audio that follows the current chunk as history for the next run
            System.arraycopy(newData, CURR_AUDIO_LEN, audioHistory, 0, PAST_AUDIO_LEN);
        }

        return true;
    }

    @Override
    public boolean sendData(String result) {
        Log.e(TAG, "doest support sendData with String parameter.");
        return false;
    }

    @Override
    public int startSessionInternal() {
        useOfflineFeature = TransVASDK.getVAConfig().getUseOfflineFeature();
        if (!useOfflineFeature) {
            Log.d(TAG, "startSessionInternal, config setting useOfflineFeature to false");
            return 0;
        }

        // A fresh zero-filled history per session; sendData writes through it, so this must run
        // before data arrives.
        audioHistory = new byte[PAST_AUDIO_LEN];
        frameCount = 0;
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        if (!useOfflineFeature) {
            Log.d(TAG, "stopSessionInternal, config setting useOfflineFeature to false");
            return 0;
        }

        frameCount = 0;
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        if (!useOfflineFeature) {
            Log.d(TAG, "destroySessionInternal, config setting useOfflineFeature to false");
            return 0;
        }

        // Unlike stop, destroy also empties the cache and drops the history; stop leaves the
        // cached audio for the next session.
        frameCount = 0;
        audioCache.clear();
        audioHistory = null;
        return 0;    }

    @Override
    public void onAsrData(String result, int action) {
        if (result == null || "".equals(result))
            return;

        ASRCallBackResult cbResult = null;
        // Action 1 is reported as changeable text and action 3 as confirmed text after number
        // words are turned into digits; other actions are ignored.
        if (action == 1) {
            cbResult = new ASRCallBackResult(ASRCallBackResult.CB_ASR_RESULT_VOICE_CHANGED, result);
        } else if (action == 3) {
            result = new English2Digits().convert(result);    //最终结果中的数字词规整为数字
            cbResult = new ASRCallBackResult(ASRCallBackResult.CB_ASR_RESULT_VOICE_CONFIRMED, result);
        } else {
            return;
        }

        addCallbackResult(cbResult);
    }

    @Override
    public void onAsrError(int error) {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "asr model err code:" + error);
        }

        // Only error 0 is surfaced, as a type-2 result with code 109; other codes are at most
        // logged.
        if (error == 0) {
            ASRCallBackResult cbResult = new ASRCallBackResult(2, 109);
            addCallbackResult(cbResult);
        }
    }

    @Override
    public void addCallbackResult(CallBackResult cbResult) {
        mDispatcher.addCallbackResult(cbResult);
    }
}
