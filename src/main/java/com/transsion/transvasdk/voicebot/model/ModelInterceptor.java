/*
 * Keeps the on-device NLU and ASR models loaded for the voice bot, and holds back text and audio
 * until the models they need are ready. One shared instance runs loading and delayed unloading on
 * its own handler thread. Meanwhile, sendData calls from other threads either pass data to the
 * voice-bot data thread or cache it, both under the instance lock. startSession picks the data
 * thread and the nlu-only flag, decides whether local models are needed and posts a load, which
 * moves modelState through its loading and loaded values and flushes the caches. destroySession
 * clears the caches and unloads either at once or after UNLOAD_DELAY.
 */
package com.transsion.transvasdk.voicebot.model;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.asr.ASRModelThread;
import com.transsion.transvasdk.nlu.NLUModelExecutor;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.LangEnum;
import com.transsion.transvasdk.utils.Utils;
import com.transsion.transvasdk.utils.VaSdkMode;
import com.transsion.transvasdk.voicebot.TransVoiceBot;
import com.transsion.transvasdk.voicebot.VoiceBotDataThread;

import java.util.ArrayList;
import java.util.List;

public class ModelInterceptor {

    private static final String TAG = "VASports-ModelInterceptor";
    private static final ModelInterceptor instance = new ModelInterceptor();

    /**
     * Delay in milliseconds before a stopped session's models are unloaded: 3 * 60 * 1000 =
     * 180000, three minutes; 0 makes destroySession unload at once.
     */
    public static int UNLOAD_DELAY = 3 * 60 * 1000;

    private VoiceBotDataThread voiceBotDataThread;
    private boolean nluOnly;
    /**
     * The state values are ordered UNLOAD -1 < LOADING_NLU 1 < LOADED_NLU 2 < LOADING_ALL 3 <
     * LOADED_ALL 4 < NOT_NEED 101, and the range checks in sendData and load depend on that order.
     * Because NOT_NEED is the largest, all data passes straight through when no local model is
     * used.
     */
    private final int NOT_NEED = 101;
    private final int UNLOAD = -1;
    private final int LOADING_NLU = 1;
    private final int LOADED_NLU = 2;
    private final int LOADING_ALL = 3;
    private final int LOADED_ALL = 4;

    /**
     * Volatile because it is written on the handler thread and read by the threads calling
     * sendData and startSession.
     */
    private volatile int modelState = UNLOAD;
    private final int HM_LOAD = 1;
    private final int HM_UNLOAD = 4;
    /**
     * Every audio chunk is kept in arrival order, while queryCache holds only the latest text.
     */
    private final List<byte[]> dataCache = new java.util.ArrayList<>();
    private final Object modelLock = new Object();
    private String queryCache = "";

    private boolean vadLoaded = false;

    public void sendData(String query) {
        log("sendData modelState = " + modelState + ", query = " + query);
        if (voiceBotDataThread == null) {
            log("voiceBotDataThread is null");
            return;
        }

        synchronized (this) {
            // Text needs only NLU, so any state from LOADED_NLU up, NOT_NEED included, sends it at
            // once.
            if (modelState >= LOADED_NLU) {
                voiceBotDataThread.nluQuery(query);
            } else {
                queryCache = query;
            }
        }
    }

