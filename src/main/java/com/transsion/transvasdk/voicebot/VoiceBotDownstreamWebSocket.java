/*
 * Turns the voice-bot server's downstream WebSocket traffic into callback results queued on a
 * DataDispatcher. JSON text frames are first filtered by session id, then classified by
 * getResultType, a state machine that judges each message against the type of the one before it.
 * The resulting type is routed to wifiDispatch or fusedDispatch depending on the dispatcher's
 * strategy. Binary frames are treated as TTS audio only while the state says a TTS stream is
 * running. The text and binary paths share the single mCurrentResultType field, so the order in
 * which frames arrive decides how each one is read.
 */
package com.transsion.transvasdk.voicebot;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.DownstreamWebSocketObserver;
import com.transsion.transvasdk.tts.TTSStreamData;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.TransTimeStamp;

import java.util.Base64;

import okio.ByteString;

public class VoiceBotDownstreamWebSocket implements DownstreamWebSocketObserver {
    public static final String TAG = "VASports-VBDsWebSocket";

    // 0-未定义, 1-Channel, 2-TranscriptionStarted
    public static final int DOWNLOAD_STATE_UNKNOWN = 0;
    public static final int DOWNLOAD_STATE_CHANNEL_OPENED = 1;
    public static final int DOWNLOAD_STATE_TRANSCRIPTION_STARTED = 2;
    public static final int DOWNLOAD_STATE_VOICE_RESULT_CHANGED = 3;
    public static final int DOWNLOAD_STATE_VOICE_SENTENCE_END = 4;
    public static final int DOWNLOAD_STATE_NLU_SENTENCE_END = 5;
    public static final int DOWNLOAD_STATE_NLU_TEXT_QUERY = 6;
    public static final int DOWNLOAD_STATE_TTS_STREAM_STARTED = 7;
    public static final int DOWNLOAD_STATE_TTS_STREAM_DATA = 8;
    public static final int DOWNLOAD_STATE_TTS_STREAM_END = 9;
    public static final int DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED = 10;
    public static final int DOWNLOAD_STATE_ERROR_MSG = 11;

    public static final String JSON_WAV_HEADER = "data:audio/wav;base64,";

    /**
     * Supplies the current session id and the dispatch strategy, and receives every callback
     * result this class produces.
     */
    private DataDispatcher mDataDispatcher;
    /**
     * Type of the most recently classified message; it is read as the "previous state" for the
     * next text or binary frame.
     */
    private int mCurrentResultType;

    public VoiceBotDownstreamWebSocket(DataDispatcher dispatcher) {
        mDataDispatcher = dispatcher;
        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
    }

    /**
     * Clears the classification state, so the first message of a new session must be
     * ChannelOpened, TranscriptionStarted or TextQuery to be recognised.
     */
    public int startSession() {
        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
        return 0;
    }

    /**
     * Does not reset mCurrentResultType, unlike startSession and destroySession.
     */
    public int stopSession() {

        return 0;
    }

    public int destroySession() {

        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;

        return 0;
    }

