/*
 * Turns the raw stream of voice-bot callbacks for one session into the ordered list a client
 * should receive. It drops, passes or inserts items so that in normal mode the ASR and NLU phases
 * are closed before the session ends. Until a type 0 callback passes, nothing else gets through;
 * once end is set, every later call returns null. Normal and NLU-only handling are chosen on each
 * call from the static flags on VoiceBotDataThread, and oneshot mode closes the session after the
 * first NLU result. reset must run before each session to clear the flags and reload needTTS.
 */
package com.transsion.transvasdk.voicebot;

import android.util.Log;

import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.ArrayList;

public class VoiceBotCallBackState {
    public static final String TAG = "VASports-VoiceBotCallBackState";
    /**
     * The last text forwarded by VOICE_CHANGED while ASR was open, reused to build a
     * VOICE_CONFIRMED when an NLU result arrives first.
     */
    private String lastASRResult;
    /**
     * True from an emitted ASR begin until an ASR end has been emitted or inserted.
     */
    private boolean ASRInCallBack = false;
    /**
     * True from the NLU begin inserted after a voice confirmation until an NLU end goes out.
     */
    private boolean NLUInCallBack = false;
    private boolean playing = false;
    /**
     * Marks that a type 3 has already gone out, so the inserted ones appear at most once.
     */
    private boolean stop = false;
    private boolean destroy = false;
    private boolean begin = false;
    /**
     * Once true, getCallBackList returns null for every input until reset.
     */
    private boolean end = false;
    /**
     * Set on the first NLU result in oneshot mode; with needTTS it turns on the shortcut at the
     * top of getCallBackList.
     */
    private boolean oneshotResultArrival = false;
    /**
     * Loaded from the VA config in reset and false before the first reset. When true, the closing
     * type 1 waits for TTS_STREAM_END instead of following the NLU result.
     */
    boolean needTTS;

    /**
     * Read for mThreadSessionState and cast to VoiceBotDataThread to stop recorded audio in
     * oneshot mode.
     */
    private DataThread mDataThread;

    public VoiceBotCallBackState(DataThread dataThread) {
        mDataThread = dataThread;
        lastASRResult = "";
    }

