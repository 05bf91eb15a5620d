/*
 * Acts as both listener and transport for an RcspAuth handshake: sendAuthDataToDevice pushes each
 * authentication packet through the shared BleClient, while onAuthSuccess and onAuthFailed record
 * the outcome in authorized. On success, unless suppressNotify is set, it reports the device
 * connected to either OtaManager or HugeDataModel, chosen by isOtaMode. If a callback is set, it
 * must be an ImageTable: it gets -1 on failure, 0 on success once OtaManager is initialised, and
 * otherwise OtaManager gets an AppContextHolder listener and a connection report built from the
 * singleton's gatt, which therefore has to be set beforehand. The singleton INSTANCE is the object
 * those success checks read.
 */
package authentication;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import app.watchface.HugeDataModel;

import ble.BleClient;

import ota.OtaManager;

import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.util.CHexConver;

import logging.ErrorLogger;

import upgrade.AppContextHolder;
import upgrade.ImageTable;
import upgrade.ImageTable10;

/**
 * RCSP 设备认证管理器
 * 负责设备与 APP 之间的认证流程
 */
public final class RcspAuthManager implements RcspAuth.OnRcspAuthListener, RcspAuth.IRcspAuthOp {

    public static final String TAG = RcspAuthManager.class.getSimpleName() + "-杰理-";

    // 认证状态
    public boolean authorized = false;
    /**
     * When true, a successful authentication still sets authorized and runs the callback, but
     * neither OtaManager nor HugeDataModel is told about the connection.
     */
    public boolean suppressNotify = false;
    /**
     * Chooses which library onAuthSuccess notifies: OtaManager when true, HugeDataModel otherwise.
     */
    public boolean isOtaMode;

    // 设备信息
    public BluetoothDevice device;
    public BluetoothGatt gatt;

    // 认证结果回调
    public AuthCallback callback;

    // 单例模式
    public static final class InstanceHolder {
        public static final RcspAuthManager INSTANCE = new RcspAuthManager();
    }

    public RcspAuth rcspAuth;

    public RcspAuthManager() {
        if (rcspAuth != null)
            rcspAuth = null;
        // The same object is passed as both listener and operation handler, so RcspAuth calls back
        // into this instance for sending data and for results.
        rcspAuth = new RcspAuth(this, this);
    }

    /**
     * 认证结果回调接口
     */
    public interface AuthCallback {
    }

    @Override
    public void onAuthFailed(BluetoothDevice device, int code, String message) {
        ErrorLogger.d(TAG + "-onAuthSuccess- 设备认证失败 【 name = " + device.getName() + " , address = " + device.getAddress() + " 】"
                + " code = " + code + " , msg = " + message);
        authorized = false;
        Log.e(TAG, "STEP.2==============================设备认证失败==============================");
        // The cast throws ClassCastException if callback is set to an AuthCallback that is not an
        // ImageTable; null skips the result report.
        ImageTable callback = (ImageTable) RcspAuthManager.this.callback;
        if (callback != null) {
            Log.e(ImageTable10.TAG, "杰理设备认证-->失败");
            callback.resultHandler.onAuthResult(-1);
        }
    }

    @Override
    public void onAuthSuccess(BluetoothDevice device) {
        ErrorLogger.d(TAG + "-onAuthSuccess- 设备认证通过 【 name = " + device.getName() + " , address = " + device.getAddress() + " 】");
        Log.e(TAG, "STEP.1-【E N D】 -onAuthSuccess-==============================设备认证通过==============================");
        authorized = true;

        if (!suppressNotify) {
            if (isOtaMode) {
                ErrorLogger.d(TAG + "-onAuthSuccess- 设备认证通过 更新OTA库连接状态");
                Log.e(TAG, "==============================更新OTA库连接状态==============================");
                OtaManager.InstanceHolder.INSTANCE.onBtDeviceConnection(device, 1);
            } else {
                ErrorLogger.d(TAG + "-onAuthSuccess- 设备认证通过 更新Watch库连接状态");
                Log.e(TAG, "==============================更新Watch库连接状态==============================");
                Log.e(TAG, "STEP.2-【START】==============================更新Watch库连接状态==============================");
                HugeDataModel.getInstance().notifyBtDeviceConnection(device, 1);
            }
        }

        ImageTable callback = (ImageTable) RcspAuthManager.this.callback;
        if (callback != null) {
            Log.e(ImageTable10.TAG, "杰理设备认证-->成功");
            // Reads the singleton's authorized flag rather than this instance's; when this object
            // is the singleton that flag was just set to true, so the branch turns on OtaManager's
            // initialized flag.
            if (InstanceHolder.INSTANCE.authorized && OtaManager.InstanceHolder.INSTANCE.initialized) {
                Log.d(ImageTable10.TAG, "-checkInit2StartOTA- 设备认证已通过且杰理OTA库已初始化");
                callback.resultHandler.onAuthResult(0);
            } else {
                OtaManager ota = OtaManager.InstanceHolder.INSTANCE;
                ota.stateListener = new AppContextHolder(callback);
                // Stores the singleton's gatt and its device on OtaManager before reporting the
                // connection with state 1; a null gatt makes getDevice throw NullPointerException.
                ota.onBtDeviceConnection(ota.connectedDevice = (ota.connectedGatt = InstanceHolder.INSTANCE.gatt).getDevice(), 1);
            }
        }
    }

    @Override
    public void onInitResult(boolean success) {
        ErrorLogger.d(TAG + "-onInitResult-  设备认证 初始化结果 = " + success);
    }

    @Override
    public boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data) {
        Log.e(TAG, "STEP.1.....==========>>>-sendAuthDataToDevice- 发送设备认证数据 : " + CHexConver.byte2HexStr(data));
        BleClient.InstanceHolder.INSTANCE.write(data);
        // Reports true once the data has been handed to BleClient.write, whatever that write does
        // afterwards.
        return true;
    }
}
