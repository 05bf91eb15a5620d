/*
 * Runs a Bluetooth LE device scan and turns each reported advertisement into a SearchResult for
 * the listener held by the base searcher. startScan builds two service-UUID filters and scan
 * settings, then starts a ScanCallback scan, or the older LeScanCallback scan when apiAtLeast26 is
 * false. cancelScan and stopScan test the same flag to stop the matching kind of scan, then hand
 * off to the base class. Both callbacks read the listener at delivery time and drop results while
 * it is null. One shared instance is exposed through Holder.
 */
package bluetooth.search;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import base.BaseSearcher;

import com.inuker.bluetooth.library.search.SearchResult;

import common.ByteUtils;

import helper.BluetoothHelper;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.LogHelper;

import request.listener.ScanListener;

import search.SearchListener;

public final class BluetoothLeSearcher extends BaseSearcher {
    /**
     * Older-API callback: every device, RSSI and raw record is wrapped and forwarded with no
     * filtering, and the listener field is cast to SearchListener on each call.
     */
    public final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            SearchResult result = new SearchResult(device, rssi, scanRecord);
            SearchListener listener = (SearchListener) BluetoothLeSearcher.this.listener;
            if (listener != null) {
                listener.onDeviceFounded(result);
            }
        }
    };
    public final BluetoothLeScanner scanner;
    /**
     * Holds the ScanFilter list for the current scan; startScan replaces it with a fresh list on
     * each call.
     */
    public ArrayList<ScanFilter> scanResults;
    public ScanSettings.Builder settingsBuilder;
    /**
     * Fixed at true, so start and stop both take the ScanCallback branches; a stop therefore
     * targets the same kind of scan that a start began.
     */
    public final boolean apiAtLeast26 = true;
    public ScanFilter.Builder filterBuilder;
    public final ParcelUuid serviceUuid = ParcelUuid.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    /**
     * Only single results from onScanResult reach the listener; batch results are only logged, and
     * a failure is only logged with its error code.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            Log.e("BluetoothLESearcher", "onBatchScanResults-------------> results = " + results);
            Iterator<ScanResult> it = results.iterator();
            while (it.hasNext()) {
                ScanResult sr = it.next();
                Log.e("BluetoothLESearcher", sr.getDevice().getName() + " ---- " + sr.getDevice().getAddress());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogHelper.logWithValue("onScanFailed-------------> errorCode = ", errorCode, "BluetoothLESearcher");
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            Log.e("BluetoothLESearcher", "onScanResult-------------> results = " + result);
            // Skipped because the raw bytes for SearchResult are read from the scan record.
            if (result.getScanRecord() == null) {
                return;
            }
            SearchResult searchResult =
                    new SearchResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            SearchListener listener = (SearchListener) BluetoothLeSearcher.this.listener;
            if (listener != null) {
                listener.onDeviceFounded(searchResult);
            }
        }
    };

    public BluetoothLeSearcher() {
        super(7);
        // The adapter is kept in the base-class field, which every scan method casts back to
        // BluetoothAdapter.
        BluetoothAdapter adapter = BluetoothHelper.getBluetoothAdapter();
        this.bluetoothAdapter = adapter;
        // Captured once here. Both stop methods fetch the adapter's current scanner and stop the
        // scan with this.scanCallback.
        this.scanner = adapter.getBluetoothLeScanner();
    }

    @Override
    public final void cancelScan() {
        // The platform identifies the scan to stop by the callback object, so this must be the
        // same scanCallback that startScan registered.
        if (apiAtLeast26) {
            Log.e("BluetoothLESearcher", "cancelScanBluetooth-------------> 版本>=26 搜索停止");
            ((BluetoothAdapter) this.bluetoothAdapter).getBluetoothLeScanner().stopScan(scanCallback);
        } else {
            ((BluetoothAdapter) this.bluetoothAdapter).stopLeScan(leScanCallback);
            Log.e("BluetoothLESearcher", "cancelScanBluetooth-------------> 低版本 搜索停止");
        }
        super.cancelScan();
    }

    @Override
    public final void startScan(ScanListener listener) {
        // The base start runs first; the platform scan begins only at the end of this method, so
        // callbacks cannot fire before it.
        super.startScan(listener);
        if (!apiAtLeast26) {
            Log.e("BluetoothLESearcher", "startScanBluetooth------------->startLeScan 低版本 开始搜索");
            ((BluetoothAdapter) this.bluetoothAdapter).startLeScan(leScanCallback);
            return;
        }
        Log.e("BluetoothLESearcher", "startScanDevice-------------> 版本>=26 开始搜索");
        // Look up the name of the current process
        Context context = ByteUtils.context;
        // The process name found below is used only for the log line; if no running process has
        // this pid it stays null.
        int myPid = android.os.Process.myPid();
        String processName = null;
        Iterator<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses().iterator();
        while (processes.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = processes.next();
            if (info.pid == myPid) {
                processName = info.processName;
                break;
            }
        }
        Log.e("BluetoothLESearcher", "开始搜索设备-------------> 当前进程名 = " + processName);
        BluetoothLeScanner scanner = ((BluetoothAdapter) this.bluetoothAdapter).getBluetoothLeScanner();
        this.scanResults = new ArrayList<>();
        this.filterBuilder = new ScanFilter.Builder();
        // The later single-argument setServiceUuid resets what this masked call set; with an
        // all-ones mask the match is exact either way.
        ParcelUuid mask = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");
        this.filterBuilder.setServiceUuid(this.serviceUuid, mask);
        this.filterBuilder.setServiceUuid(this.serviceUuid);
        this.scanResults.add(this.filterBuilder.build());
        // The platform reports a result that matches any one filter in the list, so a device
        // advertising either service UUID is admitted.
        this.scanResults.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ffff-0000-1000-8000-00805f9bfffb")).build());
        ArrayList<ScanFilter> filters2 = this.scanResults;
        ScanSettings.Builder builder = new ScanSettings.Builder();
        this.settingsBuilder = builder;
        builder.setScanMode(2);
        this.settingsBuilder.setMatchMode(1);
        this.settingsBuilder.setCallbackType(1);
        this.settingsBuilder.setLegacy(true);
        scanner.startScan(filters2, this.settingsBuilder.build(), this.scanCallback);
    }

    @Override
    public final void stopScan() {
        // Any exception from the platform stop is logged and swallowed, so super.stopScan still
        // runs.
        try {
            if (this.apiAtLeast26) {
                Log.e("BluetoothLESearcher", "stopScanBluetooth-------------> 版本>=26 搜索停止");
                ((BluetoothAdapter) this.bluetoothAdapter).getBluetoothLeScanner().stopScan(this.scanCallback);
            } else {
                Log.e("BluetoothLESearcher", "stopScanBluetooth------------->stopLeScan 低版本 搜索停止");
                ((BluetoothAdapter) this.bluetoothAdapter).stopLeScan(this.leScanCallback);
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
        super.stopScan();
    }

    /**
     * Lazy holder: INSTANCE, with its adapter and scanner, is created on first access to Holder,
     * and JVM class initialization makes that happen once across threads.
     */
    public static final class Holder {
        public static final BluetoothLeSearcher INSTANCE = new BluetoothLeSearcher();
    }
}
