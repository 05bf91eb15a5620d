/*
 * Provides one shared client for a remote IKolunScanner service, obtained as the "BleScanAssistor"
 * module of the Kolun system service. Through it callers reach Wi-Fi, soft AP, P2P, Bluetooth, BLE
 * scan, call-state and file operations. The binder and a weak Context live in the singleton and
 * are shared by every method. initKolunScanner, getBleAssistorVersion or registerKolunCallback
 * must run first, since they are the only callers that set the binder and the Context. Other
 * methods check that the binder is alive and the package name is non-empty, then forward the
 * caller's package name as the first argument. Any guard failure or RemoteException is logged and
 * yields a fallback of false, null, -1 or "".
 */
package com.transsion.kolun.kolunscanner;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.net.wifi.SoftApConfiguration;
import android.os.Bundle;
import android.os.RemoteException;

import com.transsion.kolun.Kolun;
import com.transsion.kolun.kolunscanner.parcelablebean.CustomWifiConfiguration;
import com.transsion.kolun.util.KolunLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class KolunScannerManager {
    /**
     * volatile keeps double-checked locking correct, so other threads never see a partly built
     * instance.
     */
    private static volatile KolunScannerManager mInstance = null;
    private IKolunScanner mKolunScanner;
    /**
     * Held weakly so the singleton does not keep the Context alive. Once it is collected or
     * cleared, getPackageName yields "" and the guarded methods return their fallback.
     */
    private WeakReference<Context> mContext;
    public static final String MODULE_KOLUN_SCANNER_ASSISTOR = "BleScanAssistor";
    public static final String KEY_SCAN_RESULT = "com.transsion.kolun.kolunscanner.key_scan_result";
    public static final String KEY_TOAST_BUNDLE = "com.transsion.kolun.kolunscanner.key_toast_bundle";
    private final String TAG = "KolunScannerManager";

    private KolunScannerManager() {
    }

    /**
     * The null check is repeated inside the lock, so two threads racing past the first check still
     * create only one instance.
     */
    public static KolunScannerManager getInstance() {
        if (mInstance == null) {
            synchronized (KolunScannerManager.class) {
                if (mInstance == null) {
                    mInstance = new KolunScannerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Yields "" when no Context was ever stored, after unregistering clears it, or after it is
     * collected. Callers treat "" as having no context.
     */
    private String getPackageName() {
        String name = "";
        if (mContext != null && mContext.get() != null) {
            name = mContext.get().getPackageName();
        }
        return name;
    }

    /**
     * Logs which condition failed: not yet initialized, or the remote process has died. The final
     * return repeats both checks, so reaching it means true.
     */
    private boolean isKolunScannerAlive() {
        if (mKolunScanner == null) {
            KolunLog.w(TAG, "mKolunScanner is null");
            return false;
        } else if (!mKolunScanner.asBinder().isBinderAlive()) {
            KolunLog.w(TAG, "mKolunScanner is binder dead");
            return false;
        }
        return mKolunScanner != null && mKolunScanner.asBinder().isBinderAlive();
    }

    /**
     * Forwards only ssid and password with the stored package name. Returns false on any guard
     * failure or RemoteException.
     */
    public boolean connectWifi(String ssid, String password, String authType, String hidden, String threadType) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.connectWifi(getPackageName(), ssid, password);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "connectWifi,err:", e);
            return false;
        }
    }

    public void enableBluetooth(boolean enable) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return;
        }
        try {
            mKolunScanner.enableBluetooth(getPackageName(), enable);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "enableBluetooth,err:", e);
        }
    }

    public void forgetWifiByNetworkID(int id) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return;
        }
        try {
            mKolunScanner.forgetWifiByNetworkID(getPackageName(), id);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "forgetWifiByNetworkID,err:", e);
        }
    }

    /**
     * Stores the Context and lazily binds the service. Returns -1 when the Kolun service is
     * absent, when binding leaves no live binder, or on any exception from binding or from the
     * remote call.
     */
    public int getBleAssistorVersion(Context context) {
        int version = -1;
        if (!isKolunExists()) {
            KolunLog.w(TAG, "kolun is not exists");
            return version;
        }

        mContext = new WeakReference<>(context);
        try {
            if (!isKolunScannerAlive()) {
                initKolunScanner(context);
                KolunLog.w(TAG, "getBleAssistorVersion init IKolunScanner ");
            }
            // A second check is needed because initKolunScanner swallows its own failures and can
            // leave mKolunScanner null.
            if (!isKolunScannerAlive()) {
                return version;
            }
            version = mKolunScanner.getKolunBleScanAssistorVersion(getPackageName());
        } catch (Exception e) {
            KolunLog.w(TAG, "getBleAssistorVersion,err:", e);
        }
        return version;
    }

    /**
     * Returns null on a guard failure or a RemoteException, so null cannot tell failure apart from
     * the service returning null.
     */
    public CustomWifiConfiguration getCurrentConnectWifiConfiguration() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return null;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return null;
        }
        try {
            return mKolunScanner.getCurrentConnectWifiConfiguration(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getCurrentConnectWifiConfiguration,err:", e);
            return null;
        }
    }

    public SoftApConfiguration getCurrentDeviceApInfo() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return null;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return null;
        }
        try {
            return mKolunScanner.getCurrentDeviceApInfo(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getCurrentDeviceApInfo,err:", e);
            return null;
        }
    }

    public String[] getFactoryMacAddresses() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return null;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return null;
        }
        try {
            return mKolunScanner.getFactoryMacAddresses(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getFactoryMacAddresses,err:", e);
            return null;
        }
    }

    public String getIpAddress(String device) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return null;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return null;
        }
        try {
            return mKolunScanner.getIpAddress(getPackageName(), device);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getIpAddress,err:", e);
            return null;
        }
    }

    public String getP2pIp() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return null;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return null;
        }
        try {
            return mKolunScanner.getP2pIp(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getP2pIp,err:", e);
            return null;
        }
    }

    public String getP2pMac() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return null;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return null;
        }
        try {
            return mKolunScanner.getP2pMac(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getP2pMac,err:", e);
            return null;
        }
    }

    /**
     * -1 is the fallback for both guard failures and RemoteException.
     */
    public int getPhoneCallState() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return -1;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return -1;
        }
        try {
            return mKolunScanner.getPhoneCallState(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getPhoneCallState,err:", e);
            return -1;
        }
    }

    /**
     * Does nothing when the service is missing or a live binder already exists, so an existing
     * binder keeps the Context stored earlier. Otherwise it replaces the Context and asks a fresh
     * Kolun for the module. A null module makes asInterface return null, so later alive checks
     * keep failing.
     */
    public void initKolunScanner(Context context) {
        if (!isKolunExists()) {
            KolunLog.w(TAG, "Kolun System Service not exists");
            return;
        }

        if (isKolunScannerAlive()) {
            KolunLog.w(TAG, "IKolunScanner already init");
            return;
        }
        mContext = new WeakReference<>(context);
        try {
            mKolunScanner = IKolunScanner.Stub.asInterface(new Kolun(context).getModule(MODULE_KOLUN_SCANNER_ASSISTOR));
            KolunLog.w(TAG, "initKolunScanner init IKolunScanner ");
        } catch (Exception e) {
            KolunLog.w(TAG, "initKolunScanner,err:" + e.toString());
        }
    }

    public boolean is5GBand() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.is5GBand(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "is5GBand,err:", e);
            return false;
        }
    }

    /**
     * Needs a binder that is already live, so it returns false before initialization even if the
     * module exists. It then queries the module again through a new Kolun built from the given
     * Context.
     */
    public boolean isBleAssistorExist(Context context) {
        if (!isKolunExists() || !isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        return new Kolun(context).getModule(MODULE_KOLUN_SCANNER_ASSISTOR) != null;
    }

    public boolean isBluetoothConnected() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.isBluetoothConnected(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "isBluetoothConnected,err:", e);
            return false;
        }
    }

    public boolean isKolunBleScanning() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.isScanning(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "isKolunBleScanning,err:", e);
            return false;
        }
    }


    /**
     * Checks only for the system service, not for the scanner module or a live binder.
     */
    public boolean isKolunExists() {
        return Kolun.isSystemServiceExists();
    }

    /**
     * Returns the service's int as is, with -1 reserved here for guard failures and
     * RemoteException.
     */
    public int isWifiApOpen() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return -1;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return -1;
        }
        try {
            return mKolunScanner.isWifiApOpen(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "isWifiApOpen,err:", e);
            return -1;
        }
    }

    /**
     * Returns "" on failure, so an empty file and a failed call look the same to the caller.
     */
    public String readFileUserSystemPermission(String filePath) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return "";
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return "";
        }
        try {
            return mKolunScanner.readFileUserSystemPermission(getPackageName(), filePath);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "readFileUserSystemPermission,err:", e);
            return "";
        }
    }

    /**
     * Uses the package name of the given Context instead of the stored one, so there is no
     * empty-name guard. context must be non-null, because only RemoteException is caught.
     */
    public void refreshBleScanState(Context context, boolean isStarted) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        try {
            mKolunScanner.refreshBleScanState(context.getPackageName(), isStarted);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "stopKolunBleScan,err:", e);
        }
    }

    /**
     * Binds lazily first. If binding succeeded, initKolunScanner has already stored a Context, so
     * mContext is non-null when unregistering clears it. After unregistering, the guarded methods
     * return fallbacks until one of the binding methods stores a Context again. Registering stores
     * the given Context so later calls use its package name.
     */
    public void registerKolunCallback(Context context, boolean isRegister, IKolunScannerCallback callback) {
        if (!isKolunScannerAlive()) {
            initKolunScanner(context);
        }

        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        try {
            if (isRegister) {
                mContext = new WeakReference<>(context);
                mKolunScanner.registerScanClient(context.getPackageName(), callback);
            } else {
                mContext.clear();
                mKolunScanner.unregisterScanClient(context.getPackageName(), callback);
            }
        } catch (RemoteException e) {
            KolunLog.w(TAG, "registerKolunCallback,err:", e);
        }
    }

    public boolean setStaticIpAddressAndConnectWifi(String ipAddress, String netMask, String gateway, String dns, String ssid) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.setStaticIpAddressAndConnectWifi(getPackageName(), ipAddress, netMask, gateway, dns, ssid);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "setStaticIpAddressAndConnectWifi,err:", e);
            return false;
        }
    }

    public boolean setWifiEnable(boolean enabled) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.setWifiEnable(getPackageName(), enabled);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "setWifiEnable,err:", e);
            return false;
        }
    }

    /**
     * lc and oc are forwarded unchanged with the stored package name.
     */
    public void setWifiP2pChannels(int lc, int oc) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return;
        }
        try {
            mKolunScanner.setWifiP2pChannels(getPackageName(), lc, oc);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getPhoneCallState,err:", e);
        }
    }

    /**
     * Identifies the caller by the stored Context's package, while stopKolunBleScan uses the
     * package of the Context it is given.
     */
    public void startKolunBleScan(List<ScanFilter> filters, ScanSettings settings) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return;
        }
        try {
            mKolunScanner.startBleScan(getPackageName(), filters, settings);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "startKolunBleScan,err:", e);
        }
    }

    public boolean startSoftAp(boolean enabled, String ssid, String password) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.startSoftAp(getPackageName(), enabled, ssid, password);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "startSoftAp,err:", e);
            return false;
        }
    }

    /**
     * Sends two package names: the stored Context's as the caller, and the given Context's as a
     * separate argument, together with the bundle and the limit string.
     */
    public void startToastActivity(Bundle bundle, Context context, String ble_api_scan_ble_limit) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return;
        }
        try {
            mKolunScanner.startToastActivityInSystem(getPackageName(), bundle, context.getPackageName(), ble_api_scan_ble_limit);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "startToastActivity,err:", e);
        }
    }

    /**
     * Like refreshBleScanState, it skips the stored-Context check and needs a non-null context,
     * because only RemoteException is caught.
     */
    public void stopKolunBleScan(Context context) {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return;
        }
        try {
            mKolunScanner.stopBleScan(context.getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "stopKolunBleScan,err:", e);
        }
    }

    /**
     * Returns false on a guard failure or a RemoteException, as well as when the service itself
     * reports false.
     */
    public boolean stopSoftAp() {
        if (!isKolunScannerAlive()) {
            KolunLog.w(TAG, "mKolunScanner is dead");
            return false;
        }
        if (getPackageName().isEmpty()) {
            KolunLog.w(TAG, "mContext is null");
            return false;
        }
        try {
            return mKolunScanner.stopSoftAp(getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "stopSoftAp,err:", e);
            return false;
        }
    }


}
