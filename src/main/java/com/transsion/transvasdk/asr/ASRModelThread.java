/*
 * Runs ASR inference on one background thread that the whole process shares through getInstance.
 * Producers call addAudioToExecuteQueue, which refuses frames for language 2 or when the engine is
 * not loaded; otherwise it queues an AudioFrame and wakes the thread if it is waiting. run takes
 * one frame at a time, picks the voice-phone, hotword-LM or common engine call by frame type,
 * applies the space replacer and returns the text to that frame's own handler. init starts the
 * thread, and loadAsrModel must succeed before frames are accepted. deInit stops the thread and
 * clears the singleton, so the next getInstance builds a new thread that can be started.
 */
package com.transsion.transvasdk.asr;

import android.util.Log;

import com.transsion.transvasdk.ASRModelResultHandler;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.HotWordsReplacer;
import com.transsion.transvasdk.utils.ResourceConfig;
import com.transsion.transvasdk.utils.Utils;
import com.transsion.transvasdk.voicebot.replacer.AsrReplacerManager;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ASRModelThread extends Thread {
    public static final String TAG = "VASports-ASRModelThread";

    /**
     * 线程创建状态
     */
    private static final int THREAD_STATE_CREATE = 0;
    /**
     * 线程启动状态
     */
    private static final int THREAD_STATE_START = 1;
    /**
     * 线程挂起状态
     */
    private static final int THREAD_STATE_WAIT  = 2;
    /**
     * 线程正常运行状态
     */
    private static final int THREAD_STATE_RUN   = 3;
    /**
     * 线程退出状态
     */
    private static final int THREAD_STATE_EXIT  = 4;

    /**
     * 线程状态
     */
    private int mThreadState = THREAD_STATE_CREATE;

    /**
     * ASRModelHeapDispatcher queues only CHANGE and END; run gives VOICEPHONE and END their own
     * engine calls and treats every other type as common.
     */
    public static final int AUDIO_FRAME_TYPE_START = 0;
    public static final int AUDIO_FRAME_TYPE_CHANGE = 1;
    public static final int AUDIO_FRAME_TYPE_CUTOFF = 2;
    public static final int AUDIO_FRAME_TYPE_END = 3;
    public static final int AUDIO_FRAME_TYPE_VOICEPHONE = 4;

    /**
     * Set by run to whether the queue had work at its last check; deInit clears it.
     */
    private boolean mThreadKeepRun = false;

    /**
     * Cleared by deInit to end run; init sets it again.
     */
    private boolean threadLoop = true;
    /**
     * Set by loadAsrModel and cleared by unLoadAsrModel; while false, frames are refused when
     * queued and reported as errors when dequeued.
     */
    private boolean asrReady;
    /**
     * Error code passed to handlers when a dequeued frame finds the engine not loaded.
     */
    public static final int ASR_MODEL_NOT_READY = 0;
    private String modelPath;
    private String hotwordLMPath;
    private int language;

    /**
     * Singleton
     */

    private volatile static ASRModelThread INSTANCE;

    /**
     * @return the INSTANCE
     */
    public static ASRModelThread getInstance() {
        // Double-checked locking on the class monitor; the volatile field makes the constructed
        // instance visible to callers that skip the lock.
        if (INSTANCE == null) {
            synchronized (ASRModelThread.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ASRModelThread();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * One queued unit of work: the audio bytes, their frame type and the handler that receives the
     * result, so several handlers can share the thread.
     */
    public class AudioFrame {
        public byte[] audio;
        public ASRModelResultHandler mAsrModelResultHandler;
        public int type;

        public AudioFrame(byte[] audio, int type, ASRModelResultHandler mAsrModelResultHandler) {
            this.audio = audio;
            this.mAsrModelResultHandler = mAsrModelResultHandler;
            this.type = type;
        }
    }

    private ConcurrentLinkedQueue<AudioFrame> audioBufferQueue = new ConcurrentLinkedQueue<>();

    public void addAudioToExecuteQueue(byte[] audio, int type,
                                       ASRModelResultHandler mAsrModelResultHandler) {
        // Language 2 is refused here: the queue is emptied, the state is forced to EXIT and error
        // 30 goes to the caller's handler, without queueing the audio.
        if (language == 2) {
            audioBufferQueue.clear();
            mThreadState = THREAD_STATE_EXIT;
            Log.d(TAG, "hausa, ASRModelThread exit.");
            onAsrError(30, mAsrModelResultHandler);
        } else {
            audioToQueueIgnoreLang(audio, type, mAsrModelResultHandler);
        }
    }

    public void audioToQueueIgnoreLang(byte[] audio, int type,
                                      ASRModelResultHandler mAsrModelResultHandler) {
        // Frames that arrive before loadAsrModel succeeds are dropped with error 109 rather than
        // queued.
        if (!asrReady) {
            Log.e(TAG, "ASR not ready!");
            onAsrError(109, mAsrModelResultHandler);
            return;
        }
        AudioFrame audioFrame = new AudioFrame(audio, type, mAsrModelResultHandler);
        audioBufferQueue.add(audioFrame);
        // The frame is added before this monitor is taken, and run checks the queue and calls wait
        // under the same monitor. So either run sees the frame before waiting, or it is already
        // waiting and gets this notify.
        synchronized (this) {
            if (mThreadState == THREAD_STATE_WAIT) {
                notify();
            }
        }
    }

    /**
     * Works in two phases. Under the instance monitor it clears the loop flags and wakes run, and
     * marks a thread that was never started as EXIT, since run will not do so. Then, under the
     * class lock, it polls every 5 ms until run sets EXIT, and clears INSTANCE, because a finished
     * Thread cannot be started again.
     */
    public void deInit() {
        synchronized (ASRModelThread.this) {
            mThreadKeepRun = false;
            threadLoop = false;
            if (mThreadState == THREAD_STATE_CREATE) {
                mThreadState = THREAD_STATE_EXIT;
            }
            notify();
        }
        synchronized (ASRModelThread.class) {
            while (mThreadState != THREAD_STATE_EXIT) {
                try {
                    Thread.sleep(5);
                    Log.d(TAG, "deInit, sleep 5ms, waiting for asr thread exiting");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "deInit exit after thread exit!");
            INSTANCE = null;
        }
    }

    /**
     * Drops queued frames only; a frame already being decoded still finishes and is delivered.
     */
    public int destroySession() {
        audioBufferQueue.clear();
        return 0;
    }

    /**
     * Returns early while run is still in its startup state. Otherwise it re-arms the loop flags
     * and reloads the model path and the hotword LM path (internal storage path plus the resource
     * config's hwlm entry), then starts the thread. Because startThread does nothing once started,
     * a repeated init only refreshes paths and flags.
     */
    public void init() {
        if (mThreadState == THREAD_STATE_START) {
            Log.d(TAG, "thread is in initialing state, lang:" + language);
            return;
        } else {
            mThreadKeepRun = false;
            threadLoop = true;
        }
        modelPath = TransVASDK.getVAConfig().getModelPath();
        hotwordLMPath = "";
        ResourceConfig resourceConfig = Utils.getResouceConf();
        if (resourceConfig != null) {
            hotwordLMPath = TransVASDK.getVAConfig().getInternalStoragePath() + "/" + resourceConfig.getHwlm();
        }
        setName(this.getClass().getName());
        startThread();
    }


    /**
     * Blocking engine init, timed by DebugMode. It uses the language field, which run fills from
     * Utils.getLanguage, so the field is still 0 if this is called before run starts.
     */
    public boolean loadAsrModel() {
        DebugMode.PerfTimestampStart("asr model init");
        asrReady = ASRModelExecutor.asrEngineInit(modelPath, TransVASDK.getVAConfig().getInternalStoragePath(), language);
        DebugMode.PerfTimestampEnd("asr model init");
        return asrReady;
    }

    /**
     * Delivers on the model thread; a null result is passed on as an empty string, and a frame
     * without a handler is only logged.
     */
    public void onAsrData(String result, int audioFrameType,
                           ASRModelResultHandler mAsrModelResultHandler) {
        if (mAsrModelResultHandler != null) {
            if (result == null) {
                result = "";
            }
            mAsrModelResultHandler.onAsrData(result, audioFrameType);
        } else {
            Log.e(TAG, "asrModelResultHandler is null, audioFrameType:" + audioFrameType + ", result:" + result);
        }
    }

    public void onAsrError(int asrErrCode, ASRModelResultHandler mAsrModelResultHandler) {
        if (DebugMode.DEBUG) {
            Log.e(TAG, "asr model thread, onAsrError:" + asrErrCode);
        }
        if (mAsrModelResultHandler != null) {
            mAsrModelResultHandler.onAsrError(asrErrCode);
        } else {
            Log.e(TAG, "asrModelResultHandler is null, errCode:" + asrErrCode);
        }
    }

    @Override
    public void run() {
        String result = "";
        // Marking START makes init return early while the thread is starting up.
        mThreadState = THREAD_STATE_START;
        language = Utils.getLanguage();
        // Languages 2, 3 and 4 end the thread at once without decoding; setting EXIT lets a later
        // deInit return.
        if (language == 2 || language == 3 || language == 4) {
            audioBufferQueue.clear();
            mThreadState = THREAD_STATE_EXIT;
            Log.d(TAG, "hausa, ASRModelThread exit.");
            return;
        }

        do {
            try {
                synchronized (this) {
                    if (!threadLoop) {
                        if (DebugMode.DEBUG) {
                            Log.d(TAG, "ASRModelThread exit before wait");
                        }
                        break;
                    }

                    if (audioBufferQueue.size() != 0) {
                        mThreadKeepRun = true;
                    } else {
                        mThreadKeepRun = false;
                    }

                    if (!mThreadKeepRun) {
                        mThreadState = THREAD_STATE_WAIT;
                        wait();
                        if (DebugMode.DEBUG) {
                            Log.d(TAG, "ASRModelThread wait for next run");
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Checked again after waking, because deInit's notify also ends a wait.
            if (!threadLoop) {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "ASRModelThread exit after wait");
                }
                break;
            }
            mThreadState = THREAD_STATE_RUN;
            // One frame per pass; the loop goes back to the queue check, so a burst of frames is
            // drained without waiting.
            if (audioBufferQueue.size() != 0) {
                AudioFrame audioFrame = audioBufferQueue.poll();
                // Readiness is checked again at dequeue, since unLoadAsrModel may have run after
                // the frame was queued.
                if (asrReady) {
                    if (audioFrame.audio == null) {
                        Log.e(TAG, "audioFrame audio data is null, ignore..");
                        result = "";
                    } else {
                        if (audioFrame.type == AUDIO_FRAME_TYPE_VOICEPHONE) {
                            if (DebugMode.DEBUG) {
                                Log.d(TAG, "Enter the asr for vp");
                            }
                            result = ASRModelExecutor.asrEngineRunVPFromBuffer(audioFrame.audio, audioFrame.audio.length);
                        } else if (audioFrame.type == AUDIO_FRAME_TYPE_END) {
                            if (DebugMode.DEBUG) {
                                Log.d(TAG, "Last frame of ASR, use hotword language model");
                            }
                            // END frames use the hotword language model when its file exists;
                            // CHANGE frames always use the common decoder.
                            File hotwordLMFile = new File(hotwordLMPath);
                            if (hotwordLMFile.exists()) {
                                result = ASRModelExecutor.asrEngineRunFromBufferWithHWLM(audioFrame.audio, audioFrame.audio.length);
                            } else {
                                if (DebugMode.DEBUG) {
                                    Log.d(TAG, "Last frame of ASR, however hwlm don't exist, use common way.");
                                }
                                result = ASRModelExecutor.asrEngineRunFromBuffer(audioFrame.audio, audioFrame.audio.length);
                            }
                        } else {
                            if (DebugMode.DEBUG) {
                                Log.d(TAG, "Enter the asr for common");
                            }
                            result = ASRModelExecutor.asrEngineRunFromBuffer(audioFrame.audio, audioFrame.audio.length);
                        }
                    }
                    // Every result goes through the RE_SPACE replacer, including the empty one
                    // from null audio.
                    result = AsrReplacerManager.getInstance().replace(AsrReplacerManager.TYPE.RE_SPACE, result);
                    onAsrData(result, audioFrame.type, audioFrame.mAsrModelResultHandler);
                    if (audioFrame.type == AUDIO_FRAME_TYPE_END) {
                        // update hotword language model after vad end
                        HotWordsReplacer.getInstance().updateHotwordLM();
                    }
                } else {
                    onAsrError(ASR_MODEL_NOT_READY, audioFrame.mAsrModelResultHandler);
                }
            }

    } while (threadLoop);
        // The queue is cleared before EXIT is set, so deInit returns only after leftover frames
        // are gone.
        audioBufferQueue.clear();
        mThreadState = THREAD_STATE_EXIT;
        Log.d(TAG, "ASRModelThread loop exit.");
    }

    public int startSession() {
        audioBufferQueue.clear();
        return 0;
    }

    /**
     * Thread.start may be called only once, so it is guarded by the CREATE state.
     */
    public int startThread() {
        if (mThreadState == THREAD_STATE_CREATE) {
            mThreadState = THREAD_STATE_START;
            start();
        }
        return 0;
    }

    public int stopSession() {
        return 0;
    }

    /**
     * asrReady is cleared before the engine is destroyed, so new frames are refused and
     * already-queued ones get ASR_MODEL_NOT_READY.
     */
    public void unLoadAsrModel() {
        asrReady = false;
        ASRModelExecutor.asrEngineDestroy();
    }

}
