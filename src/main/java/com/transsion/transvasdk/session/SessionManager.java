/*
 * Registry that creates, tracks and deletes at most one session per type. The SessionState bitmask
 * records which types are live, and a HashMap keyed by the same type integers holds the Session
 * objects; createSession and deleteSession keep the two in step. createSession first rejects
 * combinations that cannot coexist, then builds an ASR, TTS or voice-bot session only while its
 * bit is clear. The manager is a lazily created process-wide singleton.
 */
package com.transsion.transvasdk.session;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.asr.ASRSession;
import com.transsion.transvasdk.tts.TTSSession;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.voicebot.VoiceBotSession;

import java.util.HashMap;

public class SessionManager {
    public final static String TAG = "VASports-SessionManager";

    private Context mContext;

    private HashMap<Integer, Session> mSessionHashMap;
    private int SessionState;

    /**
     * Type codes are distinct powers of two, so several live types fit in SessionState as OR-ed
     * bits; for example, ASR plus TTS is 1 | 8 = 9.
     */
    public final static int SESSION_NONE = 0;
    public final static int SESSION_ASR = 1;
    public final static int SESSION_NLU = 2;
    public final static int SESSION_VOICE_BOT = 4;
    public final static int SESSION_TTS = 8;
    public final static int SESSION_VOICE_PHONE = 16;
    private  SessionManager(Context context) {
        mSessionHashMap = new HashMap<>();
        mContext = context;
        SessionState = SESSION_NONE;
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private  static volatile SessionManager INSTANCE;

    /**
     * The context is used only on the first call; later calls return the existing instance, which
     * keeps that first context.
     */
    public static SessionManager getInstance(Context context) {
        if(INSTANCE == null)    {
            synchronized (SessionManager.class) {
                if(INSTANCE == null) {
                    INSTANCE = new SessionManager(context);
                }
            }
        }
        return INSTANCE;
    }


    public Session createSession(TransVAFeature vaFeature, int sessionType) {
        StringBuilder loginfo;
        Session session = null;

        // Conflict rules: ASR or NLU is refused while a voice-bot session is live, and ASR is also
        // refused while a voice-phone session is live. A voice bot needs the ASR, NLU and
        // voice-phone bits clear, and a voice phone needs the ASR and voice-bot bits clear.
        if((sessionType == SESSION_ASR) || (sessionType == SESSION_NLU)) {
            if((SessionState & SESSION_VOICE_BOT) == SESSION_VOICE_BOT)    {
                loginfo = new StringBuilder("can't create type:");
                loginfo.append(sessionType).append(", VB session exists");
                Log.d(TAG, loginfo.toString());
                return null;
            }
            if((SessionState & SESSION_VOICE_PHONE) == SESSION_VOICE_PHONE && sessionType == SESSION_ASR)    {
                loginfo = new StringBuilder("can't create type: SESSION_ASR, VP session exists");
                Log.d(TAG, loginfo.toString());
                return null;
            }
        } else if(sessionType == SESSION_VOICE_BOT) {
            if ((SessionState & (SESSION_ASR | SESSION_NLU | SESSION_VOICE_PHONE)) != SESSION_NONE) {
                loginfo = new StringBuilder("can't create type:");
                loginfo.append(sessionType).append(", asr/nlu/vp session exists, SessionState:").append(SessionState);
                Log.d(TAG, loginfo.toString());
                return null;
            }
        } else if(sessionType == SESSION_VOICE_PHONE) {
            if ((SessionState & (SESSION_ASR | SESSION_VOICE_BOT)) != SESSION_NONE) {
                loginfo = new StringBuilder("can't create type:");
                loginfo.append(sessionType).append(", asr/vp session exists, SessionState:").append(SessionState);
                Log.d(TAG, loginfo.toString());
                return null;
            }
        }

        // ~SessionState & sessionType keeps only the requested bits that are not already live, so
        // a type is created only when its bit is clear. For example, state 8 and type 1 give 1,
        // which builds an ASR session and makes the state 9, while asking for 8 again gives 0 and
        // returns null. NLU and voice-phone requests match no branch and also return null.
        if((~SessionState & sessionType) == SESSION_ASR) {
            session = new ASRSession(mContext, vaFeature, sessionType);
            mSessionHashMap.put(sessionType, session);
            SessionState |= SESSION_ASR;
            Log.d(TAG, "create asr Session");
        } else if ((~SessionState & sessionType) == SESSION_TTS) {
            session = new TTSSession(mContext, vaFeature, sessionType);
            mSessionHashMap.put(sessionType, session);
            SessionState |= SESSION_TTS;
            Log.d(TAG, "create tts Session");
        } else if((~SessionState & sessionType) == SESSION_VOICE_BOT) {
            session = new VoiceBotSession(mContext, vaFeature, sessionType);
            mSessionHashMap.put(sessionType, session);
            SessionState |= SESSION_VOICE_BOT;
            Log.d(TAG, "create voice bot Session");
        }
        if(DebugMode.DEBUG && session != null) {
            loginfo = new StringBuilder("createSession SessionState: ");
            loginfo.append(SessionState)
                    .append(" type: ").append(sessionType)
                    .append(", session id:").append(session.getSessionID().getSessionID());
            Log.d(TAG, loginfo.toString());
        }
        return  session;
    }
    /**
     * Any overlap of bits passes this check, but the map is looked up by the exact integer. For
     * example, with state 9, deleting 1 removes the ASR entry and leaves state 8.
     */
    public void   deleteSession(int sessionType) {
        if((SessionState & sessionType) == SESSION_NONE) {
            Log.e(TAG, "deleteSession, can't find session type: " + sessionType);
            return;
        }
        Session session = mSessionHashMap.get(sessionType);
        if (session != null) {
            if (DebugMode.DEBUG) {
                StringBuilder loginfo = new StringBuilder("deleteSession SessionState: ");
                loginfo.append(SessionState)
                        .append(" type: ").append(sessionType)
                        .append(", session id:").append(session.getSessionID().getSessionID());
                Log.d(TAG, loginfo.toString());
            }
            mSessionHashMap.remove(sessionType);
        }
        SessionState = SessionState & ~sessionType;
    }

    public Session getSession(int sessionType) {
        return mSessionHashMap.get(sessionType);
    }

    /**
     * Matches by type only, so it is true whenever any session of that type is registered, not
     * necessarily this instance.
     */
    public boolean isSessionExist(Session session)    {
        if(session == null) {
            Log.e(TAG, "session param is null, not exist.");
            return  false;
        }
        int sessionType = session.getSessionType();
        return  mSessionHashMap.containsKey(sessionType);
    }
}
