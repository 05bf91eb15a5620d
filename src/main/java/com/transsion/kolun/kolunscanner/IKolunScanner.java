/*
 * Client side of a binder interface for BLE scanning, Bluetooth, phone call state, Wi-Fi, soft AP,
 * Wi-Fi P2P and file reading requests. Stub.asInterface turns a service IBinder into an
 * IKolunScanner; for a binder of another process every method runs in Proxy, which starts a parcel
 * with request, adds its own arguments, sends it through call under the method's transaction code
 * and reads the result through callVoid, callInt, callBoolean, callString or straight from the
 * reply. Transaction codes, argument order and null flags form the wire contract, so both sides
 * must keep them in step.
 */
package com.transsion.kolun.kolunscanner;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.net.wifi.SoftApConfiguration;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.kolun.kolunscanner.parcelablebean.CustomWifiConfiguration;

import java.util.List;

/**
 * Binder interface of the kolun scanner module (BleScanAssistor) of the OS. Every call takes the
 * caller's package name first. The service side lives in the OS, so only asInterface and the
 * Proxy are used here.
 */
public interface IKolunScanner extends IInterface {

    int getKolunBleScanAssistorVersion(String pkg) throws RemoteException;

    void registerScanClient(String pkg, IKolunScannerCallback callback) throws RemoteException;

    void unregisterScanClient(String pkg, IKolunScannerCallback callback) throws RemoteException;

    /**
     * Either filters or settings may be null: the Proxy sends a null list as a -1 count and null
     * settings as a 0 flag.
     */
    void startBleScan(String pkg, List<ScanFilter> filters, ScanSettings settings) throws RemoteException;

    void stopBleScan(String pkg) throws RemoteException;

    boolean isScanning(String pkg) throws RemoteException;

    void refreshBleScanState(String pkg, boolean isStarted) throws RemoteException;

    void startToastActivityInSystem(String pkg, Bundle bundle, String targetPkg, String type) throws RemoteException;

    void enableBluetooth(String pkg, boolean enable) throws RemoteException;

    boolean isBluetoothConnected(String pkg) throws RemoteException;

    int getPhoneCallState(String pkg) throws RemoteException;

    boolean connectWifi(String pkg, String ssid, String password) throws RemoteException;

    void forgetWifiByNetworkID(String pkg, int id) throws RemoteException;

    /**
     * Returns null when the service's reply flags no configuration.
     */
    CustomWifiConfiguration getCurrentConnectWifiConfiguration(String pkg) throws RemoteException;

    boolean setWifiEnable(String pkg, boolean enabled) throws RemoteException;

    boolean setStaticIpAddressAndConnectWifi(String pkg, String ipAddress, String netMask, String gateway, String dns, String ssid) throws RemoteException;

    boolean is5GBand(String pkg) throws RemoteException;

    String getIpAddress(String pkg, String device) throws RemoteException;

    /**
     * Can return null as well as an empty array, depending on the length the service writes.
     */
    String[] getFactoryMacAddresses(String pkg) throws RemoteException;

    int isWifiApOpen(String pkg) throws RemoteException;

    boolean startSoftAp(String pkg, boolean enabled, String ssid, String password) throws RemoteException;

    boolean stopSoftAp(String pkg) throws RemoteException;

    /**
     * Returns null when the reply's leading flag is 0.
     */
    SoftApConfiguration getCurrentDeviceApInfo(String pkg) throws RemoteException;

    String getP2pIp(String pkg) throws RemoteException;

    String getP2pMac(String pkg) throws RemoteException;

    void setWifiP2pChannels(String pkg, int lc, int oc) throws RemoteException;

    String readFileUserSystemPermission(String pkg, String filePath) throws RemoteException;

    /**
     * Base for an implementation in this process; its constructor attaches it under DESCRIPTOR, so
     * asInterface on its own binder returns it directly and calls skip parcels.
     */
    abstract class Stub extends Binder implements IKolunScanner {

