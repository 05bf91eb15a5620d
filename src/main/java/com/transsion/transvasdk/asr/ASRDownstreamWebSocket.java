/*
 * Turns JSON text frames from a recognition web socket into ASR callback results on a
 * DataDispatcher. onData parses each frame and calls getResultType, which advances a state machine
 * on the header name and stores the new state. The resulting type picks the callback: changeable
 * text, confirmed text, or a completion result of type 1. The state carries over from one frame to
 * the next, so frames are only understood in the expected order. startSession, destroySession and
 * onError reset the state to unknown, stopSession leaves it, and binary frames are ignored.
 */
package com.transsion.transvasdk.asr;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.DownstreamWebSocketObserver;
import com.transsion.transvasdk.utils.DebugMode;

import okio.ByteString;

public class ASRDownstreamWebSocket implements DownstreamWebSocketObserver {

    public static final String TAG = "VASports-ASRDsWebSocket";

    /**
     * Current position in the header sequence, one value per DOWNLOAD_STATE constant; written only
     * by getResultType and the reset methods.
     */
    private int mCurrentResultType = ASRDownstreamWebSocket.DOWNLOAD_STATE_UNKNOWN;
    public static final int DOWNLOAD_STATE_UNKNOWN = 0;
    public static final int DOWNLOAD_STATE_VOICE_STARTED = 1;
    public static final int DOWNLOAD_STATE_VOICE_SENTENCE_BEGIN = 2;
    public static final int DOWNLOAD_STATE_VOICE_RESULT_CHANGED = 3;
    public static final int DOWNLOAD_STATE_VOICE_SENTENCE_END = 4;
    public static final int DOWNLOAD_STATE_VOICE_COMPLETED = 5;

    public static final String PARAM_HEADER = "header";
    public static final String PARAM_PAYLOAD = "payload";
    public static final String PARAM_HEADER_NAME = "name";
    public static final String PARAM_PAYLOAD_RESULT = "result";

    private DataDispatcher mDataDispatcher;

    public ASRDownstreamWebSocket(DataDispatcher dataDispatcher) {
        mDataDispatcher = dataDispatcher;
    }

