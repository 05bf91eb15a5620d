/*
 * Plays synthesized audio on its own thread by consuming TTSStreamData items that producers add to
 * a concurrent queue. Control methods change the keepWait, threadLoop and isDestroying flags and
 * wake the thread through this object's monitor. run waits while paused or idle, creates the
 * TranAudioPlayer lazily and handles one item per pass. Start and end items post status results;
 * data items may post a range result and are played, and online AAC data is decoded first. init
 * must be called once to start the thread; exit ends the loop and releases the player.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.codec.AACDecoderByMediaCodec;
import com.transsion.transvasdk.player.TranAudioPlayer;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TTSPlayThread extends Thread {

    private static final String TAG = "VASports-TTSPlayerThread";
    private Dispatcher mDispatcher;
    private ConcurrentLinkedQueue<TTSStreamData> mTTSStreamDataQueue;
    public static final int THREAD_STATE_INIT = 0x0;
    public static final int THREAD_STATE_RUN = 0x1;
    public static final int THREAD_STATE_WAIT = 0x2;
    public static final int THREAD_STATE_EXIT = 0x3;
    private int threadState = THREAD_STATE_INIT;
    /**
     * Read once when the object is constructed and used for every player created later.
     */
    private int mStreamType = TransVASDK.getVAConfig().getStreamType();
    private TranAudioPlayer mTranAudioPlayer = null;
    /**
     * Cleared only by exit; once it is false, run leaves its loop and releases the player.
     */
    private boolean threadLoop = true;
    /**
     * True pauses playback. It is set by stopPlay and destroySession, and cleared by play,
     * startSession and exit.
     */
    private boolean keepWait;
    /**
     * Set by destroySession so the playing thread itself releases the player on its next pass.
     */
    private boolean isDestroying = false;
    private AACDecoderByMediaCodec mDecoder;

    public TTSPlayThread(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
        mTTSStreamDataQueue = new ConcurrentLinkedQueue<>();
        this.setName(this.getClass().getName());
    }

    /**
     * A creation failure is swallowed and leaves the player null. run then keeps polling; data
     * items are dropped while start and end items still produce their results.
     */
    private void initPlayer() {
        // No player is created once exit or a pause has changed the flags.
        if (threadLoop == true && keepWait == false) {
            try {
                mTranAudioPlayer = TranAudioPlayer.createAudioPlayer(mStreamType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "play stopped, won't init player");
            }
        }
    }

    private void onPlayExit() {
        // Clearing the field makes the next pass of run create a fresh player.
        if (mTranAudioPlayer != null) {
            mTranAudioPlayer.release();
            mTranAudioPlayer = null;
            if (DebugMode.DEBUG) {
                Log.d(TAG, "audioplayer released.");
            }
        }
    }

    private void onPlayTTSStream(TTSStreamData streamData) {
        TTSCallBackResult result;
        // Type 0 is start, 1 is data and 2 is end; any other type is ignored.
        switch (streamData.type) {
            case 0: {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "TTS_STREAM_START");
                }
                result = new TTSCallBackResult(102, 0);
                mDispatcher.addCallbackResult(result);
            }
            break;

            case 1: {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "TTS_STREAM_DATA");
                }

                // Data that arrives while paused or without a player is discarded, not put back in
                // the queue.
                if (keepWait == true || mTranAudioPlayer == null) {
                    if (DebugMode.DEBUG) {
                        Log.d(TAG, "play stopped, won't play current data");
                    }
                    return;
                }
                int start = streamData.start;
                int end = streamData.end;
                // Result 107 is posted only for a real range; for example, start 0 and end 12
                // gives 107(0, 12), while an end of Integer.MAX_VALUE gives nothing.
                if (start >= 0 && end != Integer.MAX_VALUE) {
                    result = new TTSCallBackResult(107, start, end);
                    mDispatcher.addCallbackResult(result);
                }

                // Only online items are decoded, and only when the configured format equals "aac";
                // all other data is played as is.
                if (streamData.online && "aac".equals(TransVASDK.getVAConfig().getTTSRequestFormat())) { // we need to decode the aac data
                    mDecoder = AACDecoderByMediaCodec.getInstance();
                    // The decoder is set up and released around each item. A non-zero init posts
                    // result 2 with 31 and drops the item.
                    int ret = mDecoder.init();
                    if (ret != 0) {
                        Log.e(TAG, "init aac decoder failed");
                        mDecoder = null;
                        result = new TTSCallBackResult(2, 31);
                        mDispatcher.addCallbackResult(result);
                        return;
                    }
                    byte[] audioBuffer = mDecoder.run(streamData.data);
                    mDecoder.deinit();
                    mDecoder = null;
                    if (audioBuffer != null) {
                        mTranAudioPlayer.play(audioBuffer);
                        return;
                    } else {
                        // A null decode posts result 2 with 32, and the item is not played.
                        result = new TTSCallBackResult(2, 32);
                        mDispatcher.addCallbackResult(result);
                        return;
                    }
                }

                mTranAudioPlayer.play(streamData.data);
            }
            break;

            case 2: {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "TTS_STREAM_END");
                }

                // End always posts 108; result 1 with 0 follows only when the data thread is not
                // marked non-stop. The cast assumes a TTSDispatcher.
                result = new TTSCallBackResult(108);
                mDispatcher.addCallbackResult(result);

                if (((TTSDispatcher) mDispatcher).getDataThreadNonStop() == false) {
                    result = new TTSCallBackResult(1, 0);
                    mDispatcher.addCallbackResult(result);
                }

            }
            break;
        }
    }

    public void addTTSStreamData(TTSStreamData data) {
        mTTSStreamDataQueue.add(data);
    }

    /**
     * Always queues the item. With strategy 0 every add wakes the thread. Otherwise offline items,
     * end items, or a queue of more than 3 items wake it. For example, the first online data item
     * added to an empty queue wakes nothing, so a waiting thread starts only at the fourth item.
     */
    public void addTTSStreamDataAndPlay(TTSStreamData data) {
        mTTSStreamDataQueue.add(data);
        int type = data.type;
        int streamDataCount = mTTSStreamDataQueue.size();
        boolean isOnline = data.online;
        if (mDispatcher.getDispatchStrategy() == 0) {
            synchronized(this) {
                notify();
            }
        } else if (!isOnline || ((type == 2) || (streamDataCount > 3))) {
            synchronized(this) {
                notify();
            }
        } else {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "store tts stream data to cache.");
            }
        }
    }

    public void clearCachedAudio() {
        // Drops queued items without stopping the current playback or waking the thread.
        mTTSStreamDataQueue.clear();
    }

    public void deInit() {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "deInit playThread");
        }
        mTTSStreamDataQueue.clear();
        exit();
    }

    /**
     * Stops the player here but leaves its release to the thread through isDestroying. It stays
     * paused until play or startSession clears keepWait.
     */
    public void destroySession() {
        synchronized(this) {
            mTTSStreamDataQueue.clear();
            if (mTranAudioPlayer != null) {
                mTranAudioPlayer.stop();
            }
            isDestroying = true;
            keepWait = true;
            notify();
        }
    }

    public void exit() {
        synchronized(this) {
            // keepWait is cleared as well, so the woken thread sees threadLoop false and breaks.
            threadLoop = false;
            keepWait = false;
            notify();
        }
    }

    public void init() {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "init playThread");
        }
        // A second call throws IllegalThreadStateException, because a Thread can be started only
        // once.
        start();
    }

    public void play() {
        synchronized(this) {
            keepWait = false;
            notify();
        }
    }

    @Override
    public void run() {
        do {
            try {
                synchronized(this)
                {
                    // A pending destroy is handled under the monitor before any wait, so the
                    // player is released on the thread that uses it.
                    if (isDestroying == true) {
                        isDestroying = false;
                        onPlayExit();
                    }

                    // The thread waits when paused or when nothing is queued; after any wake the
                    // conditions are checked again further down and on the next pass.
                    if (threadLoop == true && (keepWait == true || mTTSStreamDataQueue.isEmpty() == true)) {
                        Log.d(TAG, "PlayThread wait");
                        threadState = THREAD_STATE_WAIT;
                        this.wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (threadLoop == false) {
                break;
            } else {
                // One item is handled per pass; later items are handled on the following passes
                // without waiting, because the queue is not empty.
                if (keepWait == false) {
                    if (mTranAudioPlayer == null) {
                        initPlayer();
                    }
                    threadState = THREAD_STATE_RUN;
                    if (mTTSStreamDataQueue.size() > 0) {
                        TTSStreamData streamData = mTTSStreamDataQueue.poll();
                        // If the player could not be created, data items are dropped in onPlayTTSStream.
                        if (streamData != null) {
                            onPlayTTSStream(streamData);
                        }
                    }
                }
            }

        } while (threadLoop);

        // The final release runs whether exit came while the thread was waiting or between items.
        onPlayExit();
        Log.d(TAG, "PlayThread exit");
        threadState = THREAD_STATE_EXIT;
    }

    /**
     * Unpauses without notifying, so a waiting thread resumes only when a later add wakes it.
     */
    public void startSession() {
        synchronized(this) {
            if (mTranAudioPlayer != null) {
                mTranAudioPlayer.stop();
            }
            mTTSStreamDataQueue.clear();
            keepWait = false;
        }
    }

    /**
     * Pauses without clearing the queue or notifying; queued items stay until play resumes the
     * thread.
     */
    public void stopPlay() {
        synchronized(this) {
            keepWait = true;
            if (mTranAudioPlayer != null) {
                mTranAudioPlayer.stop();
            }
        }
    }

    public void stopSession() {
    }
}
