/*
 * Plays PCM byte arrays or audio files on a dedicated maximum-priority HandlerThread, so callers
 * return at once while one shared TranAudioPlayer writes the sound. init must run first, because
 * it creates the looper and the PlayHandler that every play and stop method posts to; deInit quits
 * that looper. Play requests become messages handled in order on the worker thread. The volatile
 * mStop flag is shared between caller threads and the worker, so a stop can cut a file loop short
 * between chunks or drop queued data.
 */
package com.transsion.transvasdk.player;

import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.transvasdk.Dispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/******************************************************************************
 * @Description:
 * 用于播放音频文件或者是音频byte数组
 ******************************************************************************/
public class AudioPlayerHelper {
    private static final String TAG = "VASports-AudioPlayerHelper";

    /**
     * Created once in the constructor; if creation throws, the exception is only printed and this
     * field stays null.
     */
    private TranAudioPlayer mTranAudioPlayer;
    private Looper mMessageLooper;
    private PlayHandler mPlayHandler;
    private Dispatcher mDispatcher;
    private IPlayCallBack mCallBack;
    private volatile boolean mStop;

    public static class HOLDER {
        private static final AudioPlayerHelper INSTANCE = new AudioPlayerHelper();

        private HOLDER() {}
    }

    public static AudioPlayerHelper getInstance() {
        return HOLDER.INSTANCE;
    }