    @Override
    public void onData(String result) {
        // A null frame is dropped without touching the state.
        if (result == null)
            return;

        // A parse failure, a non-object frame, or a header or payload lacking the expected field
        // throws and is only printed. Because getResultType stores its state last, a throw inside
        // it leaves the state unchanged.
        try {
            JsonObject decJson = JsonParser.parseString(result).getAsJsonObject();
            int responseType = getResultType(decJson);
            if (DebugMode.DEBUG)
                Log.d(TAG, "onData, result type: " + responseType);

            switch (responseType) {
                // The start of a transcription carries no text, so it is only logged.
                case DOWNLOAD_STATE_VOICE_STARTED: {
                    Log.d(TAG, "asr started, type: " + responseType);
                    break;
                }
                // A new sentence and a changed result both report the text as changeable (100);
                // only SentenceEnd reports it as confirmed (101).
                case DOWNLOAD_STATE_VOICE_SENTENCE_BEGIN: {
                    String asrResult = getASRResult(decJson);
                    ASRCallBackResult cbResult = new ASRCallBackResult(ASRCallBackResult.CB_ASR_RESULT_VOICE_CHANGED, asrResult);
                    mDataDispatcher.addCallbackResult(cbResult);
                    break;
                }
                case DOWNLOAD_STATE_VOICE_SENTENCE_END: {
                    String asrResult = getASRResult(decJson);
                    ASRCallBackResult cbResult = new ASRCallBackResult(ASRCallBackResult.CB_ASR_RESULT_VOICE_CONFIRMED, asrResult);
                    mDataDispatcher.addCallbackResult(cbResult);
                    break;
                }
                case DOWNLOAD_STATE_VOICE_RESULT_CHANGED: {
                    String asrResult = getASRResult(decJson);
                    ASRCallBackResult cbResult = new ASRCallBackResult(ASRCallBackResult.CB_ASR_RESULT_VOICE_CHANGED, asrResult);
                    mDataDispatcher.addCallbackResult(cbResult);
                    break;
                }
                // Completion is reported as type 1 with error 0 and no text.
                case DOWNLOAD_STATE_VOICE_COMPLETED: {
                    ASRCallBackResult cbResult = new ASRCallBackResult(1, 0);
                    mDataDispatcher.addCallbackResult(cbResult);
                    break;
                }
                // Unknown covers any header not allowed from the previous state. The state has
                // already been reset, so the next frame must be TranscriptionStarted to resume.
                default: {
                    Log.e(TAG, "onData, unknown result type: " + responseType);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onData(ByteString bytes) {

    }

    @Override
    public void onError(int errorCode) {
        // Reset so a later transcription starts again from TranscriptionStarted; the code is
        // queued as a type-2 result.
        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
        ASRCallBackResult cbResult = new ASRCallBackResult(2, errorCode);
        mDataDispatcher.addCallbackResult(cbResult);
    }

    /**
     * Returns payload.result as a string, or null when there is no payload. A payload without a
     * result field makes get return null and getAsString throw; onData catches this after the
     * state has already moved.
     */
    public String getASRResult(JsonObject decJson) {
        JsonObject asrResultJson = null;
        String asrResult = null;
        JsonElement payloadJson = decJson.get(PARAM_PAYLOAD);
        if (payloadJson != null) {
            asrResultJson = payloadJson.getAsJsonObject();
        }
        if (asrResultJson != null) {
            asrResult = asrResultJson.get(PARAM_PAYLOAD_RESULT).getAsString();
        }
        return asrResult;
    }

    // State machine over the header names of the downstream messages
    public int getResultType(JsonObject decJson) {
        // Header names accepted in each state: unknown or completed take TranscriptionStarted;
        // started takes SentenceBegin, TranscriptionCompleted or SentenceEnd; sentence begin takes
        // TranscriptionResultChanged or SentenceEnd; result changed takes another change,
        // SentenceEnd or TranscriptionCompleted; sentence end takes SentenceBegin,
        // TranscriptionCompleted or another SentenceEnd. Anything else yields unknown. For
        // example, TranscriptionStarted, SentenceBegin, two TranscriptionResultChanged,
        // SentenceEnd, TranscriptionCompleted yields 1, 2, 3, 3, 4, 5.
        if (DebugMode.DEBUG)
            Log.d(TAG, "getResultType, current result type: " + mCurrentResultType);

        int responseType;
        switch (mCurrentResultType) {
            case DOWNLOAD_STATE_UNKNOWN: {
                if (voiceTranscriptionStarted(decJson)) {
                    responseType = DOWNLOAD_STATE_VOICE_STARTED;
                } else {
                    responseType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;
            }
            case DOWNLOAD_STATE_VOICE_STARTED: {
                if (voiceSentenceBegin(decJson)) {
                    responseType = DOWNLOAD_STATE_VOICE_SENTENCE_BEGIN;
                } else {
                    if (voiceTranscriptionCompleted(decJson)) {
                        responseType = DOWNLOAD_STATE_VOICE_COMPLETED;
                    } else {
                        if (voiceSentenceEnd(decJson)) {
                            responseType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                        } else {
                            responseType = DOWNLOAD_STATE_UNKNOWN;
                        }
                    }
                }
                break;
            }
            // TranscriptionCompleted is not among the choices straight after SentenceBegin, so
            // that case falls to unknown.
            case DOWNLOAD_STATE_VOICE_SENTENCE_BEGIN: {
                if (voiceSentenceResultChanged(decJson)) {
                    responseType = DOWNLOAD_STATE_VOICE_RESULT_CHANGED;
                } else {
                    if (voiceSentenceEnd(decJson)) {
                        responseType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                    } else {
                        responseType = DOWNLOAD_STATE_UNKNOWN;
                    }
                }
                break;
            }
            case DOWNLOAD_STATE_VOICE_RESULT_CHANGED: {
                if (voiceSentenceResultChanged(decJson)) {
                    // Staying in the same state still returns it, so each repeated change emits
                    // another callback.
                    responseType = mCurrentResultType;
                } else {
                    if (voiceSentenceEnd(decJson)) {
                        responseType = DOWNLOAD_STATE_VOICE_SENTENCE_END;
                    } else {
                        if (voiceTranscriptionCompleted(decJson)) {
                            responseType = DOWNLOAD_STATE_VOICE_COMPLETED;
                        } else {
                            responseType = DOWNLOAD_STATE_UNKNOWN;
                        }
                    }
                }
                break;
            }
            case DOWNLOAD_STATE_VOICE_SENTENCE_END: {
                if (voiceSentenceBegin(decJson)) {
                    responseType = DOWNLOAD_STATE_VOICE_SENTENCE_BEGIN;
                } else {
                    if (voiceTranscriptionCompleted(decJson)) {
                        responseType = DOWNLOAD_STATE_VOICE_COMPLETED;
                    } else {
                        if (voiceSentenceEnd(decJson)) {
                            responseType = mCurrentResultType;
                        } else {
                            responseType = DOWNLOAD_STATE_UNKNOWN;
                        }
                    }
                }
                break;
            }
            case DOWNLOAD_STATE_VOICE_COMPLETED: {
                if (voiceTranscriptionStarted(decJson)) {
                    responseType = DOWNLOAD_STATE_VOICE_STARTED;
                } else {
                    responseType = DOWNLOAD_STATE_UNKNOWN;
                }
                break;
            }
            default: {
                responseType = DOWNLOAD_STATE_UNKNOWN;
                break;
            }
        }

        // Stored before returning so the next frame is judged against this one; an unknown result
        // resets the machine.
        mCurrentResultType = responseType;
        return mCurrentResultType;
    }

    /**
     * Checks a top-level state field rather than the header name, and getResultType does not
     * consult it.
     */
    public boolean voiceChannelOpened(JsonObject decJson) {
        JsonElement stateJson = decJson.get("state");
        return (stateJson != null) && "ChannelOpened".equals(stateJson.getAsString());
    }

    public boolean voiceTranscriptionStarted(JsonObject decJson) {
        JsonElement headerJson = decJson.get(PARAM_HEADER);
        // Throws if header is not an object or has no name field; onData catches the exception.
        return (headerJson != null) && "TranscriptionStarted".equals(headerJson.getAsJsonObject().get(PARAM_HEADER_NAME).getAsString());
    }

    public boolean voiceSentenceBegin(JsonObject decJson) {
        JsonElement headerJson = decJson.get(PARAM_HEADER);
        return (headerJson != null) && "SentenceBegin".equals(headerJson.getAsJsonObject().get(PARAM_HEADER_NAME).getAsString());
    }

    public boolean voiceSentenceEnd(JsonObject decJson) {
        JsonElement headerJson = decJson.get(PARAM_HEADER);
        return (headerJson != null) && "SentenceEnd".equals(headerJson.getAsJsonObject().get(PARAM_HEADER_NAME).getAsString());
    }

    public boolean voiceTranscriptionCompleted(JsonObject decJson) {
        JsonElement headerJson = decJson.get(PARAM_HEADER);
        return (headerJson != null) && "TranscriptionCompleted".equals(headerJson.getAsJsonObject().get(PARAM_HEADER_NAME).getAsString());
    }

    public boolean voiceSentenceResultChanged(JsonObject decJson) {
        JsonElement headerJson = decJson.get(PARAM_HEADER);
        return (headerJson != null) && "TranscriptionResultChanged".equals(headerJson.getAsJsonObject().get(PARAM_HEADER_NAME).getAsString());
    }

    /**
     * Each of these returns 0. Start and destroy reset the state machine, while stop keeps it, so
     * frames arriving after stop continue the same sequence.
     */
    public int startSession() {
        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
        return 0;
    }

    public int stopSession() {
        return 0;
    }

    public int destroySession() {
        mCurrentResultType = DOWNLOAD_STATE_UNKNOWN;
        return 0;
    }
}
