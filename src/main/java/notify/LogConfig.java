package notify;

import android.util.Log;

import com.evmero.protocol.listener.base.INotifyResponse;

/**
 * Notify response of the upgrade connection; the state is only logged.
 */
public final class LogConfig implements INotifyResponse {
    @Override
    public void notifyState(int state) {
        Log.d("OadConnector", "notifyState " + state);
    }
}
