/*
 * Cleans up a speech-recognition result with a text fixer chosen by TYPE, and returns the input
 * unchanged when no fixer matches. One lazily created instance serves all callers, and each call
 * builds a new replacer. Debug builds log the type, the input and the output.
 */
package com.transsion.transvasdk.voicebot.replacer;

import android.util.Log;

import com.transsion.transvasdk.utils.DebugMode;

public class AsrReplacerManager {

    private static final String TAG = "VASports-AsrReplacer";
    private static AsrReplacerManager instance;

    private AsrReplacerManager() {

    }

    public static AsrReplacerManager getInstance() {
        if (instance == null) {
            instance = new AsrReplacerManager();
        }
        return instance;
    }

    public String replace(TYPE type, String asrInput) {
        AsrResultReplacer replacer = null;
        switch (type) {
            case RE_SPACE:
                replacer = new ReSpaceReplacer();
                break;
        }
        String ret = null;
        if (replacer != null) {
            ret = replacer.replace(asrInput);
        } else {
            // A TYPE with no case in the switch leaves replacer null, so the text passes through
            // as it came.
            ret = asrInput;
        }
        if (DebugMode.DEBUG) {
            Log.d(TAG, "type :" + type + " , asrInput : " + asrInput + " , ret : " + ret);
        }
        return ret;
    }

    public enum TYPE {
        RE_SPACE,
    }
}