        /**
         * Written as the interface token at the head of every request, so it has to equal the
         * descriptor the service side expects.
         */
        private static final String DESCRIPTOR = "com.transsion.kolun.kolunscanner.IKolunScanner";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order, e.g. startBleScan is
         * FIRST_CALL_TRANSACTION + 3; inserting or reordering one shifts every later code, and the
         * numbers would no longer match those the service dispatches on.
         */
        static final int TRANSACTION_getKolunBleScanAssistorVersion = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerScanClient = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterScanClient = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_startBleScan = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_stopBleScan = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isScanning = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_refreshBleScanState = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_startToastActivityInSystem = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_enableBluetooth = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isBluetoothConnected = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getPhoneCallState = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_connectWifi = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_forgetWifiByNetworkID = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getCurrentConnectWifiConfiguration = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setWifiEnable = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setStaticIpAddressAndConnectWifi = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_is5GBand = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getIpAddress = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getFactoryMacAddresses = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_isWifiApOpen = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_startSoftAp = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_stopSoftAp = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getCurrentDeviceApInfo = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getP2pIp = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_getP2pMac = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setWifiP2pChannels = IBinder.FIRST_CALL_TRANSACTION + 25;
        /**
         * The last code, FIRST_CALL_TRANSACTION + 26, gives 27 transactions, one per interface
         * method.
         */
        static final int TRANSACTION_readFileUserSystemPermission = IBinder.FIRST_CALL_TRANSACTION + 26;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, a binder of this process gives the local object, any other is wrapped
         * in a Proxy.
         */
        public static IKolunScanner asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface yields the object only for a binder of this process attached
            // under the same descriptor, and null for a binder of another process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IKolunScanner) {
                return (IKolunScanner) iin;
            }
            // Each call on this Proxy blocks in transact until the reply arrives.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder that is handed to other processes.
            return this;
        }

        /**
         * Holds only the remote binder; each method builds a fresh request parcel, so no parcel is
         * shared between calls.
         */
        public static class Proxy implements IKolunScanner {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this object, so it can be passed
                // on or compared with other binders.
                return mRemote;
            }

            /**
             * Same descriptor that request writes as the interface token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /** A request parcel holding the token and the caller's package name. */
            private Parcel request(String pkg) {
                // Taken from the parcel pool; call gives it back after the transaction, whether it
                // succeeds or not.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                return data;
            }

            /**
             * Sends the request and returns the reply past its exception header. The caller reads
             * the result and recycles the reply.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes the call synchronous: transact returns only after the service
                    // has filled the reply.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote at the head of the reply; otherwise
                    // it moves past that header so the next read hits the result.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // The request is recycled in every case, so callers must not use data after
                    // passing it to call.
                    data.recycle();
                }
            }

            /**
             * For calls with no result the reply holds only the exception header, so it is
             * recycled as soon as call returns.
             */
            private void callVoid(int code, Parcel data) throws RemoteException {
                call(code, data).recycle();
            }

            private int callInt(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                // The reply is recycled even when readInt fails.
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            private boolean callBoolean(int code, Parcel data) throws RemoteException {
                // Booleans come back as ints and any nonzero value counts as true: a reply of 1 or
                // 5 gives true, 0 gives false.
                return callInt(code, data) != 0;
            }

            private String callString(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    // readString gives null when the service wrote a null string, so callers of
                    // the string methods must allow null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getKolunBleScanAssistorVersion(String pkg) throws RemoteException {
                return callInt(Stub.TRANSACTION_getKolunBleScanAssistorVersion, request(pkg));
            }

            @Override
            public void registerScanClient(String pkg, IKolunScannerCallback callback) throws RemoteException {
                Parcel data = request(pkg);
                // A null callback goes across as a null binder; otherwise its binder is sent,
                // which lets the service call back into this process.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                callVoid(Stub.TRANSACTION_registerScanClient, data);
            }

            @Override
            public void unregisterScanClient(String pkg, IKolunScannerCallback callback) throws RemoteException {
                Parcel data = request(pkg);
                // Encoded as in registerScanClient, so the service receives the same binder for
                // the same callback object.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                callVoid(Stub.TRANSACTION_unregisterScanClient, data);
            }

            @Override
            public void startBleScan(String pkg, List<ScanFilter> filters, ScanSettings settings) throws RemoteException {
                Parcel data = request(pkg);
                // writeTypedList writes the element count followed by each filter, or -1 alone for
                // a null list.
                data.writeTypedList(filters);
                // Nullable parcelable convention: 1 and then the settings, or a lone 0 for null;
                // the reading side must check this flag first.
                if (settings != null) {
                    data.writeInt(1);
                    settings.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                callVoid(Stub.TRANSACTION_startBleScan, data);
            }

            @Override
            public void stopBleScan(String pkg) throws RemoteException {
                callVoid(Stub.TRANSACTION_stopBleScan, request(pkg));
            }

            @Override
            public boolean isScanning(String pkg) throws RemoteException {
                return callBoolean(Stub.TRANSACTION_isScanning, request(pkg));
            }

            @Override
            public void refreshBleScanState(String pkg, boolean isStarted) throws RemoteException {
                Parcel data = request(pkg);
                // Booleans are sent as ints, 1 for true and 0 for false, as in enableBluetooth,
                // setWifiEnable and startSoftAp.
                data.writeInt(isStarted ? 1 : 0);
                callVoid(Stub.TRANSACTION_refreshBleScanState, data);
            }

            @Override
            public void startToastActivityInSystem(String pkg, Bundle bundle, String targetPkg, String type) throws RemoteException {
                Parcel data = request(pkg);
                // Same presence flag as the scan settings: 1 then the Bundle, or 0 for a null
                // Bundle.
                if (bundle != null) {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // targetPkg and type follow the Bundle, so reading them depends on the flag being
                // read first.
                data.writeString(targetPkg);
                data.writeString(type);
                callVoid(Stub.TRANSACTION_startToastActivityInSystem, data);
            }

            @Override
            public void enableBluetooth(String pkg, boolean enable) throws RemoteException {
                Parcel data = request(pkg);
                data.writeInt(enable ? 1 : 0);
                callVoid(Stub.TRANSACTION_enableBluetooth, data);
            }

            @Override
            public boolean isBluetoothConnected(String pkg) throws RemoteException {
                return callBoolean(Stub.TRANSACTION_isBluetoothConnected, request(pkg));
            }

            @Override
            public int getPhoneCallState(String pkg) throws RemoteException {
                return callInt(Stub.TRANSACTION_getPhoneCallState, request(pkg));
            }

            @Override
            public boolean connectWifi(String pkg, String ssid, String password) throws RemoteException {
                Parcel data = request(pkg);
                // Parcels carry no field names, so ssid must stay before password; swapping the
                // writes would swap the values on the service side.
                data.writeString(ssid);
                data.writeString(password);
                return callBoolean(Stub.TRANSACTION_connectWifi, data);
            }

            @Override
            public void forgetWifiByNetworkID(String pkg, int id) throws RemoteException {
                Parcel data = request(pkg);
                // The network id goes as a plain int with no range check on this side.
                data.writeInt(id);
                callVoid(Stub.TRANSACTION_forgetWifiByNetworkID, data);
            }

            @Override
            public CustomWifiConfiguration getCurrentConnectWifiConfiguration(String pkg) throws RemoteException {
                Parcel reply = call(Stub.TRANSACTION_getCurrentConnectWifiConfiguration, request(pkg));
                try {
                    // Mirrors the presence flag: 0 gives null, anything else reads the
                    // configuration from the rest of the reply through its CREATOR.
                    return reply.readInt() != 0 ? CustomWifiConfiguration.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Recycled after the read, also when createFromParcel throws.
                    reply.recycle();
                }
            }

            @Override
            public boolean setWifiEnable(String pkg, boolean enabled) throws RemoteException {
                Parcel data = request(pkg);
                data.writeInt(enabled ? 1 : 0);
                return callBoolean(Stub.TRANSACTION_setWifiEnable, data);
            }

            @Override
            public boolean setStaticIpAddressAndConnectWifi(String pkg, String ipAddress, String netMask, String gateway, String dns, String ssid) throws RemoteException {
                Parcel data = request(pkg);
                // Five strings follow the package name in parameter order, none checked here; a
                // null one is written as a null string.
                data.writeString(ipAddress);
                data.writeString(netMask);
                data.writeString(gateway);
                data.writeString(dns);
                data.writeString(ssid);
                return callBoolean(Stub.TRANSACTION_setStaticIpAddressAndConnectWifi, data);
            }

            @Override
            public boolean is5GBand(String pkg) throws RemoteException {
                return callBoolean(Stub.TRANSACTION_is5GBand, request(pkg));
            }

            @Override
            public String getIpAddress(String pkg, String device) throws RemoteException {
                Parcel data = request(pkg);
                data.writeString(device);
                return callString(Stub.TRANSACTION_getIpAddress, data);
            }

            @Override
            public String[] getFactoryMacAddresses(String pkg) throws RemoteException {
                Parcel reply = call(Stub.TRANSACTION_getFactoryMacAddresses, request(pkg));
                try {
                    // A length of -1 in the reply yields null instead of an empty array.
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int isWifiApOpen(String pkg) throws RemoteException {
                return callInt(Stub.TRANSACTION_isWifiApOpen, request(pkg));
            }

            @Override
            public boolean startSoftAp(String pkg, boolean enabled, String ssid, String password) throws RemoteException {
                Parcel data = request(pkg);
                // The enable flag goes first as an int, then ssid and password as strings.
                data.writeInt(enabled ? 1 : 0);
                data.writeString(ssid);
                data.writeString(password);
                return callBoolean(Stub.TRANSACTION_startSoftAp, data);
            }

            @Override
            public boolean stopSoftAp(String pkg) throws RemoteException {
                return callBoolean(Stub.TRANSACTION_stopSoftAp, request(pkg));
            }

            @Override
            public SoftApConfiguration getCurrentDeviceApInfo(String pkg) throws RemoteException {
                Parcel reply = call(Stub.TRANSACTION_getCurrentDeviceApInfo, request(pkg));
                try {
                    // Same flag convention as getCurrentConnectWifiConfiguration, read through
                    // SoftApConfiguration.CREATOR.
                    return reply.readInt() != 0 ? SoftApConfiguration.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getP2pIp(String pkg) throws RemoteException {
                return callString(Stub.TRANSACTION_getP2pIp, request(pkg));
            }

            @Override
            public String getP2pMac(String pkg) throws RemoteException {
                return callString(Stub.TRANSACTION_getP2pMac, request(pkg));
            }

            @Override
            public void setWifiP2pChannels(String pkg, int lc, int oc) throws RemoteException {
                Parcel data = request(pkg);
                // lc is written before oc, both as plain ints passed on unchecked.
                data.writeInt(lc);
                data.writeInt(oc);
                callVoid(Stub.TRANSACTION_setWifiP2pChannels, data);
            }

            @Override
            public String readFileUserSystemPermission(String pkg, String filePath) throws RemoteException {
                Parcel data = request(pkg);
                // The path goes as a string after the package name; the result comes back through
                // callString and may be null.
                data.writeString(filePath);
                return callString(Stub.TRANSACTION_readFileUserSystemPermission, data);
            }
        }
    }
}
