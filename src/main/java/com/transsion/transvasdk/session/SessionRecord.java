/*
 * Base for per-session recording helpers. It builds file names from the owning session and a
 * running count, and wraps start, stop and destroy around subclass hooks, which Session calls on
 * its lifecycle transitions. destroy drops the session reference and resets the count, so
 * generateFileName must not be called afterwards.
 */
package com.transsion.transvasdk.session;

import com.transsion.transvasdk.TransNamePrefixCallback;
import com.transsion.transvasdk.TransVASDK;

public abstract class SessionRecord {
    protected Session mSession;
    private int mRecordCount;
    public SessionRecord(Session session) {
        mSession = session;
        mRecordCount = 0;
    }

    /**
     * The format is [prefix_]type_sessionID_count; for example, prefix "p", an ASR session and
     * count 2 give "p_asr_" + session ID + "_2". The prefix is left out when no callback is
     * configured or the callback returns null or an empty string.
     */
    public String generateFileName() {
        StringBuilder fileNameBuilder = new StringBuilder();

        TransNamePrefixCallback namePrefixCallback = TransVASDK.getVAConfig().getNamePrefixCallback();
        if (namePrefixCallback != null) {
            String namePrePix = namePrefixCallback.namePrefixGenerate();
            if(namePrePix != null && !"".equals(namePrePix)) {
                int namePreLength = namePrePix.length();
                // The prefix is capped at 70 characters, so a 100-character prefix keeps only its
                // first 70.
                if (namePreLength > 70) {
                    namePrePix = namePrePix.substring(0, 70);
                }
                fileNameBuilder.append(namePrePix).append('_');
            }
        }

        String SessionType = "";
        switch (mSession.getSessionType()) {
            case SessionManager.SESSION_ASR:
                SessionType = "asr";
                break;
            case SessionManager.SESSION_NLU:
                SessionType = "nlu";
                break;
            case SessionManager.SESSION_VOICE_BOT:
                SessionType = "voicebot";
                break;
            case SessionManager.SESSION_TTS:
                SessionType = "tts";
                break;
            case SessionManager.SESSION_VOICE_PHONE:
                SessionType = "voicephone";
                break;
            default:
                SessionType = "unknown";
        }

        fileNameBuilder.append(SessionType).append("_")
                .append(mSession.getSessionID().getSessionID()).append('_')
                .append(mRecordCount);

        return fileNameBuilder.toString();
    }

    /**
     * generateFileName never advances the count itself; callers increment it between files to keep
     * names distinct.
     */
    public void incrementalRecordCount() {
        mRecordCount++;
    }

    public void start()    {
        startInternal();
    }
    public abstract  void startInternal();
    public void stop()    {
        stopInternal();
    }
    public abstract void stopInternal();
    public void destroy()    {
        mSession = null;
        mRecordCount = 0;
        destroyInternal();
    }
    public abstract void destroyInternal();
}
