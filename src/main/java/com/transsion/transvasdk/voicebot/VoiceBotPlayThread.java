/*
 * Plays streamed TTS audio on its own thread. Producers put TTSStreamData on a concurrent queue,
 * and run() takes one item per pass and plays it through a TranAudioPlayer created on first use.
 * The thread waits on its own monitor while paused by keepWait or while the queue is empty; play,
 * addTTSStreamDataAndPlay, destroySession and exit wake it with notify. init starts the thread
 * once, the session calls pause, resume or reset playback, and exit or deInit end the loop and
 * release the player.
 */
package com.transsion.transvasdk.voicebot;

import android.util.Log;

import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.player.TranAudioPlayer;
import com.transsion.transvasdk.tts.TTSStreamData;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.concurrent.ConcurrentLinkedQueue;

public class VoiceBotPlayThread extends Thread{
    private static final String TAG = "VASports-VBPlayerThread";

    /** The constant THREAD_STATE_INIT. */
    public static final int THREAD_STATE_INIT = 0;
    /** The constant THREAD_STATE_RUN. */
    public static final int THREAD_STATE_RUN = 1;
    /** The constant THREAD_STATE_WAIT. */
    public static final int THREAD_STATE_WAIT = 2;
    /** The constant THREAD_STATE_EXIT. */
    public static final int THREAD_STATE_EXIT = 3;

    private int mStreamType;

    private int threadState = THREAD_STATE_INIT;

    /**
     * Cleared only by exit; once false, the loop stops waiting and breaks.
     */
    private boolean threadLoop = true;

    /**
     * True pauses playback: the loop waits, type 1 chunks are skipped, and initPlayer declines to
     * build a player.
     */
    private boolean keepWait;

    private TranAudioPlayer mTranAudioPlayer;

    private ConcurrentLinkedQueue<TTSStreamData> mTTSStreamDataQueue;

    /**
     * Set by destroySession so that the player is released on this thread's next pass rather than
     * on the caller's thread.
     */
    private boolean isDestroying = false;

    private Dispatcher mDispatcher;

    public VoiceBotPlayThread(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
        mTTSStreamDataQueue = new ConcurrentLinkedQueue<TTSStreamData>();
        mStreamType = TransVASDK.getVAConfig().getStreamType();
        mTranAudioPlayer = null;
    }

    private void initPlayer() {
        if (!threadLoop || keepWait) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "play stopped, won't init player");
            }
            return;
        }

        // set up the audio output.
        try {
            // If creation throws, the player stays null. run() then polls and drops items without
            // playing them, and the next pass tries again.
            mTranAudioPlayer = TranAudioPlayer.createAudioPlayer(mStreamType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlayExit() {
        if (mTranAudioPlayer != null) {
            mTranAudioPlayer.release();
            mTranAudioPlayer = null;
            if (DebugMode.DEBUG) {
                Log.d(TAG, "audioplayer released.");
            }
        }
    }

    /**
     * Queues without notify, so a waiting thread does not take the item until something else wakes
     * it.
     */
    public void addTTSStreamData(TTSStreamData data) {
        mTTSStreamDataQueue.add(data);
    }

    public void addTTSStreamDataAndPlay(TTSStreamData data) {
        mTTSStreamDataQueue.add(data);
        synchronized (this) {
            notify();
        }
    }

    public void init() {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "init playThread");
        }
        // Thread.start may be called only once, so a second init throws
        // IllegalThreadStateException.
        start();
    }

    public void deInit() {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "deInit playThread");
        }

        mTTSStreamDataQueue.clear();
        exit();
    }

    /**
     * Unpauses and drops queued data but does not notify; the thread resumes only when it is next
     * woken.
     */
    public void startSession() {
        synchronized (this) {
            keepWait = false;
        }

        mTTSStreamDataQueue.clear();
    }

    public void stopSession() {
        synchronized (this) {
            keepWait = true;
        }
    }

    /**
     * Stops the player at once on the caller's thread, then leaves the thread paused with the
     * release pending. The next play creates a new player through initPlayer.
     */
    public void destroySession() {
        mTTSStreamDataQueue.clear();
        synchronized (this) {
            if (mTranAudioPlayer != null) {
                mTranAudioPlayer.stop();
            }
            isDestroying = true;
            keepWait = true;
            notify();
        }
    }

    public void play() {
        synchronized (this) {
            keepWait = false;
            notify();
        }
    }

    public void stopPlay() {
        synchronized (this) {
            keepWait = true;
        }
    }

    public void exit() {
        synchronized (this) {
            threadLoop = false;
            keepWait = false;
            notify();
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                synchronized (this) {
                    if (isDestroying) {
                        isDestroying = false;
                        onPlayExit();
                    }
                    // Waiting only while threadLoop is true means a wake from exit() is never
                    // followed by another wait, so the loop reaches the break below.
                    if (threadLoop && (keepWait || mTTSStreamDataQueue.isEmpty())) {
                        Log.d(TAG, "PlayThread wait, keepWait:" + keepWait);
                        threadState = THREAD_STATE_WAIT;
                        wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (!threadLoop) {
                break;
            }

            // A wake while paused goes back round to wait again.
            if (keepWait) {
                continue;
            }
            if (mTranAudioPlayer == null) {
                initPlayer();
            }
            threadState = THREAD_STATE_RUN;

            TTSStreamData data;
            if (mTTSStreamDataQueue.size() > 0){
                data = mTTSStreamDataQueue.poll();
                if (data != null && mTranAudioPlayer != null) {
                    onPlayTTSStream(data);
                }
            }
        }

        onPlayExit();

        Log.d(TAG, "PlayThread exit");
        threadState = THREAD_STATE_EXIT;
    }

    private void onPlayTTSStream(TTSStreamData data) {
        int type = data.type;
        if (type == 0) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "TTS_STREAM_START");
            }
        } else if (type == 1) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "TTS_STREAM_DATA");
            }
            // keepWait is checked again so that a stopPlay or stopSession made after this item was
            // taken silences its audio.
            if (!keepWait && mTranAudioPlayer != null) {
                mTranAudioPlayer.play(data.data);
            }

        } else if (type == 2) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "TTS_STREAM_END");
            }
            // report the end of playback, then the end result.
            VoiceBotCallBackResult vSCBR = new VoiceBotCallBackResult(1
                    ,0);
            mDispatcher.addCallbackResult(vSCBR);

            VoiceBotCallBackResult cctr = new VoiceBotCallBackResult(3,0);
            mDispatcher.addCallbackResult(cctr);
        }
    }
}
