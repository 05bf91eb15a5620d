/*
 * Callback the app implements to receive recognized text, both intermediate and final.
 */
package com.transsion.transvasdk.asr;

import com.transsion.transvasdk.ResultListener;

public interface TransRecognizerListener extends ResultListener {
    void onResult(TransSpeechResult recognizerResult);
}