    public AudioPlayerHelper() {
        try {
            mTranAudioPlayer = TranAudioPlayer.createAudioPlayer(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looper.quit discards any messages still queued and the handler reference is dropped, so init
     * must run again before any further play or stop call.
     */
    public void deInit() {
        mMessageLooper.quit();
        mPlayHandler = null;
    }


    public void init(Dispatcher dispatcher) {
        this.mDispatcher = dispatcher;
        HandlerThread thread = new HandlerThread("VASports-AudioPlayerHelper");
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        mMessageLooper = thread.getLooper();
        mPlayHandler = new PlayHandler(mMessageLooper);
    }

    /**
     * 异步播放pcm的byte数组
     */
    public void playDataAsync(byte[] data) {
        if (data == null || data.length == 0) {
            Log.e(TAG, "play data is null or size is 0");
            return;
        }
        // Clearing a previous stop here is what lets onPlayData accept this array.
        mStop = false;
        Message message = this.mPlayHandler.obtainMessage(PlayHandler.MSG_PLAY_DATA);
        message.obj = data;
        mPlayHandler.sendMessage(message);
    }

    /**
     * 异步播放音频文件
     * 在播放线程中读取并播放文件，通过回调通知开始、完成和异常
     */
    public void playFileAsync(String path, IPlayCallBack callBack) {
        if (TextUtils.isEmpty(path)) {
            Log.d(TAG, "playSound file path is empty");
            return;
        }
        mStop = false;
        // Replaces any earlier callback, so a file that is still playing reports to the newest
        // caller's callback.
        mCallBack = callBack;
        Message message = this.mPlayHandler.obtainMessage(PlayHandler.MSG_PLAY_FILE);
        message.obj = path;
        mPlayHandler.sendMessage(message);
    }

    /**
     * 同步停止播放音频byte数组
     */
    public void releaseDataSync() {
        stopPlayDataSync();
    }


    /**
     * 异步停止播放音频文件
     */
    public void releaseFileAsync() {
        stopPlayFileAsync();
    }

    /**
     * 同步停止播放音频byte数组
     * 不经过handler，直接停止音频播放
     */
    public void stopPlayDataSync() {
        // Repeated stops do nothing until the next play call clears mStop.
        if (mStop) {
            return;
        }
        // mStop is set first so onPlayData drops any data message that is already past
        // removeMessages. The track is stopped on the calling thread, so a blocking write on the
        // worker ends within one chunk.
        mStop = true;
        mPlayHandler.removeMessages(PlayHandler.MSG_PLAY_DATA);
        //直接调用TranAudioPlayer同步停止
        mTranAudioPlayer.stop();
    }

    /**
     * 异步停止播放音频文件
     */
    public void stopPlayFileAsync() {
        if (mStop) {
            return;
        }
        // The stop message queues behind any file play that is already running; setting mStop
        // makes that play's read loop return at its next chunk, so the worker reaches this
        // message.
        Message message = this.mPlayHandler.obtainMessage(PlayHandler.MSG_STOP_PLAY_FILE);
        mPlayHandler.sendMessage(message);
        mStop = true;
    }

    public class PlayHandler extends Handler {
        private static final int MSG_PLAY_FILE = 10;
        private static final int MSG_STOP_PLAY_FILE = 11;
        private static final int MSG_STOP_PLAY_DATA = 12;
        private static final int MSG_PLAY_DATA = 13;

        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_FILE:
                    onPlayFile(msg);
                    break;
                case MSG_STOP_PLAY_FILE:
                    onStopPlayFile();
                    break;
                case MSG_PLAY_DATA:
                    onPlayData(msg);
                    break;
                case MSG_STOP_PLAY_DATA:
                    onStopPlayData();
                default:
                    break;
            }
        }

        private void onPlayFile(Message message) {
            //如果post 停止消息滞后播放消息，则删掉播放前的停止消息。
            removeMessages(MSG_STOP_PLAY_DATA);
            InputStream inputStream = null;
            try {
                mCallBack.onBegin();
                if (message.obj instanceof String) {
                    File file = new File((String) message.obj);
                    Log.d(TAG, "File length is " + file.length());
                    inputStream = new FileInputStream(file);
                }
                // Each read takes a quarter of the player's buffer; for example, a 16000-byte
                // buffer gives 4000-byte reads.
                byte[] buffer = new byte[mTranAudioPlayer.getBufferSize() / 4];
                int bufferSize = buffer.length;
                int count = 0;
                // read returns -1 at end of file, which ends the loop; a short final read is still
                // played.
                while ((count = inputStream.read(buffer, 0, bufferSize)) > 0) {
                    if (count < bufferSize) {
                        Log.d(TAG, "read over");
                    }
                    Log.d(TAG, "count is " + count);
                    // Checked once per chunk, so a stop from another thread ends playback within
                    // one write; onComplete is not called on this path.
                    if (mStop) {
                        Log.d(TAG, "stop playing file, return.");
                        inputStream.close();
                        return;
                    }
                    // Exactly count bytes are copied because play writes the whole array; passing
                    // buffer itself would replay stale bytes left over from the previous read.
                    byte[] buff = new byte[count];
                    System.arraycopy(buffer, 0, buff, 0, count);
                    mTranAudioPlayer.play(buff);
                }
                if (mCallBack != null) {
                    mCallBack.onComplete();
                }
                inputStream.close();
            } catch (IOException e) {
                Log.d(TAG, "", e);
                mCallBack.onError(PlayAudioError.PLAY_IO_ERROR);
            } catch (Resources.NotFoundException e) {
                Log.d(TAG, "", e);
                mCallBack.onError(PlayAudioError.PLAY_NOT_EXIST_ERROR);
            } catch (Exception e) {
                Log.d(TAG, "", e);
                mCallBack.onError(PlayAudioError.PLAY_UNKNOWN_ERROR);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        public void onStopPlayFile() {
            //把要执行的播放都删除了
            removeMessages(MSG_PLAY_FILE);
            mTranAudioPlayer.stop();
        }

        public void onPlayData(Message message) {
            //删掉播放前的停止消息
            removeMessages(MSG_STOP_PLAY_DATA);
            // Drops data that was queued before a stop, because stopPlayDataSync sets mStop on the
            // caller's thread before this message runs.
            if (mStop) {
                return;
            }
            mTranAudioPlayer.play((byte[])message.obj);
        }

        public void onStopPlayData() {
            //把要执行的播放都删除了
            removeMessages(MSG_PLAY_DATA);
            mTranAudioPlayer.stop();
        }
    }
}
