/*
 * Plays audio through one TranAudioPlayer on STREAM_MUSIC, with each play request posted to a
 * max-priority HandlerThread so callers do not wait on the player. Raw byte buffers and
 * TTSStreamData items become messages that PlayHandler handles in order. mStop tracks whether a
 * type 111 "playback over" result is still owed, so the end of a stream or the first stop call
 * reports it once. init must run before the async calls, since mPlayHandler is created there.
 */
package com.transsion.transvasdk.voicebot;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.player.TranAudioPlayer;
import com.transsion.transvasdk.tts.TTSStreamData;

public class VoiceBotPlayerHelper {

    private static final String TAG = "VASports-VoiceBotPlayerHelper";
    /**
     * True when no 111 result is owed. init, deInit and both reporting paths set it; each accepted
     * play request clears it.
     */
    private boolean mStop;

    public VoiceBotPlayerHelper(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
        try {
            // If creation throws, the player stays null and the handler methods skip both playing
            // and stopping.
            mTranAudioPlayer = TranAudioPlayer.createAudioPlayer(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Dispatcher mDispatcher;

    private Looper mMessageLooper;

    private TranAudioPlayer mTranAudioPlayer;

    private PlayHandler mPlayHandler;

    public class PlayHandler extends Handler {
        private static final int MSG_STOP_PLAY_DATA = 1;
        private static final int MSG_PLAY_DATA = 2;
        private static final int MSG_PLAY_TTS_STREAM = 3;
        private static final int MSG_STOP_TTS_STREAM = 4;

        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_TTS_STREAM:
                    onPlayTTSStream(msg);
                    break;
                case MSG_PLAY_DATA:
                    onPlayData(msg);
                    break;
                case MSG_STOP_PLAY_DATA:
                    onStopPlayData();
                    break;
            }
        }

        public void onPlayData(Message msg) {
            // Removing pending stop messages means a stop queued behind this buffer is cancelled.
            removeMessages(MSG_STOP_PLAY_DATA);
            if (mTranAudioPlayer != null) {
                mTranAudioPlayer.play((byte[]) msg.obj);
            }
        }

        public void onPlayTTSStream(Message msg) {
            TTSStreamData streamData = (TTSStreamData) msg.obj;
            int type = streamData.type;
            if (type == 1) {
                if (mTranAudioPlayer != null) {
                    mTranAudioPlayer.play(streamData.data);
                }
            } else if (type == 2) {
                // report that playback is over.
                VoiceBotCallBackResult vSCBR = new VoiceBotCallBackResult(111
                        ,0);
                // End of stream reports 111 and sets mStop, so a later stopPlayDataSync
                // stays silent.
                mStop = true;
                mDispatcher.addCallbackResult(vSCBR);
            }
        }

        public void onStopPlayData() {
            // Pending buffers are removed before stopping, so nothing already queued plays after
            // the stop.
            removeMessages(MSG_PLAY_DATA);
            if (mTranAudioPlayer != null) {
                mTranAudioPlayer.stop();
            }
        }
    }

    public void init() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        handlerThread.start();
        mMessageLooper = handlerThread.getLooper();
        mPlayHandler = new PlayHandler(mMessageLooper);
        mStop = true;
    }

    public void deInit() {
        // Looper.quit discards pending messages, so queued audio is not played after deInit.
        mMessageLooper.quit();
        mPlayHandler = null;

        mStop = true;
    }

    public void playDataAsync(byte[] data) {
        if (data == null || data.length == 0) {
            Log.e(TAG, "play data is null or size is 0");
            return;
        }

        mStop = false;
        Message msg = mPlayHandler.obtainMessage(PlayHandler.MSG_PLAY_DATA);
        msg.obj = data;
        mPlayHandler.sendMessage(msg);
    }

    public void playTTSStreamAsync(TTSStreamData data) {
        if (data == null) {
            Log.e(TAG, "play data is null or size is 0");
            return;
        }

        int type = data.type;
        // Type 0 passes this check and is posted, but the handler does nothing with it.
        if (type != 0 && type != 1 && type != 2)
        {
            Log.e(TAG, "playTTSStreamAsync, invalid TTSStreamData.");
            return;
        }

        mStop = false;
        Message msg = mPlayHandler.obtainMessage(PlayHandler.MSG_PLAY_TTS_STREAM);
        msg.obj = data;
        mPlayHandler.sendMessage(msg);
    }


    public void stopPlayDataSync() {
        // Only sets the flag and reports 111; the player is not stopped and queued messages stay.
        if (!mStop) {
            mStop = true;
            // report that playback is over.
            VoiceBotCallBackResult vSCBR = new VoiceBotCallBackResult(111
                    ,0);
            mDispatcher.addCallbackResult(vSCBR);
        }
    }

    public void stopPlayTTSStreamASync() {
        if (!mStop) {
            mStop = true;
            // Removes queued stream items without reporting 111; the item being handled still
            // finishes.
            mPlayHandler.removeMessages(PlayHandler.MSG_PLAY_TTS_STREAM);
        }
    }

    public void releaseDataSync() {
        stopPlayDataSync();
    }

}
