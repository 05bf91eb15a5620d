package com.transsion.transvasdk;

import com.transsion.transvasdk.session.SessionID;

/**
 * Callbacks for the progress of a session.
 */
public interface ResultListener {

    /**
     * Called when a session begins.
     *
     * @param sessionID identifier of the session
     */
    void onBegin(SessionID sessionID);

    /**
     * Called when a session ends.
     *
     * @param reqID request id
     */
    void onEnd(String reqID);

    /**
     * Called when an error occurs.
     *
     * @param errorCode error code
     */
    void onError(int errorCode);
}
