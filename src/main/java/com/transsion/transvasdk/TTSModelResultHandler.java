package com.transsion.transvasdk;

import com.transsion.transvasdk.tts.TTSStreamData;

/**
 * Callbacks for a text-to-speech request: stream start, stream data, stream end, completion, and
 * errors at the start or partway through.
 */
public interface TTSModelResultHandler {

    /**
     * Called when a synthesis stream starts.
     */
    void onStreamStart();

    /**
     * Speech stream data handler.
     *
     * @param streamData synthesized stream data
     */
    void onStreamData(TTSStreamData streamData);

    /**
     * Called when a synthesis stream ends.
     */
    void onStreamEnd();

    /**
     * Called when synthesis is done.
     */
    void onDone();

    /**
     * Called when the TTS request fails.
     *
     * @param filename
     * @param errorCode
     */
    void onError(String filename, int errorCode);

    /**
     * Called when an error occurs midway through processing.
     *
     * @param filename
     * @param errorCode
     */
    void onErrorMidway(String filename, int errorCode);
}
