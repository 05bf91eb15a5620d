/*
 * Holds one piece of recognized text that never changes after construction. isConfirmed is true
 * for final text and false for intermediate text.
 */
package com.transsion.transvasdk.asr;

public class TransSpeechResult {
    private String speechResult;
    public final boolean isConfirmed;

    public String getSpeechResult() {
        return speechResult;
    }

    public TransSpeechResult(boolean isConfirmed, String speechString) {
        this.isConfirmed = isConfirmed;
        this.speechResult = speechString;
    }
}