    /**
     * A text frame is parsed, dropped if it belongs to another session or is a session-deletion
     * notice, and otherwise classified and dispatched.
     */
    @Override
    public void onData(String message) {
        if (message != null) {
            try {
                // A frame that is not a JSON object throws here and is absorbed by the catch
                // below.
                JsonObject jResult = JsonParser.parseString(message).getAsJsonObject();
                // check session id
                JsonElement jSessionId = jResult.get("sess_id");
                String curSid = mDataDispatcher.getSessionID();
                // A frame without sess_id is accepted; only a present, different id is rejected.
                if (null != jSessionId && !jSessionId.getAsString().equals(curSid)) {
                    Log.w(TAG, "current session id: " + curSid);
                    Log.w(TAG, "sess_id not current session id: " + jSessionId.getAsString());
                    return;
                }
                JsonElement jState = jResult.get("state");
                // Handled before getResultType, so a deletion notice leaves the classification
                // state untouched.
                if (jState != null && "DeleteCctrlSession".equals(jState.getAsString())) {
                    JsonElement jErrCode = jResult.get("err_code");
                    JsonElement jErrMsg = jResult.get("err_msg");
                    Log.d(TAG, "onData deleteServerSession  err_code: " + jErrCode + " err_msg: " + jErrMsg);
                    return;
                }
                // Classification also advances mCurrentResultType, so it must run exactly once per
                // accepted frame.
                int resultType = getResultType(jResult);

                int dispatchStrategy = mDataDispatcher.getDispatchStrategy();
                Log.d(TAG, "vbDsWs onData. state: " + jState + ", result type:"
                        + resultType + ", dispatchStrategy:" + dispatchStrategy);

                // Strategy 1 selects wifiDispatch; any other value, including 0, selects
                // fusedDispatch.
                if (dispatchStrategy == 1) {
                    wifiDispatch(resultType, jResult);
                } else {
                    fusedDispatch(resultType, jResult);
                }

            } catch (Exception e) {
                // Any failure, such as a missing "message" field in a dispatcher, ends here; the
                // state may already have advanced, but no callback is queued.
                e.printStackTrace();
            }
        }

        // Runs even when message is null or an exception was caught.
        if (DebugMode.DEBUG) {
            Log.d(TAG, "vbDsWs onData end.");
        }
    }

    /**
     * A binary frame is TTS audio. The first frame after TtsStreamStarted has its WAV header
     * removed, and getResultType(null) then decides whether the bytes are forwarded.
     */
    @Override
    public void onData(ByteString bytes) {
        byte[] data;

        // This check must come before getResultType(null), which turns STARTED into STREAM_DATA,
        // so only the first audio frame loses its header.
        if (mCurrentResultType == DOWNLOAD_STATE_TTS_STREAM_STARTED) {
            // Encoding to Base64 and decoding again yields the frame's raw bytes.
            byte[] retData = Base64.getDecoder().decode(bytes.base64());
            // cut the header off.
            int wavHeaderSize = 44;
            // 44 bytes is the canonical PCM WAV header; for example, a 4,044-byte first frame
            // leaves 4,000 bytes of audio.
            data = new byte[retData.length - wavHeaderSize];
            System.arraycopy(retData, wavHeaderSize, data, 0, data.length);
        } else {
            data = Base64.getDecoder().decode(bytes.base64());
        }

        if (data == null) {
            Log.e(TAG, "TTS stream return null stream data.");
            return;
        }

        // A null argument moves STARTED or STREAM_DATA to STREAM_DATA and any other state to
        // UNKNOWN, so audio that arrives outside a TTS stream is dropped and also resets the
        // state.
        if (getResultType(null) == DOWNLOAD_STATE_TTS_STREAM_DATA) {
            // callback data
            TTSStreamData ttsStreamData = new TTSStreamData(1, data);
            // Each audio chunk is queued as callback 109 wrapping a TTSStreamData of kind 1.
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(109, ttsStreamData);
            mDataDispatcher.addCallbackResult(callBackResult);
        }
    }

    /**
     * A transport error resets the state machine and queues callback 2 carrying the socket's error
     * code.
     */
    @Override
    public void onError(final int errorCode) {
        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
        VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(2, errorCode);
        mDataDispatcher.addCallbackResult(callBackResult);
    }

