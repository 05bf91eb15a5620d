/*
 * Reacts to connection events from the OTA library on behalf of OtaManager. On status 1 it marks
 * the manager connected, notifies the listener, then asks the device whether an upgrade is
 * mandatory and stores the answer in mandatoryUpgrade. On status 0 it marks the manager
 * disconnected. Listener calls are posted to the main-thread handler, so listeners run on the UI
 * thread.
 */
package ota;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import logging.ErrorLogger;

public final class ConnectionCallback extends BtEventCallback {
    public final OtaManager otaManager;

    public ConnectionCallback(OtaManager otaManager) {
        this.otaManager = otaManager;
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        super.onConnection(device, status);
        String TAG = OtaManager.TAG;
        ErrorLogger.e(TAG + "onConnection->device:" + device.toString() + " , status = " + status);
        // Status codes match connectionStatusName: 1 is JL-CONNECTION_OK and 0 is
        // JL-CONNECTION_DISCONNECT; codes 2 to 4 are only logged at the top.
        if (status == 1) {
            otaManager.connected = true;
            if (otaManager.stateListener != null) {
                otaManager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        otaManager.stateListener.onConnected();
                    }
                });
            }
            StringBuilder sb2 = new StringBuilder(TAG).append("-onConnection- -> device:").append(device.toString());
            sb2.append(" , status = ").append(status).append("=>").append(OtaManager.connectionStatusName(status));
            ErrorLogger.e(sb2.toString());
            // The query answers asynchronously, and both outcomes end by posting
            // onUpgradeRequired. The listener is therefore told after every query, whether it
            // succeeded or failed, and must read mandatoryUpgrade to decide.
            otaManager.queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
                @Override
                public void onSuccess(TargetInfoResponse response) {
                    int verCode = response.getVersionCode();
                    String verName = response.getVersionName();
                    int prodId = response.getProjectCode();
                    StringBuilder builder = new StringBuilder();
                    builder.append(OtaManager.TAG).append("需要强制升级->设备版本号:").append(verCode).append(" , 设备版本名 = ");
                    ErrorLogger.e(builder.append(verName).append(" , 设备产品ID = ").append(prodId).toString());

                    // An upgrade counts as mandatory when the device says so or when its expand
                    // mode is 1; for example, isMandatoryUpgrade false with expand mode 1 still
                    // yields true.
                    boolean mandatory = response.isMandatoryUpgrade() || response.getExpandMode() == 1;
                    otaManager.mandatoryUpgrade = mandatory;

                    if (otaManager.stateListener != null) {
                        otaManager.mainHandler.post(new CallbackRunnable(ConnectionCallback.this));
                    }
                }

                @Override
                public void onError(BaseError error) {
                    String str = OtaManager.TAG + "-onError- 不需要强制升级:" + error;
                    ErrorLogger.e(str);

                    // Only an error with code 0 and sub-code 0 falls back to the cached info from
                    // getDeviceInfo; any other error leaves mandatoryUpgrade at its previous
                    // value.
                    if (error.getCode() == 0 && error.getSubCode() == 0) {
                        TargetInfoResponse response = otaManager.getDeviceInfo();

                        ErrorLogger.e(OtaManager.TAG + "不需要强制升级->设备版本号:" + response.getVersionCode()
                                + " , 设备版本名 = " + response.getVersionName()
                                + " , 设备产品ID = " + response.getProjectCode());

                        otaManager.mandatoryUpgrade = response.isMandatoryUpgrade() || response.getExpandMode() == 1;
                    }

                    if (otaManager.stateListener != null) {
                        otaManager.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                otaManager.stateListener.onUpgradeRequired();
                            }
                        });
                    }
                }
            });

        } else if (status == 0) {
            // Only the connected flag is cleared here; mandatoryUpgrade keeps whatever the last
            // connection set.
            otaManager.connected = false;
            if (otaManager.stateListener != null) {
                otaManager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        otaManager.stateListener.onDisconnected();
                    }
                });
            }
        }
    }
}
