/*
 * Wraps a shared text-to-speech synthesizer for a speech task. The constructor gets the instance
 * for the given context and registers a listener that passes begin, play, error and end events to
 * the handler inherited from BaseTask. speak() opens a session and sends text to it. Each callback
 * reads the handler when its event arrives and does nothing if the handler is null, so a handler
 * set after construction still receives events.
 */
package app.voice2;

import android.content.Context;
import android.util.Log;

import com.transsion.healthlife.aimodule.ai.ability.EndReason;
import com.transsion.transvasdk.session.SessionID;
import com.transsion.transvasdk.tts.TransSpeechSynthesizer;
import com.transsion.transvasdk.tts.TransSynthesizerListener;

import logging.LogHelper;
import model.BaseTask;
import speech.SpeechCallback;

public final class VoiceSynthesizer extends BaseTask {
    public final TransSpeechSynthesizer synthesizer;

    /**
     * Starts a session and then sends the text, calling sendText even when startSession returned
     * non-zero. A non-zero start code is returned; otherwise the send code is returned. So start 0
     * with send 3 gives 3, while start 5 gives 5 whatever sendText returned.
     */
    public final int speak(String data) {
        LogHelper.logText("startSpeaking ", data, "a");
        int startResult = this.synthesizer.startSession();
        int sendResult = this.synthesizer.sendText(data);
        return startResult == 0 ? sendResult : startResult;
    }

    public VoiceSynthesizer(Context context) {
        TransSynthesizerListener listener = new TransSynthesizerListener() {
            @Override
            public void onRangeStart(SessionID sessionID, int start, int end) {
            }

            @Override
            public void onBegin(SessionID sessionID) {
                Log.d("a", "onBegin: sessionID = " + sessionID.getSessionID());
                sessionID.getSessionID();
                SpeechCallback callback = VoiceSynthesizer.this.handler;
                if (callback != null) {
                    callback.onStartTts();
                }
            }

            @Override
            public void onSynthesizeDone() {
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onError(int errorCode) {
                LogHelper.logWithValue("onError: errorCode = ", errorCode, "a");
                SpeechCallback callback = VoiceSynthesizer.this.handler;
                if (callback != null) {
                    callback.onErrorTts(errorCode);
                }
            }

            @Override
            public void onEnd(String reason) {
                LogHelper.logText("onEnd: reason = ", reason, "a");
                // The end reason is always treated as a normal stop.
                EndReason key = EndReason.END_STOP;
                BaseTask task = VoiceSynthesizer.this;
                // The reason string is only logged. Because the key is fixed, this callback never
                // reaches the END_ERROR or END_CANCEL branches, and it always ends in
                // onCompleteTts when a handler is set.
                switch (key) {
                    case END_ERROR:
                        Log.d("a", "onVoiceBotEnd: reason = END_ERROR And Not Deal");
                        return;
                    case END_CANCEL:
                        Log.d("a", "onVoiceBotEnd: reason = END_CANCEL And Not Deal");
                        return;
                    case END_UN_KNOW:
                    case END_STOP:
                        Log.d("a", "onVoiceBotEnd: reason = " + key.mEndDesc + " And onNluComplete");
                        SpeechCallback callback = task.handler;
                        if (callback != null) {
                            callback.onCompleteTts();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onPlay() {
                Log.d("a", "onPlay:");
                BaseTask task = VoiceSynthesizer.this;
                long currentTimeMillis = System.currentTimeMillis();
                long startTime = task.timestamp;
                // Logs the milliseconds between now and the task's timestamp field, for example
                // 1500 when that timestamp was set 1.5 seconds earlier.
                Log.d("a", "test onTTSStart cost" + (currentTimeMillis - startTime));
                SpeechCallback callback = task.handler;
                if (callback != null) {
                    callback.onStartPlayTts();
                }
            }
        };
        // The listener is registered on the instance returned here, which is also the instance
        // speak() drives.
        TransSpeechSynthesizer instance = TransSpeechSynthesizer.getInstance(context);
        this.synthesizer = instance;
        instance.registerListener(listener);
    }
}
