/*
 * Receives a voice-bot session's speech recognition phase, its NLU phase and the end of answer
 * playback as begin and end hooks with results in between, on top of the shared ResultListener
 * callbacks.
 */
package com.transsion.transvasdk.voicebot;

import com.transsion.transvasdk.ResultListener;
import com.transsion.transvasdk.asr.TransSpeechResult;
import com.transsion.transvasdk.nlu.TransNLUResult;
import com.transsion.transvasdk.session.SessionID;

public interface TransVoiceBotListener extends ResultListener {
    void onASRBegin(SessionID arg);
    void onASRResult(TransSpeechResult result);
    void onVADResult(int action);
    void onASREnd();

    void onASRRange(int range);

    void onNLUBegin(SessionID arg);
    void onNLUResult(TransNLUResult result);
    void onNLUTextQuery(TransNLUResult result);
    void onNLUEnd();

    void onPlayFinished();
}