    /**
     * Returns null after end, an empty list when the input is dropped, and otherwise the items to
     * deliver in order. Several cases replace cbResult with a substitute before the shared add at
     * the bottom.
     */
    public ArrayList<VoiceBotCallBackResult> getCallBackList(VoiceBotCallBackResult cbResult) {
        ArrayList<VoiceBotCallBackResult> result = new ArrayList<>();
        int callBackType = cbResult.type;
        if(end) {
            Log.w(TAG, "cb already end, callback type:" + callBackType);
            return null;
        }

        // TTS stream items and type 1 are returned alone here with no flag updates, so even a type
        // 1 leaves end false on this path.
        if(oneshotResultArrival && needTTS) {
            boolean directorCallback = (callBackType == VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_STARTED ||
                    callBackType == VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_DATA ||
                    callBackType == VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_END ||
                    callBackType == 1);
            if(directorCallback) {
                Log.d(TAG, "oneshot mode, filter for callback type:" + callBackType);
                result.add(cbResult);
                return result;
            }
        }

        if(begin) {
            // normal case
            if(!VoiceBotDataThread.nluFeatureOnly) {
                if(DebugMode.DEBUG_VOICE_BOT) {
                    Log.d(TAG, "voicebot normal handle callback: " + callBackType);
                }
                switch (callBackType) {
                    // Forwarded only while ASR is open; otherwise the list comes back empty.
                    case VoiceBotCallBackResult.CB_VB_RESULT_VOICE_CHANGED: {
                        if (ASRInCallBack) {
                            result.add(cbResult);
                            lastASRResult = cbResult.voiceText;
                        }
                    }
                    return result;
                    // No ASRInCallBack check here: a confirmation still emits ASR end and opens
                    // the NLU phase.
                    case VoiceBotCallBackResult.CB_VB_RESULT_VOICE_CONFIRMED: {
                        // item1: asr data
                        result.add(cbResult);
                        // item2: asr end
                        result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_ASR_END, 0));
                        ASRInCallBack = false;
                        // item3: nlu begin
                        result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_NLU_BEGIN, 0));
                        NLUInCallBack = true;
                    }
                    return result;
                    case VoiceBotCallBackResult.CB_VB_ASR_BEGIN: {
                        // item1: asr begin
                        result.add(cbResult);
                        ASRInCallBack = true;
                    }
                    return result;
                    // Passes through at the final add and closes the ASR phase.
                    case VoiceBotCallBackResult.CB_VB_ASR_END:
                        ASRInCallBack = false;
                        break;
                    case VoiceBotCallBackResult.CB_VB_RESULT_NLU_TEXT_QUERY:
                    // Example: with ASR open and last text "hi", the output is
                    // VOICE_CONFIRMED("hi"), ASR_END, NLU_BEGIN, the NLU item and NLU_END, five
                    // items in all.
                    case VoiceBotCallBackResult.CB_VB_RESULT_NLU_CONFIRMED: {
                        if (ASRInCallBack) {
                            Log.d(TAG, "ASR confirmed callback is missing, complete it");
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_RESULT_VOICE_CONFIRMED, lastASRResult));
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_ASR_END, 0));
                            ASRInCallBack = false;
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_NLU_BEGIN, 0));
                            NLUInCallBack = true;
                        }
                        result.add(cbResult);
                        if (NLUInCallBack) {
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_NLU_END, 0));
                            NLUInCallBack = false;
                        }
                        // nluFeatureOnly was false when this branch was chosen, so in practice
                        // oneshot drives this block.
                        if (VoiceBotDataThread.nluFeatureOnly || VoiceBotDataThread.oneshot) {
                            Log.d(TAG, "voiceBot vb nlu confirmed nluFeatureOnly:" + VoiceBotDataThread.nluFeatureOnly +
                                    ", oneshot:" + VoiceBotDataThread.oneshot + ", oneshotResultArrival:" + oneshotResultArrival +
                                    ", end:" + end + ", needTTS:" + needTTS);
                            if (!stop) {
                                result.add(new VoiceBotCallBackResult(3, 0));
                                stop = true;
                            }
                            // Without TTS the session closes at once with type 1 "unknown"; with
                            // TTS the close waits for TTS_STREAM_END.
                            if (!end && !needTTS) {
                                result.add(new VoiceBotCallBackResult(1, 0, "unknown"));
                                end = true;
                            }
                            // Only the first oneshot result stops recorded audio; later items then
                            // take the shortcut at the top.
                            if (VoiceBotDataThread.oneshot && !oneshotResultArrival) {
                                oneshotResultArrival = true;
                                ((VoiceBotDataThread)mDataThread).setIgnoreRecordData(true);
                            }
                        }
                    }
                    return result;
                    case VoiceBotCallBackResult.CB_VB_NLU_END:
                        result.add(cbResult);
                        NLUInCallBack = false;
                        return result;
                    // Open phases are closed first, and a type 3 goes out only if none was sent
                    // and the data thread's session state is 1. Example: ASR open, not stopped,
                    // state 1 gives ASR_END, type 3, type 1.
                    case 1: {
                        if (ASRInCallBack) {
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_ASR_END, 0));
                            ASRInCallBack = false;
                        }
                        if (NLUInCallBack) {
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_NLU_END, 0));
                            NLUInCallBack = false;
                        }
                        if (!stop && mDataThread.mThreadSessionState == 1) {
                            result.add(new VoiceBotCallBackResult(3, 0));
                            stop = true;
                        }
                        result.add(cbResult);
                        end = true;
                    }
                    return result;
                    case 3: {
                        if (DebugMode.DEBUG_VOICE_BOT) {
                            Log.d(TAG, "CB_RESULT_SESSION_STOP reason: " + cbResult.reason);
                        }
                        result.add(cbResult);
                        stop = true;
                    }
                    return result;
                    // Error 37 passes alone and leaves the session running. Any other error, with
                    // NLU open, gives type 2, NLU_END, type 4 with the same error, then type 1
                    // "error".
                    case 2: {
                        result.add(cbResult);
                        if (cbResult.error == 37) {
                            Log.w(TAG, "network timeout, still in process");
                            return result;
                        }
                        if (ASRInCallBack) {
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_ASR_END, 0));
                            ASRInCallBack = false;
                        }
                        if (NLUInCallBack) {
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_NLU_END, 0));
                            NLUInCallBack = false;
                        }
                        destroy = true;
                        result.add(new VoiceBotCallBackResult(4, cbResult.error));
                        end = true;
                        // The error item is already in the list, so swapping cbResult makes the
                        // bottom add append the closing type 1 instead of a second copy.
                        cbResult = new VoiceBotCallBackResult(1, 0, "error");
                    }
                    break;
                    // After closing any open phases and passing the item, a type 1 "destroy" is
                    // appended through the bottom add.
                    case 4:
                        if (ASRInCallBack) {
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_ASR_END, 0));
                            ASRInCallBack = false;
                        }
                        if (NLUInCallBack) {
                            result.add(new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_NLU_END, 0));
                            NLUInCallBack = false;
                        }
                        result.add(cbResult);
                        destroy = true;
                        if(end) {
                            return result;
                        }
                        cbResult = new VoiceBotCallBackResult(1, 0, "destroy");
                        end = true;
                        break;
                    // Dropped unless ASR is open. CUTOFF and AUDIO_RANGE fall through to default
                    // and always pass.
                    case VoiceBotCallBackResult.CB_VB_ASR_MODEL_CHANGED:
                    case VoiceBotCallBackResult.CB_VB_ASR_MODEL_END:
                        if(!ASRInCallBack) {
                            return result;
                        }
                        break;
                    case VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_END:
                        result.add(cbResult);
                        // && binds tighter than ||: the session closes only if it has not ended,
                        // needTTS is set, and NLU-only or oneshot is on.
                        if (end || !needTTS || !VoiceBotDataThread.nluFeatureOnly && !VoiceBotDataThread.oneshot) {
                            return result;
                        }
                        cbResult = new VoiceBotCallBackResult(1, 0, "unknown");
                        result.add(cbResult);
                        end = true;
                        return result;
                    // These pass unchanged through the bottom add.
                    case VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_STARTED:
                    case VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_DATA:
                    default:
                        break;
                }
            } else { // nlu only feature
                if(DebugMode.DEBUG_VOICE_BOT) {
                    Log.d(TAG, "voicebot nlu only handle callback");
                }
                switch (callBackType) {
                    case VoiceBotCallBackResult.CB_VB_ASR_BEGIN:
                    case VoiceBotCallBackResult.CB_VB_ASR_END:
                    case VoiceBotCallBackResult.CB_VB_RESULT_VOICE_CHANGED:
                    case VoiceBotCallBackResult.CB_VB_RESULT_VOICE_CONFIRMED:
                    // In NLU-only mode the confirmed NLU item is dropped as well; only
                    // NLU_TEXT_QUERY carries the result.
                    case VoiceBotCallBackResult.CB_VB_RESULT_NLU_CONFIRMED:
                    case VoiceBotCallBackResult.CB_VB_ASR_MODEL_CHANGED:
                    case VoiceBotCallBackResult.CB_VB_ASR_MODEL_CUTOFF:
                    case VoiceBotCallBackResult.CB_VB_ASR_MODEL_END:
                    case VoiceBotCallBackResult.CB_VB_ASR_AUDIO_RANGE: {
                        //ignore asr callback item
                        Log.d(TAG, "nlu only will not handle ASR callback type: " + callBackType);
                        return result;
                    }
                    // No phase closing here, since this path never opens ASR or NLU phases.
                    case 1: {
                        if (!stop && mDataThread.mThreadSessionState == 1) {
                            result.add(new VoiceBotCallBackResult(3, 0));
                            stop = true;
                        }
                        result.add(cbResult);
                        end = true;
                        return result;
                    }
                    case 3: {
                        if (DebugMode.DEBUG_VOICE_BOT) {
                            Log.d(TAG, "CB_RESULT_SESSION_STOP reason: " + cbResult.reason);
                        }
                        result.add(cbResult);
                        stop = true;
                    }
                    return result;
                    case 2: {
                        result.add(cbResult);
                        if (cbResult.error == 37) {
                            Log.w(TAG, "network timeout, still in process");
                            return result;
                        }
                        destroy = true;
                        result.add(new VoiceBotCallBackResult(4, cbResult.error));
                        end = true;
                        cbResult = new VoiceBotCallBackResult(1, 0, "error");
                    }
                    break;
                    case 4:
                        result.add(cbResult);
                        destroy = true;
                        if(end) {
                            return result;
                        }
                        cbResult = new VoiceBotCallBackResult(1, 0, "destroy");
                        end = true;
                        break;
                    // Forwards the query result, emits type 3 once, and closes the session unless
                    // TTS is still to play.
                    case VoiceBotCallBackResult.CB_VB_RESULT_NLU_TEXT_QUERY:
                        result.add(cbResult);
                        if (!stop) {
                            result.add(new VoiceBotCallBackResult(3, 0));
                            stop = true;
                        }
                        if (!end && !needTTS) {
                            result.add(new VoiceBotCallBackResult(1, 0, "unknown"));
                            end = true;
                        }
                        return result;
                    case VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_STARTED:
                    case VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_DATA:
                        break;
                    // Closes the session after TTS if it is still open; unlike the normal path, no
                    // mode flag is needed.
                    case VoiceBotCallBackResult.CB_VB_RESULT_TTS_STREAM_END:
                        result.add(cbResult);
                        if (end || !needTTS) {
                            return result;
                        }
                        cbResult = new VoiceBotCallBackResult(1, 0, "unknown");
                        result.add(cbResult);
                        end = true;
                        return result;
                    default:
                        break;
                }
            }
        } else {
            // Only type 0 opens the session; anything else before it comes back as an empty list.
            // begin stays set until reset, so a later type 0 simply passes through.
            if(callBackType == 0) {
                begin = true;
                end = false;
            } else {
                return result;
            }
        }
        // Appends the input, or the substitute chosen above, as the last item.
        result.add(cbResult);
        return result;
    }

    /**
     * Must run before each session: end blocks all callbacks and begin admits only type 0 until
     * cleared. needTTS is reloaded here, so config changes apply from the next session.
     */
    public void reset() {
        ASRInCallBack = false;
        NLUInCallBack = false;
        playing = false;
        stop = false;
        destroy = false;
        begin = false;
        end = false;
        oneshotResultArrival = false;
        lastASRResult = "";
        needTTS = TransVASDK.getVAConfig().getNeedTTS();
    }
}
