package speech;

/**
 * Progress of one spoken text, reported by the synthesizer task to its handler.
 */
public interface SpeechCallback {
    void onStartTts();

    void onStartPlayTts();

    void onCompleteTts();

    void onErrorTts(int errorCode);
}
