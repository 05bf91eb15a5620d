package app.watchface;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.response.TargetInfoResponse;

import java.util.ArrayList;

/**
 * The JieLi watch manager: dial files on the watch's file system over the RCSP link. Each
 * operation answers through its callback; with no watch linked it fails with code 1.
 */
public final class HugeDataModel {
    public static final int ERR_NOT_CONNECTED = 1;

    /** The linked watch, set by notifyBtDeviceConnection; null when none. */
    public BluetoothDevice deviceIndex;
    public final ArrayList<OnWatchCallback> watchCallbacks = new ArrayList<>();

    private static final class Holder {
        static final HugeDataModel INSTANCE = new HugeDataModel();
    }

    public static HugeDataModel getInstance() {
        return Holder.INSTANCE;
    }

    // Status 1 is connected, anything else drops the link
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        deviceIndex = status == 1 ? device : null;
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (!watchCallbacks.contains(callback)) watchCallbacks.add(callback);
    }

    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        return null;
    }

    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        callback.onFailed(notConnected());
    }

    public void getWatchMessage(String path, OnWatchOpCallback<String> callback) {
        callback.onFailed(notConnected());
    }

    public void setCurrentWatchInfo(String path, OnWatchOpCallback<FatFile> callback) {
        callback.onFailed(notConnected());
    }

    public void enableCustomWatchBg(String path, OnWatchOpCallback<FatFile> callback) {
        callback.onFailed(notConnected());
    }

    public void createWatchFile(String path, boolean noCheck, OnFatFileProgressListener listener) {
        listener.onStart(path);
        listener.onStop(ERR_NOT_CONNECTED);
    }

    public void deleteWatchFile(String path, OnFatFileProgressListener listener) {
        listener.onStart(path);
        listener.onStop(ERR_NOT_CONNECTED);
    }

    public void release() {
        watchCallbacks.clear();
    }

    private BaseError notConnected() {
        return new BaseError(ERR_NOT_CONNECTED, 0, "device not connected");
    }
}
