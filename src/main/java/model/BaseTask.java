/*
 * Abstract base for tasks, holding a timestamp, a SpeechCallback handler and an idle state
 * constant of zero.
 */
package model;

import speech.SpeechCallback;

public abstract class BaseTask {
    public static final int STATE_IDLE = 0;
    public long timestamp;
    public SpeechCallback handler;
}
