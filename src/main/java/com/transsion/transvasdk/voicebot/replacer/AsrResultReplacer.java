/*
 * Contract for turning one recognized text string into a corrected one.
 */
package com.transsion.transvasdk.voicebot.replacer;

public interface AsrResultReplacer {
    String replace(String asrInput);
}
