/*
 * Declares the callbacks a synthesis caller receives: synthesis done, playback start and end, and
 * the start and end offsets of each range.
 */
package com.transsion.transvasdk.tts;

import com.transsion.transvasdk.ResultListener;
import com.transsion.transvasdk.session.SessionID;

public interface TransSynthesizerListener extends ResultListener {
    void onSynthesizeDone();
    void onPlay();
    void onPlayEnd();
    void onRangeStart(SessionID sessionID, int start, int end);
}