    /**
     * Returns the new state from the previous state and the message. Trace: UNKNOWN plus action
     * TranscriptionStarted gives 2; TranscriptionResultChanged gives 3; SentenceEnd without bot_id
     * gives 4; SentenceEnd with bot_id gives 5; TtsStreamStarted gives 7; the binary frames give
     * 8; TtsStreamEnd gives 9. Any message that does not match the branches allowed from the
     * current state gives 0.
     */
    public int getResultType(JsonObject jResult) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "getResultType, current result type: " + mCurrentResultType);
        }

        // Null means the caller is asking on behalf of a binary frame, not a JSON message.
        if (jResult == null) {
            // just to judge is it will be data of bytes
            if (mCurrentResultType == DOWNLOAD_STATE_TTS_STREAM_STARTED
                    || mCurrentResultType == DOWNLOAD_STATE_TTS_STREAM_DATA) {
                mCurrentResultType = DOWNLOAD_STATE_TTS_STREAM_DATA;
            } else {
                mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
            }
            return mCurrentResultType;
        }

        // A nonzero err_code outranks every transition, whatever the current state.
        if (errorMsg(jResult)) {
            mCurrentResultType = DOWNLOAD_STATE_ERROR_MSG;
            return mCurrentResultType;
        }

        // Each case tests the predicates in order and the first match wins, so a message matching
        // two of them takes the earlier branch.
        switch (mCurrentResultType) {
            case DOWNLOAD_STATE_UNKNOWN:
                if (voiceChannelOpened(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_CHANNEL_OPENED;
                } else if (voiceTranscriptionStarted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TRANSCRIPTION_STARTED;
                } else if (textQueryResult(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_NLU_TEXT_QUERY;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            // From here a new transcription or a text query can begin; this is what lets a
            // completed turn start the next one.
            case DOWNLOAD_STATE_CHANNEL_OPENED:
            case DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED:
                if (voiceTranscriptionStarted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TRANSCRIPTION_STARTED;
                } else if (textQueryResult(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_NLU_TEXT_QUERY;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            case DOWNLOAD_STATE_TRANSCRIPTION_STARTED:
                if (voiceTranscriptionResultChanged(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_RESULT_CHANGED;
                } else if (voiceSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                } else if (nluSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_NLU_SENTENCE_END;
                } else if (voiceTranscriptionCompleted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            case DOWNLOAD_STATE_VOICE_RESULT_CHANGED:
                if (voiceTranscriptionResultChanged(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_RESULT_CHANGED;
                } else if (voiceSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                } else if (nluSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_NLU_SENTENCE_END;
                } else if (voiceTranscriptionCompleted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            // TranscriptionCompleted is not accepted from this state, so such a message resets to
            // UNKNOWN.
            case DOWNLOAD_STATE_VOICE_SENTENCE_END:
                if (voiceSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                } else if (nluSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_NLU_SENTENCE_END;
                } else if (voiceTranscriptionResultChanged(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_RESULT_CHANGED;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            // After an NLU result, TTS may start, or another query or transcription update may
            // follow.
            case DOWNLOAD_STATE_NLU_SENTENCE_END:
            case DOWNLOAD_STATE_NLU_TEXT_QUERY:
                if (ttsStreamStarted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TTS_STREAM_STARTED;
                } else if (textQueryResult(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_NLU_TEXT_QUERY;
                } else if (voiceTranscriptionResultChanged(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_RESULT_CHANGED;
                } else if (voiceTranscriptionCompleted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED;
                } else if (voiceSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            // While audio is streaming, only TtsStreamEnd is accepted; any other JSON message
            // resets to UNKNOWN.
            case DOWNLOAD_STATE_TTS_STREAM_DATA:
                if (ttsStreamEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TTS_STREAM_END;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            case DOWNLOAD_STATE_TTS_STREAM_END:
                if (voiceTranscriptionResultChanged(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_RESULT_CHANGED;
                } else if (voiceTranscriptionCompleted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED;
                } else if (voiceSentenceEnd(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                } else if (ttsStreamStarted(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_TTS_STREAM_STARTED;
                } else if (textQueryResult(jResult)) {
                    mCurrentResultType = DOWNLOAD_STATE_NLU_TEXT_QUERY;
                } else {
                    mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;

            // This covers TTS_STREAM_STARTED and ERROR_MSG, so a JSON message arriving right after
            // either one is not classified and resets the state to UNKNOWN.
            default:
                mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
        }
        return mCurrentResultType;
    }

    public boolean voiceChannelOpened(JsonObject jResult) {
        JsonElement jState = jResult.get("state");
        return jState != null && "ChannelOpened".equals(jState.getAsString());
    }

    public boolean voiceTranscriptionStarted(JsonObject jResult) {
        JsonElement jAction = jResult.get("action");
        return jAction != null && "TranscriptionStarted".equals(jAction.getAsString());
    }

    public boolean voiceTranscriptionCompleted(JsonObject jResult) {
        JsonElement jState = jResult.get("state");
        return jState != null && "TranscriptionCompleted".equals(jState.getAsString());
    }

    /**
     * An err_code that is absent or 0 means success; a non-numeric value throws, which onData's
     * catch absorbs.
     */
    public boolean errorMsg(JsonObject jResult) {
        JsonElement jErrCode = jResult.get("err_code");
        if (jErrCode == null) {
            return false;
        }
        int errCode = jErrCode.getAsInt();
        if (errCode == 0) {
            return false;
        }
        Log.e(TAG, "error: " + jResult.toString());

        return true;
    }

    public boolean voiceTranscriptionResultChanged(JsonObject jResult) {
        JsonElement jState = jResult.get("state");
        return jState != null && "TranscriptionResultChanged".equals(jState.getAsString());
    }

    /**
     * The presence of bot_id separates an NLU SentenceEnd from an ASR one; with bot_id the same
     * state is matched by nluSentenceEnd instead.
     */
    public boolean voiceSentenceEnd(JsonObject jResult) {
        JsonElement jBotId = jResult.get("bot_id");
        JsonElement jState = jResult.get("state");
        return jBotId == null && jState != null && "SentenceEnd".equals(jState.getAsString());
    }

    public boolean nluSentenceEnd(JsonObject jResult) {
        JsonElement jBotId = jResult.get("bot_id");
        JsonElement jState = jResult.get("state");
        return jBotId != null && jState != null && "SentenceEnd".equals(jState.getAsString());
    }

    /**
     * A TextQuery is recognised only when bot_id is also present.
     */
    public boolean textQueryResult(JsonObject jResult) {
        JsonElement jBotId = jResult.get("bot_id");
        JsonElement jState = jResult.get("state");
        return jBotId != null && jState != null && "TextQuery".equals(jState.getAsString());
    }

    /**
     * The performance timestamp is logged only when the state machine reaches this test and it
     * matches.
     */
    public boolean ttsStreamStarted(JsonObject jResult) {
        JsonElement jState = jResult.get("state");
        if (jState != null && "TtsStreamStarted".equals(jState.getAsString())) {
            DebugMode.LogPerfTimestamp("vb tts stream started");
            return true;
        }
        return false;
    }

    public boolean ttsStreamEnd(JsonObject jResult) {
        JsonElement jState = jResult.get("state");
        if (jState != null && "TtsStreamEnd".equals(jState.getAsString())) {
            DebugMode.LogPerfTimestamp("vb tts stream end");
            return true;
        }
        return false;
    }

    /**
     * Maps each result type to a callback and queues it; each type queues at most one callback.
     */
    public void wifiDispatch(int resultType, JsonObject jResult) {
        if (resultType == DOWNLOAD_STATE_CHANNEL_OPENED) {
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(5, 0);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_TRANSCRIPTION_STARTED) {
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(100, 0);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_VOICE_RESULT_CHANGED) {
            // delta result
            JsonElement jMessage = jResult.get("message");
            String message = jMessage.getAsString();
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(104, message);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_VOICE_SENTENCE_END) {
            if (DebugMode.DEBUG_TIME_STAMP) {
                TransTimeStamp.getInstance().recordVbTimeStamp("asr_final_result_time_receive");
            }

            JsonElement jMessage = jResult.get("message");
            String message = jMessage.getAsString();
            // An empty or null final sentence is logged and no callback is queued, although the
            // state has already moved to VOICE_SENTENCE_END.
            if (TextUtils.isEmpty(message)) {
                Log.e(TAG, "onData type DOWNLOAD_STATE_VOICE_SENTENCE_END message is empty");
                return;
            }

            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(105, message);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_NLU_SENTENCE_END) {
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(106, jResult);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED) {
            // When the data thread runs with nluFeatureOnly, completion is not reported to the
            // caller.
            if (VoiceBotDataThread.nluFeatureOnly) {
                //ignore asr callback
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "Ignore transcriptionCompleted callback for nluFeatureOnly!");
                }
                return;
            }

            if (DebugMode.DEBUG_TIME_STAMP) {
                TransTimeStamp.getInstance().recordVbTimeStamp("vb_nlu_result_time");
            }

            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(1, 0);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_NLU_TEXT_QUERY) {
            if (DebugMode.DEBUG_TIME_STAMP) {
                TransTimeStamp.getInstance().recordVbTimeStamp("text_query_nlu_result_time");
            }

            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(107, jResult);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_ERROR_MSG) {
            // The callback always carries 402, not the server's err_code, which errorMsg only
            // logs.
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(2, 402);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_TTS_STREAM_STARTED) {
            // Stream start and end are signalled with TTSStreamData kinds 0 and 2 and no payload;
            // audio chunks use kind 1 in onData(ByteString).
            TTSStreamData ttsStreamData = new TTSStreamData(0, null);
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(108, ttsStreamData);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_TTS_STREAM_END) {
            TTSStreamData ttsStreamData = new TTSStreamData(2, null);
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(110, ttsStreamData);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else {
            // UNKNOWN (0) ends up here, so an unrecognised message only produces a log line.
            String msg = "onData unknown result type: " + resultType;
            Log.e(TAG, msg);
        }
    }

    /**
     * Like wifiDispatch, except that channel-open, transcription-start and partial-result types
     * are only logged, no timestamps are recorded, and NLU_TEXT_QUERY has no branch and falls to
     * the unknown-type log.
     */
    public void fusedDispatch(int resultType, JsonObject jResult) {
        if (resultType == DOWNLOAD_STATE_CHANNEL_OPENED) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "fusedDispatch DOWNLOAD_STATE_CHANNEL_OPENED");
            }
        } else if (resultType == DOWNLOAD_STATE_TRANSCRIPTION_STARTED) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "fusedDispatch DOWNLOAD_STATE_TRANSCRIPTION_STARTED");
            }

        } else if (resultType == DOWNLOAD_STATE_VOICE_RESULT_CHANGED) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "fusedDispatch DOWNLOAD_STATE_VOICE_RESULT_CHANGED");
            }
        } else if (resultType == DOWNLOAD_STATE_VOICE_SENTENCE_END) {
            JsonElement jMessage = jResult.get("message");
            // As in wifiDispatch, a missing "message" field throws and onData's catch drops the
            // frame.
            String message = jMessage.getAsString();
            if (TextUtils.isEmpty(message)) {
                Log.e(TAG, "fusedDispatch, onData type DOWNLOAD_STATE_VOICE_SENTENCE_END message is empty");
                return;
            }
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(105, message);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_NLU_SENTENCE_END) {
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(106, jResult);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_TRANSCRIPTION_COMPLETED) {
            if (VoiceBotDataThread.nluFeatureOnly) {
                //ignore asr callback
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "Ignore transcriptionCompleted callback for nluFeatureOnly!");
                }
                return;
            }

            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(1, 0);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_ERROR_MSG) {
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(2, 402);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_TTS_STREAM_STARTED) {
            TTSStreamData ttsStreamData = new TTSStreamData(0, null);
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(108, ttsStreamData);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else if (resultType == DOWNLOAD_STATE_TTS_STREAM_END) {
            TTSStreamData ttsStreamData = new TTSStreamData(2, null);
            VoiceBotCallBackResult callBackResult = new VoiceBotCallBackResult(110, ttsStreamData);
            mDataDispatcher.addCallbackResult(callBackResult);
        } else {
            // Besides UNKNOWN, NLU_TEXT_QUERY also reaches this branch under the fused strategy.
            String msg = "fusedDispatch, onData unknown result type: " + resultType;
            Log.e(TAG, msg);
        }
    }
}
