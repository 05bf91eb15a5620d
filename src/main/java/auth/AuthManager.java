package auth;

import android.content.Context;

import com.transsion.landator.data.VelbeLorRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table of pending auth requests, by request id. A request leaves it when it ends.
 */
public final class AuthManager {

    private static volatile AuthManager instance;

    public final Map<String, VelbeLorRequest> requests = new ConcurrentHashMap<>();

    private AuthManager() {
    }

    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null for an unknown or finished id.
     */
    public VelbeLorRequest getRequest(String authRequestId) {
        if (authRequestId == null) {
            return null;
        }
        return requests.get(authRequestId);
    }
}
