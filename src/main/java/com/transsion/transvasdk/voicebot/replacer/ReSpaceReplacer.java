/*
 * Rejoins the phrases "re boot" and "re start" into single words in recognized text.
 */
package com.transsion.transvasdk.voicebot.replacer;

import android.text.TextUtils;

public class ReSpaceReplacer implements AsrResultReplacer {

    /**
     * Parallel with replace_words: entry i is replaced by entry i, so both arrays must keep the
     * same length and order.
     */
    private final String[] match_words = {"re boot", "re start"};
    private final String[] replace_words = {"reboot", "restart"};

    @Override
    public String replace(String asrInput) {
        if (TextUtils.isEmpty(asrInput)) return asrInput;
        int index = -1;
        // Only the first pair found, in array order, is rewritten. For example, "re boot then re
        // start" becomes "reboot then re start".
        for (int i = 0; i < match_words.length; i++) {
            if (asrInput.contains(match_words[i])) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            asrInput = asrInput.replace(match_words[index], replace_words[index]);
        }
        return asrInput;
    }
}