    public void sendData(byte[] data) {
        if (voiceBotDataThread == null) {
            log("voiceBotDataThread is null");
            return;
        }
        if (data == null) {
            log("data is null");
            return;
        }
        synchronized (this) {
            // Audio needs ASR, so it waits for LOADED_ALL or NOT_NEED; the same lock is held while
            // the cache is flushed, so a new chunk cannot overtake cached ones.
            if (modelState >= LOADED_ALL) {
                voiceBotDataThread.sendAndSaveData(data, data.length);
            } else {
                dataCache.add(data);
            }
        }
    }

    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both messages run on the handler thread, so a load and a delayed unload never
            // overlap, and load also takes modelLock to stay in step with an immediate unload from
            // destroySession. Returning false lets Handler.handleMessage run as well.
            switch (msg.what) {
                case HM_LOAD:
                    synchronized (modelLock) {
                        load();
                    }
                    break;
                case HM_UNLOAD:
                    unload();
                    break;
            }
            return false;
        }
    };

    private final Handler handler;

    private ModelInterceptor() {
        HandlerThread handlerThread = new HandlerThread("ModelInterceptor");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), callback);
    }

    public static ModelInterceptor getInstance() {
        return instance;
    }

    /**
     * Runs on the handler thread. NLU is loaded only from UNLOAD; in nlu-only mode the cached text
     * is then sent and ASR is skipped, while in full mode an NLU failure resets the state to
     * UNLOAD and stops. ASR follows whenever the state is below LOADING_ALL, so a full session
     * that already had NLU, state LOADED_NLU, goes straight to ASR.
     */
    private void load() {
        long start = System.currentTimeMillis();

        // 仅当modelState小于LOADING_NLU时才load nlu
        if (modelState < LOADING_NLU) {
            boolean nluLoaded = loadNLU();
            if (nluOnly) {
                sendTextFromQueryCache(nluLoaded);
            } else if (nluLoaded) {
                modelState = LOADED_NLU;
            } else {
                modelState = UNLOAD;
                return;
            }
        }

        if (!nluOnly) {
            // 仅当modelState小于LOADING_ALL时才load asr
            if (modelState < LOADING_ALL) {
                // The state from before the ASR load, e.g. LOADED_NLU, is restored if ASR fails,
                // because loadASR has already set LOADING_ALL.
                int curModelState = modelState;
                boolean asrLoaded = loadASR();
                sendAudioFromAudioCache(asrLoaded, curModelState);
            }
        }

        log("init time = " + (System.currentTimeMillis() - start));
    }

    private boolean loadASR() {
        log("loadASR  modelState = " + modelState);
        this.modelState = LOADING_ALL;
        boolean asrLoaded = ASRModelThread.getInstance().loadAsrModel();
        log("loadAsrModel = " + asrLoaded);
        return asrLoaded;
    }

    private boolean loadNLU() {
        log("loadNLU  modelState = " + modelState);
        modelState = LOADING_NLU;
        boolean nluLoaded = NLUModelExecutor.nluEngineInit(TransVASDK.vaConfig.getModelPath(), Utils.getLanguage());
        log("nluEngineInit = " + nluLoaded);
        return nluLoaded;
    }

    private void log(String msg) {
        if (DebugMode.DEBUG) Log.d(TAG, msg);
    }

    /**
     * Clears both caches and removes every pending message, so a delayed unload posted by
     * destroySession is cancelled when a new session starts before it fires.
     */
    private void resetCache() {
        synchronized (this) {
            queryCache = "";
            dataCache.clear();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void sendAudioFromAudioCache(boolean asrLoaded, int curModelState) {
        log("sendAudioFromAudioCache");
        // Holding the instance lock while draining the cache and setting LOADED_ALL stops sendData
        // from adding chunks in between; such chunks would otherwise be left in the cache.
        synchronized (this) {
            if (asrLoaded) {
                // 从dataCache中获取到语音数据，发送给loc进行识别
                while (dataCache.size() > 0) {
                    byte[] data = dataCache.remove(0);
                    voiceBotDataThread.sendAndSaveData(data, data.length);
                }
                // 音频数据全部送达loc之后即为LOADED_ALL
                modelState = LOADED_ALL;
            } else {
                modelState = curModelState;
            }
        }
    }

    private void sendTextFromQueryCache(boolean nluLoaded) {
        log("sendTextFromQueryCache");
        synchronized (this) {
            // 从queryCache中获取到语音文本，发送执行nlu
            if (nluLoaded) {
                if (voiceBotDataThread != null) {
                    // The cached text is sent even when no new query arrived, and the state
                    // becomes LOADED_NLU whether or not a data thread is set.
                    voiceBotDataThread.nluQuery(queryCache);
                }
                modelState = LOADED_NLU;
            } else {
                modelState = UNLOAD;
            }
        }
    }

    /**
     * Deinits the VAD only if startSession loaded it. Models are released only from LOADED_NLU,
     * which frees NLU, or from LOADED_ALL, which frees both; any other state is just set to
     * UNLOAD.
     */
    private void unload() {
        log("unload modelState =" + modelState);
        if (vadLoaded) {
            vadLoaded = false;
            if (voiceBotDataThread != null) {
                voiceBotDataThread.deInitVAD();
            }
        }
        if (modelState == LOADED_NLU) {
            modelState = UNLOAD;
            NLUModelExecutor.nluEngineDestory();
        } else {
            // The old state is saved before UNLOAD is written, so the release decision uses the
            // value from before the call.
            int curModelState = modelState;
            modelState = UNLOAD;
            if (curModelState == LOADED_ALL) {
                NLUModelExecutor.nluEngineDestory();
                ASRModelThread.getInstance().unLoadAsrModel();
            }
        }
    }

    public void destroySession(boolean isStop) {
        log("destroySession");
        resetCache();
        // When isStop is false or the delay is 0, unloads now on the caller thread and waits on
        // modelLock for any load in progress; otherwise HM_UNLOAD is posted to run UNLOAD_DELAY ms
        // later.
        if (!isStop || UNLOAD_DELAY == 0) {
            synchronized (modelLock) {
                unload();
            }
        } else {
            handler.sendEmptyMessageDelayed(HM_UNLOAD, UNLOAD_DELAY);
        }
    }

    public void startSession() {
        resetCache();

        log("startSession modelState = " + modelState);

        // If no bot instance comes back, the data thread and nluOnly from the previous session
        // stay in place.
        TransVoiceBot botInstance = TransVASDK.getVoiceBot(TransVASDK.sContext);
        if (botInstance != null) {
            voiceBotDataThread = botInstance.voiceBotDataThread;
            nluOnly = botInstance.getNLUOnly();
        }

        // The VAD is set up once and kept across sessions until unload, and nlu-only mode never
        // loads it.
        if (!vadLoaded && !nluOnly) {
            if (voiceBotDataThread != null) {
                vadLoaded = voiceBotDataThread.initVAD();
                log("initVAD = " + vadLoaded);
            }
        }

        // 如果是在线模式
        if (TransVASDK.getVaSdkMode() == VaSdkMode.SDK_ONLINE) {
            log("getVaSdkMode is SDK_ONLINE");
            this.modelState = NOT_NEED;
            return;
        }
        // loc模式，语言为英语或者ng时支持
       if (TransVASDK.LANG == LangEnum.LANG_ENGLISH
                || TransVASDK.LANG == LangEnum.LANG_PIDGIN) {

       } else {
           log("not support " + TransVASDK.LANG);
           this.modelState = NOT_NEED;
           return;
       }

        log("cur model state = " + modelState);
        // Coming back from NOT_NEED, e.g. after an online session, means nothing is loaded, so the
        // state restarts at UNLOAD.
        if (modelState == NOT_NEED) {
            modelState = UNLOAD;
        }
        // 正在加载或已加载全部模型时不再load
        if (modelState == LOADED_ALL || modelState == LOADING_ALL) {
            return;
        }
        // 当前运行模式为nlu-only
        if (nluOnly && (modelState == LOADING_NLU || modelState == LOADED_NLU)) {
            return;
        }
        // At this point the state is UNLOAD, or in full mode LOADING_NLU or LOADED_NLU; load then
        // skips NLU unless the state is UNLOAD.
        handler.sendEmptyMessage(HM_LOAD);
    }
}
