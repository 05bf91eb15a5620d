/*
 * Adapts a ResponseCallback to an INotifyResponse. Each response code is wrapped in a CallbackTask
 * and handed to the owning EcgLightCommand.
 */
package app.device5;

import app.dispatch.CallbackTask;
import com.evmero.protocol.listener.base.INotifyResponse;
import callback.ResponseCallback;

public final class ResponseNotifier implements ResponseCallback {
    public ResponseNotifier(EcgLightCommand owner, INotifyResponse response) {
        this.mOwner = owner;
        this.response = response;
    }

    @Override
    public final void onResponse(int resCode) {
        INotifyResponse notifyResponse = this.response;
        // Without a response target, the code is dropped and the owner is never called.
        if (notifyResponse != null) {
            CallbackTask callbackTask = new CallbackTask(resCode, 3, notifyResponse);
            this.mOwner.a(callbackTask);
        }
    }

    public final EcgLightCommand mOwner;
    public final INotifyResponse response;
}
