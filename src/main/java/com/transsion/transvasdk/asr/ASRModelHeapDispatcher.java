/*
 * Buffers 16 kHz, 2-byte-per-sample recorder audio and hands growing snapshots of it to the shared
 * ASRModelThread, then turns the thread's text back into callback results for the parent
 * Dispatcher. While frames arrive as START, sendData keeps a short pre-roll in the AudioCache. On
 * the first CHANGE or END frame it sends that pre-roll, then on every tenth frame and on END it
 * resends all audio cached since the pre-roll began. ASRModelThread calls onAsrData and onAsrError
 * back on its own thread, with this object as the handler. initInternal must run before any
 * session call or sendData, because they use the cache and thread it sets up.
 */
package com.transsion.transvasdk.asr;

import android.util.Log;

import com.transsion.transvasdk.ASRModelResultHandler;
import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.utils.AudioCache;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.textnormalizer.English2Digits;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ASRModelHeapDispatcher extends DataDispatcher implements ASRModelResultHandler {
    public static final String TAG = "VASports-ASRModelHeapDispatcher";
    private AudioCache audioCache;
    /**
     * Frames counted since the first CHANGE or END frame of an utterance, starting at 10 to stand
     * for the pre-roll; count * FRAME_TIME gives the milliseconds of audio to read back.
     */
    private int frameAccumulateCount;
    private ASRModelThread mASRModelThread;
    /**
     * Upper bound on frameAccumulateCount; once the count exceeds it, sendData refuses frames
     * until a session call resets the count.
     */
    private final int FRAME_SUM = 100;
    /**
     * Duration assumed for each recorder frame; the byte lengths below come from frame counts
     * times this value, not from data.length.
     */
    private int FRAME_TIME = 64;
    private int BITS_PER_SAMPLE = 2;
    private int SAMPLE_RATE = 16000;
    private int cacheSize;
    private int MODEL_INFER_FRAME_LEN;

    public ASRModelHeapDispatcher(Dispatcher dispatcher) {
        super(dispatcher);
        // 16 * 6400 * 2 = 204800 bytes, room for 100 frames (6.4 s) of audio.
        cacheSize = ((SAMPLE_RATE / 1000) * (100 * FRAME_TIME) * BITS_PER_SAMPLE);
        // 16 * 640 * 2 = 20480 bytes, ten frames (640 ms); this is both the pre-roll size kept
        // during START frames and the first chunk sent to the model.
        MODEL_INFER_FRAME_LEN = ((SAMPLE_RATE / 1000) * (10 * FRAME_TIME) * BITS_PER_SAMPLE);
    }

    @Override
    public void addCallbackResult(CallBackResult callBackResult) {
        mDispatcher.addCallbackResult(callBackResult);
    }

    @Override
    public void deInitInternal() {
        audioCache = null;
    }

    @Override
    public int destroySessionInternal() {
        // Clearing the cache here means the next utterance builds its pre-roll from empty.
        frameAccumulateCount = 0;
        audioCache.clear();
        return 0;
    }

    @Override
    public void initInternal() {
        frameAccumulateCount = 0;
        // Every dispatcher shares the single model thread returned by the singleton.
        mASRModelThread = ASRModelThread.getInstance();
        audioCache = new AudioCache(cacheSize);
    }

    /**
     * Runs on the model thread. START and CHANGE text becomes a partial result with code 100. END
     * text has spoken English numbers turned into digits by English2Digits and is reported with
     * code 101. CUTOFF and unknown types are dropped.
     */
    @Override
    public void onAsrData(String result, int audioFrameType) {
        ASRCallBackResult asrCallBackResult = null;
        if (audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_START) {
            asrCallBackResult = new ASRCallBackResult(100, result);
        } else if (audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_CHANGE) {
            asrCallBackResult = new ASRCallBackResult(100, result);
        } else if (audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_CUTOFF) {
            return;
        } else if (audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_END) {
            result = new English2Digits().convert(result);
            asrCallBackResult = new ASRCallBackResult(101, result);
        } else {
            return;
        }
        mDispatcher.addCallbackResult(asrCallBackResult);
    }

    /**
     * Only ASR_MODEL_NOT_READY, sent when a dequeued frame finds the engine not loaded, becomes a
     * callback result (2, 109); other codes, such as the 109 or 30 raised while queueing, are only
     * logged, and only when DEBUG_VOICE_BOT is set.
     */
    @Override
    public void onAsrError(int errorCode) {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "asr model err code:" + errorCode);
        }
        if (ASRModelThread.ASR_MODEL_NOT_READY == errorCode) {
            ASRCallBackResult asrCallBackResult = new ASRCallBackResult(2, 109);
            mDispatcher.addCallbackResult(asrCallBackResult);
        }
    }

    @Override
    public int startSessionInternal() {
        frameAccumulateCount = 0;
        audioCache.clear();
        return 0;
    }

    /**
     * Unlike start and destroy, this leaves the cached audio in place; only the frame count
     * restarts at zero.
     */
    @Override
    public int stopSessionInternal() {
        frameAccumulateCount = 0;
        return 0;
    }

    @Override
    public boolean sendData(String text) {
        Log.e(TAG, "doest support sendData with String parameter.");
        return false;
    }

    /**
     * Returns true without using data; only the frame-typed overload below queues audio.
     */
    @Override
    public boolean sendData(byte[] data) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "asr send to Model Execute Thread");
        }
        return true;
    }

    /**
     * Shared by both dumpAudio overloads to number their files.
     */
    private int dumpCount = 0;

    /**
     * Debug helper that writes raw PCM to a numbered file, replacing any file of the same name; IO
     * errors are printed, and the counter advances either way.
     */
    public void dumpAudio(byte[] audio) {
        BufferedOutputStream bos = null;
        try {
            String fPath = "/sdcard/vasdk/pcm/asr_model_input_"+dumpCount+".pcm";
            File pcmFile = new File(fPath);
            if (pcmFile.exists()) {
                pcmFile.delete();
            }
            pcmFile.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(pcmFile));
            bos.write(audio, 0, audio.length);
            Log.d(TAG, "dumpAudio: " + fPath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        dumpCount = dumpCount + 1;
    }

    /**
     * Writes each sample as 4 big-endian bytes through DataOutputStream and logs samples 21 to 29.
     * Once the shared counter passes 30, it only advances the counter, so byte dumps also count
     * toward this limit.
     */
    public void dumpAudio(float[] audioFloat) {
        DataOutputStream dos = null;
        if (dumpCount > 30) {
            dumpCount += 1;
            return;
        }
        try {
            File pcmFile = new File("/sdcard/vasdk/pcm/asr_model_input_f" + Integer.toString(dumpCount) + ".bin");
            if (pcmFile.exists()) {
                pcmFile.delete();
            }
            pcmFile.createNewFile();
            dos = new DataOutputStream(new FileOutputStream(pcmFile));
            for (int i = 0; i < audioFloat.length; i++) {
                if ((i>20) && (i<30)) {
                    Log.e(TAG, "dumpFlot :" + audioFloat[i]);
                }
                dos.writeFloat(audioFloat[i]);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        dumpCount += 1;
    }

    public boolean sendData(byte[] data, int audioFrameType) {
        byte[] cachedAudio;
        if (DebugMode.DEBUG) {
            Log.d(TAG, "asr recorder data arrives, data size:" + data.length + ", status:" + audioFrameType);
        }

        // The check comes before counting, so the count can reach 101 before frames are refused.
        if (frameAccumulateCount > FRAME_SUM) {
            Log.e(TAG, "exceed frame time limit.");
            return false;
        }

        if (audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_CHANGE ||
                audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_END) {
            // On the first CHANGE or END frame of an utterance, the START pre-roll (640 ms) is
            // sent as a CHANGE chunk and counted as ten frames, so later lengths include it. If
            // the read returns null, nothing is sent, but the count still jumps by 10.
            if (frameAccumulateCount == 0) {
                cachedAudio = audioCache.getAudioWithoutConsume(MODEL_INFER_FRAME_LEN);
                if (cachedAudio != null) {
                    Log.d(TAG, "send " + cachedAudio.length + "ms audio to model execute thread.");
                    mASRModelThread.addAudioToExecuteQueue(cachedAudio, ASRModelThread.AUDIO_FRAME_TYPE_CHANGE, this);
                }
                frameAccumulateCount += 10;
            }
            int length = audioCache.add(data);
            if (length != data.length) {
                Log.e(TAG, "only add part of buffer into ring buffer");
            }
            frameAccumulateCount += 1;
            // On every tenth frame and on END, the whole utterance so far is re-read without
            // consuming it. For example, the first CHANGE frame makes the count 11; at count 20,
            // cacheTime is 1280 ms, and 16 * 1280 * 2 = 40960 bytes are sent.
            if (frameAccumulateCount % 10 == 0 || audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_END) {
                int cacheTime = frameAccumulateCount * FRAME_TIME;
                int needGetDateLen = (SAMPLE_RATE / 1000) * cacheTime * BITS_PER_SAMPLE;
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "frameAccumulateCount: " + frameAccumulateCount + ", needGetDateLen: " + needGetDateLen);
                }
                cachedAudio = audioCache.getAudioWithoutConsume(needGetDateLen);
                if (cachedAudio != null) {
                    int sendFrameType = ASRModelThread.AUDIO_FRAME_TYPE_CHANGE;
                    // Only the final send keeps the END type, so the model thread applies its
                    // hotword language model to the complete utterance.
                    if (audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_END) {
                        sendFrameType = ASRModelThread.AUDIO_FRAME_TYPE_END;
                    }
                    if (DebugMode.DEBUG) {
                        Log.e(TAG, "cacheAudio len: " + cachedAudio.length + ", type: " + sendFrameType);
                    }
                    if (DebugMode.DEBUG && sendFrameType == ASRModelThread.AUDIO_FRAME_TYPE_END) {
                        dumpAudio(cachedAudio);
                    }
                    mASRModelThread.addAudioToExecuteQueue(cachedAudio, sendFrameType, this);
                }
            }
        } else if (audioFrameType == ASRModelThread.AUDIO_FRAME_TYPE_START) {
            // START frames build the pre-roll. Once 640 ms are held, getAudioBuffer is called for
            // one frame's length before the new frame is added; unlike the getAudioWithoutConsume
            // reads above, this keeps the pre-roll from growing with every frame.
            if (audioCache.getLength() >= MODEL_INFER_FRAME_LEN) {
                audioCache.getAudioBuffer(data.length);
            }
            int length = audioCache.add(data);
            if (length != data.length) {
                Log.e(TAG, "only add " + length + " bytes into ring buffer");
            }
        }

        // Returns true even when the frame was only partly cached, and for CUTOFF, VOICEPHONE or
        // unknown types, which are ignored here.
        return true;
    }

}
