/*
 * Receives the downstream side of an online TTS WebSocket and turns its frames into
 * TTSModelResultHandler calls. Binary frames carry audio, and each one is forwarded as
 * TTSStreamData. The first binary frame after startSession marks the stream start and, unless the
 * configured request format is "aac", loses its 44-byte WAV header. A JSON text frame ends the
 * task, reporting either a failure or stream end and completion. mRequestList holds texts in the
 * order updateRequestList added them, and each completion or error removes the oldest, so errors
 * carry the request they belong to.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.DownstreamWebSocketObserver;
import com.transsion.transvasdk.TTSModelResultHandler;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.Base64;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.WebSocket;

import okio.ByteString;

public class TTSDownstreamWebSocket implements DownstreamWebSocketObserver {
    public static final String TAG = "VASports-TTSDsWsObserver";
    public static final int DOWNLOAD_STATE_UNKNOWN = 0;
    public static final int DOWNLOAD_STATE_TTS_BEGIN = 1;
    public static final int DOWNLOAD_STATE_TTS_CHANGED = 2;
    public static final int DOWNLOAD_STATE_TTS_END = 3;
    public static final String JSON_WAV_HEADER = "data:audio/wav;base64,";
    public static final String PARAM_HEADER_NAMESPACE_VALUE = "SpeechSynthesizer";
    public static final String PARAM_HEADER_NAME_VALUE = "SynthesisCompleted";
    public static final int WAV_HEADER_INDEX = 44;
    public static final int STATUS_CODE_NORMAL = 20000000;
    public static final int STATUS_CODE_ERR_TEXT_MISSING = 400000000;
    public static final int STATUS_CODE_ERR_INTERNAL = 400000002;
    public static final String PARAM_HEADER = "header";
    public static final String PARAM_HEADER_TASK_ID = "task_id";
    public static final String PARAM_HEADER_STATUS = "status";
    public static final String PARAM_HEADER_STATUS_MSG = "status_message";
    public static final String PARAM_HEADER_NAME = "name";
    public static final String PARAM_HEADER_NAMESPACE = "namespace";



    /**
     * Download state of the current session. Only startSession resets it to
     * DOWNLOAD_STATE_UNKNOWN, so header stripping happens once per session.
     */
    private int mCurrentResultType;
    private Dispatcher mDispatcher;
    private TTSModelResultHandler mListener;
    /**
     * poll on an empty queue returns null, so an error with no pending text reports null as its
     * request.
     */
    private ConcurrentLinkedQueue<String> mRequestList;

    public TTSDownstreamWebSocket(Dispatcher dispatcher, TTSModelResultHandler listener) {
        mDispatcher = dispatcher;
        mListener = listener;
        mRequestList = new ConcurrentLinkedQueue<>();
    }

    public int destroySession() {

        return 0;
    }

    @Override
    public void onData(ByteString buffer) {
        if (buffer == null) {
            return;
        }
        try {
            // Encoding with ByteString.base64 and then decoding gives back the frame's original
            // bytes.
            byte[] validWavContent = Base64.getDecoder().decode(buffer.base64());
            if (mCurrentResultType == DOWNLOAD_STATE_UNKNOWN) {
                //第一段音频传输
                DebugMode.PerfTimestampEnd("tts receive first audio frame");
                String audioEncode = TransVASDK.getVAConfig().getTTSRequestFormat();
                if (!"aac".equals(audioEncode)) {
                    // Strips the header from the first frame only; for example, a 1044-byte first
                    // frame yields 1000 bytes. A first frame shorter than 44 bytes throws and is
                    // reported as error 310.
                    byte[] pcm = new byte[validWavContent.length - WAV_HEADER_INDEX];
                    // 去掉wav头
                    System.arraycopy(validWavContent,
                            WAV_HEADER_INDEX,
                            pcm,
                            0,
                            pcm.length);
                    validWavContent = pcm;
                }

                mCurrentResultType = DOWNLOAD_STATE_TTS_BEGIN;
                // onStreamStart runs before the first chunk's onStreamData, so the handler sees
                // start and then data.
                mListener.onStreamStart();
            } else {
                mCurrentResultType = DOWNLOAD_STATE_TTS_CHANGED;
            }
            // Type 1 marks an audio chunk; the same wrapper is used for the first frame and for
            // later ones.
            TTSStreamData streamData = new TTSStreamData(1, validWavContent);

            mListener.onStreamData(streamData);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while decoding or handling a frame is reported as 310, and the oldest
            // pending text is removed.
            mListener.onError(mRequestList.poll(),  310);
        }
    }

    @Override
    public void onData(String data) {
    }

    public void onData(WebSocket webSocket, String jsonData) {
        try {
            DebugMode.PerfTimestampEnd("tts stream complete");
            // Any JSON text frame is taken as the end of the stream; the status value is only
            // logged.
            mCurrentResultType = DOWNLOAD_STATE_TTS_END;
            JsonElement jsonRootElement = JsonParser.parseString(jsonData);
            JsonObject jsonElement = jsonRootElement.getAsJsonObject();
            // A missing header field or non-object JSON throws; this is reported as 310 and the
            // socket is closed with code 1000.
            JsonObject paramHeader = jsonElement.get(PARAM_HEADER).getAsJsonObject();
            int status = paramHeader.get(PARAM_HEADER_STATUS).getAsInt();
            String statusMsg=paramHeader.get(PARAM_HEADER_STATUS_MSG).getAsString();
            String namespace=paramHeader.get(PARAM_HEADER_NAMESPACE).getAsString();
            String name=paramHeader.get(PARAM_HEADER_NAME).getAsString();
            String taskid= paramHeader.get(PARAM_HEADER_TASK_ID).getAsString();
            if (DebugMode.DEBUG) {
                Log.d(TAG, "taskId:" +taskid+" name:"+name+" namespace:"+namespace+" status:"+status+" statusMsg:"+statusMsg);
            }
            // A "TaskFailed" name reports error 311 for the oldest pending text and closes the
            // socket with normal-closure code 1000.
            if ("TaskFailed".equals(name)) {
                mListener.onError( mRequestList.poll(), 311);
                webSocket.close(1000,"task failed, close.");
                return;
            }
            TTSStreamData streamData=new TTSStreamData(2, null);

            // On success the handler gets onStreamEnd and then onDone, after which the finished
            // text is removed from the queue.
            mListener.onStreamEnd();

            //会话结束
            mListener.onDone();
            mRequestList.poll();

        } catch (Exception e) {
            e.printStackTrace();
            mListener.onError( mRequestList.poll(), 310);
            webSocket.close(1000,"exception close.");
        }
    }

    @Override
    public void onError(int errorCode) {
        // Transport errors keep the code they came with and are paired with the oldest pending
        // text.
        mListener.onError(mRequestList.poll(), errorCode);
    }

    public int startSession() {
        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
        return 0;
    }

    public int stopSession() {
        return 0;
    }

    public void updateRequestList(String text) {
        mRequestList.add(text);
    }
}
