package session;

import app.seltalio.PalmTracker;

/**
 * Values kept for the signed-in account. They are dropped whenever the account signs in, out or
 * changes, before listeners hear of it.
 */
public final class SessionState {

    private SessionState() {
    }

    public static void reset() {
        if (PalmTracker.instance != null) {
            PalmTracker.instance.sessionId = null;
        }
        AccountState.accountType = 0;
        AccountState.accountHash = "";
    }
}
