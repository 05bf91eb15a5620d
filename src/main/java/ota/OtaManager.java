/*
 * OTA manager built on the library's BluetoothOTAManager, whose outgoing data is sent through the
 * app's ClientThread. The constructor configures the library and picks a firmware path under the
 * app's external files directory. It then registers the watch and connection callbacks, which
 * later update connected and mandatoryUpgrade. One shared instance is created lazily through
 * InstanceHolder.
 */
package ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ApplicationHolder;
import app.watchface.HugeDataModel;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.tool.DeviceReConnectManager;

import logging.ErrorLogger;
import transport.ClientThread;

import java.io.File;

public final class OtaManager extends BluetoothOTAManager {
    public boolean connected = false;
    /**
     * Callbacks post listener calls through this main-looper handler so listeners run on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BluetoothDevice connectedDevice;
    public BluetoothGatt connectedGatt;
    public DeviceReConnectManager reconnectManager = null;
    public OtaStateListener stateListener;
    public boolean mandatoryUpgrade = false;
    public static final String TAG = OtaManager.class.getSimpleName() + "-杰理-";

    public OtaManager(Context context) {
        super(context);
        connected = false;
        BluetoothOTAConfigure settings = BluetoothOTAConfigure.createDefault();
        settings
                .setPriority(0)
                .setNeedChangeMtu(true)
                .setMtu(20)
                .setUseAuthDevice(false)
                .setUseReconnect(true);

        Context appContext = ApplicationHolder.sApplication;
        String str2 = null;
        if (appContext != null) {
            File file = appContext.getExternalFilesDir(null);
            boolean exists = file != null && file.exists();
            if (exists) {
                // A trailing slash is trimmed so the appended segments do not create a double
                // slash; for example, .../files/ becomes .../files and then .../files/hband/jlOta.
                StringBuilder filePath = new StringBuilder(file.getPath());
                if (filePath.toString().endsWith("/")) {
                    filePath = new StringBuilder(filePath.substring(0, filePath.lastIndexOf("/")));
                }
                String[] strArr = new String[]{"hband", "jlOta"};
                // Segments are appended and created one at a time. A failed mkdir stops the loop,
                // leaving filePath at the segment that failed, and that path is still used
                // afterwards.
                for (String s2 : strArr) {
                    filePath.append("/").append(s2);

                    File file2 = new File(filePath.toString());
                    // mkdir is tried when the path is missing or is a plain file; an existing
                    // directory is passed over.
                    if ((!file2.exists() || file2.isFile()) && !file2.mkdir()) {
                        Log.w("jieli", "create dir failed. filePath = " + filePath);
                        break;
                    }
                }
                str2 = filePath.toString();
            }
        }

        String str = str2;
        // str stays null when there is no application context or no existing external files
        // directory, and setFirmwareFilePath is then never called.
        if (str != null) {
            File file3 = new File(str);
            boolean exists3 = file3.exists();

            // An existing directory is used as is, a missing one is created first
            boolean bool = exists3 || file3.mkdir();

            if (bool) {
                // The directory is searched recursively for a .ufw file; if none is found, the
                // path falls back to update.ufw inside it, for example .../hband/jlOta/update.ufw.
                String str3 = OtaUpdater.findUfwFile(str);
                str2 = str3 == null ? str + "/update.ufw" : str3;
                ErrorLogger.e(TAG + "otaFilePath = " + str2);
                settings.setFirmwareFilePath(str2);
            }
        }

        // All settings, including the firmware path, are in place before configure is called, and
        // the callbacks are registered after it.
        configure(settings);
        HugeDataModel.getInstance().registerOnWatchCallback(new MandatoryUpgradeWatchCallback(this));
        registerBluetoothCallback(new ConnectionCallback(this));
        reconnectManager = new DeviceReConnectManager(context, this);
    }

    /**
     * Maps a connection status code to a log label; any code outside 0 to 4 gives
     * JL-Status-unknown.
     */
    public static String connectionStatusName(int status) {
        switch (status) {
            case 0:
                return "JL-CONNECTION_DISCONNECT";
            case 1:
                return "JL-CONNECTION_OK";
            case 2:
                return "JL-CONNECTION_FAILED";
            case 3:
                return "JL-CONNECTION_CONNECTING";
            case 4:
                return "JL-CONNECTION_CONNECTED";
            default:
                return "JL-Status-unknown";
        }
    }

    /**
     * Built on first access, so ApplicationHolder.sApplication must be set by then.
     */
    public static final class InstanceHolder {
        public static final OtaManager instance = new OtaManager(ApplicationHolder.sApplication);
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        // Only logs the device name and address.
        Log.e(TAG, "=======连接蓝牙:" + device.getName() + "|" + device.getAddress() + "=======");
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        Log.e(TAG, "=======断开蓝牙:" + device.getName() + "|" + device.getAddress() + "=======");
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return connectedGatt;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // Bytes from the library go out through the ClientThread singleton, and the library is
        // always told the send succeeded.
        ClientThread.InstanceHolder.instance.send(data);

        return true;
    }

    /**
     * In this code, every call to these methods is posted through mainHandler, so they run on the
     * main thread.
     */
    public interface OtaStateListener {
        void onConnected();

        void onDisconnected();

        void onUpgradeRequired();
    }
}
