// Stand-in for the pritezo (melritec) watch SDK's FcDfuManager, which runs a firmware update. It
// holds the update's state for the SDK's update steps; no watch is in reach, so no update runs.
package com.pritezo.melritec.sdk.v2.dfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.pritezo.melritec.sdk.core.FcCore;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import sync.ReleaseSemaphore;

import java.io.File;

public class FcDfuManager {
    /** The connector that made it (melritec.connector.FcConnectorImpl). */
    public final Object connector;
    public final Context context;
    public final boolean onlyOnOtaMode;
    public final File file;
    /** The hold on the protocol queue while an update runs; none here. */
    public ReleaseSemaphore j;
    public final BehaviorSubject<DfuStatus> statusSubject = BehaviorSubject.createDefault(new DfuStatus(DfuState.NONE, -1));

    public FcDfuManager(FcCore core, Object connector, boolean onlyOnOtaMode, File file) {
        this.connector = connector;
        this.context = core.getApplication();
        this.onlyOnOtaMode = onlyOnOtaMode;
        this.file = file;
    }

    public enum DfuState {
        NONE, DOWNLOAD_FILE, PREPARE_FILE, PREPARE_DFU, DFU_ING, DFU_SUCCESS
    }

    public enum DfuMode {
    }

    public enum DfuType {
    }

    /** The update's state and its progress in percent, -1 when it has none. */
    public static class DfuStatus {
        private final DfuState state;
        private final int progress;

        public DfuStatus(DfuState state, int progress) {
            this.state = state;
            this.progress = progress;
        }

        public DfuState getState() {
            return state;
        }

        public int getProgress() {
            return progress;
        }
    }

    /** The firmware file and the watch it goes to. */
    public static class DfuTarget {
        private final File file;
        private final BluetoothDevice device;

        public DfuTarget(File file, BluetoothDevice device) {
            this.file = file;
            this.device = device;
        }
    }
}
