/*
 * Filters and expands TTS callback results for each session before the dispatcher queues them.
 * getCallBackList turns one incoming result into zero or more results to deliver, based on four
 * flags. Nothing passes until a begin (type 0), and everything is dropped after a closing end.
 * Stop, destroy and error results add companion results so the client still sees a consistent
 * stop, destroy and end sequence. The data thread's session state and nonStopMode change how ends
 * and errors are handled, and reset must run before each new session to reopen the gate.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.ArrayList;

/**
 * 语音合成回调管理类
 * CB_RESULT_END 以后 接收的任何类型回调，全部忽略(包括CB_RESULT_ERROR)
 */
public class TTSCallbackState {
    public static final String TAG = "VASports-TTSCallbackState";
    private boolean stop = false;
    private boolean destroy = false;
    private boolean begin = false;
    private boolean end = false;
    private TTSDataThread mDataThread;
    public TTSCallbackState(DataThread dataThread) {
        mDataThread = (TTSDataThread) dataThread;
    }

    /***
     * 根据当前session状态，决定是否过滤client回调类型
     *
     * @return 需要返回给client的CallBackResult
     */
    public ArrayList<TTSCallBackResult> getCallBackList(TTSCallBackResult result) {
        ArrayList<TTSCallBackResult> resultList = new ArrayList<>();
        int type = result.type;
        if (end) {//already end
            Log.d(TAG, "cb already end, callback type:" + type);
            // A null return, unlike an empty list, tells the dispatcher the session has ended;
            // every later result, errors included, is discarded.
            return null;
        }

        if (!begin) {//未开始, 只能收BEGIN 类型
            if (type == 0) {
                begin = true;
            } else {
                // Anything that arrives before the begin result is dropped by returning an empty
                // list; the begin itself falls through and is delivered.
                return resultList;
            }
        } else {
            if (type == TTSCallBackResult.TTS_CB_RESULT_PLAY
                    || type == TTSCallBackResult.TTS_CB_RESULT_ON_RANGE_START
                    || type == TTSCallBackResult.TTS_CB_RESULT_ON_PLAY_END
                    || type == TTSCallBackResult.TTS_CB_GOOGLE_DONE
                    || type == TTSCallBackResult.TTS_CB_CLEAR_PLAYER_CACHE
                    || type == TTSCallBackResult.TTS_CB_RESULT_WAV
                    || type == TTSCallBackResult.TTS_CB_RESULT_STREAM_STARTED
                    || type == TTSCallBackResult.TTS_CB_RESULT_STREAM_DATA
                    || type == TTSCallBackResult.TTS_CB_RESULT_STREAM_END) {
                //播放回调
            } else if (type == 1) {
                // end
                if (!stop && (mDataThread.mThreadSessionState == 1) &&  !mDataThread.nonStopMode) {
                    //notify APP that we have stopped
                    TTSCallBackResult stopResult = new TTSCallBackResult(3, 0);
                    resultList.add(stopResult);
                    stop = true;
                }

                resultList.add(result);
                // In nonStopMode the end is delivered but the end flag stays false, so later
                // results of the same session keep flowing.
                if (mDataThread.nonStopMode) {
                    return resultList;
                }
                end = true;
                return resultList;
            } else if (type == 3) {
                // session stop
                if (DebugMode.DEBUG_TTS) {
                    Log.d(TAG, "CB_RESULT_SESSION_STOP reason: " + result.reason);
                }
                resultList.add(result);
                stop = true;
                return resultList;
            } else if (type == 4) {
                // session destroyed
                resultList.add(result);
                destroy = true;
                // A destroy that arrives before any end is followed by a synthetic end with reason
                // "destroy", which closes the session.
                if (!end) {
                    TTSCallBackResult endCallbackResult = new TTSCallBackResult(
                            1,
                            0,
                            "destroy");
                    resultList.add(endCallbackResult);
                    end = true;
                }
                return resultList;
            } else if (type == 2) {
                // error
                if (mDataThread.nonStopMode && result.error != 312
                        && result.error != 315 && result.error != 313) {
                    Log.d(TAG, "force offline mode, ignore error type: " + result.error);
                    return resultList;
                }
                resultList.add(result);
                resultList.add(new TTSCallBackResult(4,
                        0));

                destroy = true;
                end = true;

                // An error therefore yields three results in order: the error, a destroy (type 4),
                // and this end with reason "error", which is added below. Because end is already
                // set, nothing after it passes.
                result = new TTSCallBackResult(1,
                        0,
                        "error");
            }
        }

        // Playback and stream types, a begin, and any type not handled above are delivered
        // unchanged.
        resultList.add(result);
        return resultList;
    }

    /**
     * Reopens the gate for a new session; TTSDispatcher calls this before starting each session.
     */
    public void reset() {
        stop = false;
        destroy = false;
        begin = false;
        end = false;
    }
}
