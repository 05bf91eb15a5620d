/*
 * On any write response, whatever its code, builds a DeviceEventRunnable with this object and 19
 * and hands it to the owning OadConnector's a method.
 */
package app.device5;

import com.evmero.protocol.listener.base.IBleWriteResponse;

public final class ReplyWriteResponse implements IBleWriteResponse {
    public final OadConnector owner;

    public ReplyWriteResponse(OadConnector oadConnector) {
        this.owner = oadConnector;
    }

    @Override
    public final void onResponse(int i) {
        androidx.emoji2.text.DeviceEventRunnable replyTask = new androidx.emoji2.text.DeviceEventRunnable(this, 19);
        this.owner.a(replyTask);
    }
}
