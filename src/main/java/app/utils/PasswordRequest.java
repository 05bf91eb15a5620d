/*
 * Holds the inputs of a password request. UpdateResponseHandler reads deviceNumber and callback
 * from it when it handles the server reply.
 */
package app.utils;

import com.evmero.protocol.listener.base.ICallBack;
import com.evmero.protocol.model.datas.PwdData;

import java.util.Map;

public final class PasswordRequest {
    public final ICallBack callback;
    public final int deviceNumber;
    public final String password;
    public final Map<String, String> params;
    public final PwdData pwdData;
    public final String token;

    public PasswordRequest(PwdData pwdData, String password, Map<String, String> map, String token, ICallBack iCallBack) {
        this.pwdData = pwdData;
        // The int is copied once at construction, so later changes to pwdData don't reach this
        // field.
        this.deviceNumber = pwdData.getDeviceNumber();
        this.password = password;
        this.params = map;
        this.token = token;
        this.callback = iCallBack;
    }
}
