/*
 * Starts and stops blood-pressure measurement with fixed command bytes and turns the device's
 * reports into BpData. Incoming packets are handled only while the stored detecting flag is set.
 * When the device sends its own progress (byte 5 equal to 1), each report is passed on and the
 * flag is cleared at 100. When it does not, a final reading is reported at once, a busy status is
 * reported once, and otherwise a single-thread scheduler fakes progress in steps of 2 every 1100
 * ms. The detecting flag is saved at each of these points, and stopScheduler runs before a new
 * scheduler replaces the old one.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import command.CommandBytes;

import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBPDetectStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BpDetectCommand extends a_2 {
    public IBPDetectDataListener bpDetectListener;
    /**
     * A new executor is made for each report without device progress. ProgressTask and
     * stopScheduler always reach whichever one is current.
     */
    public ScheduledExecutorService scheduler;

    public BpDetectCommand() {
    }


    @Override
    public void a(BleDevice device, String address, ResponseCallback callback, EBPDetectModel model) {
        super.a(device, address, callback, model);
        byte data[] = null;
        // Only DETECT_MODEL_PRIVATE picks the private bytes; every other model uses the public
        // ones.
        switch (model) {
            default:
                data = CommandBytes.START_BP_PUBLIC;
                break;
            case DETECT_MODEL_PRIVATE:
                data = CommandBytes.START_BP_PRIVATE;
                break;
        }
        super.send(data, device, address, callback);
    }


    @Override
    public void b(BleDevice device, String address, ResponseCallback callback, EBPDetectModel model) {
        super.b(device, address, callback, model);
        byte data[] = null;
        switch (model) {
            default:
                data = CommandBytes.STOP_BP_PUBLIC;
                break;
            case DETECT_MODEL_PRIVATE:
                data = CommandBytes.STOP_BP_PRIVATE;
                break;
        }
        super.send(data, device, address, callback);
    }

    @Override
    public void a(byte[] datas, IListener listener) {
        bpDetectListener = (IBPDetectDataListener) listener;
        // When the detecting flag is off, the packet is dropped and any simulated progress is
        // stopped.
        boolean isDetecting = VpSpGetUtil.getVpSpVariInstance(a_5).isDetectingBp();
        if (isDetecting) {
            handler(datas);
        } else {
            stopScheduler();
        }
    }

    @Override
    public void handler(byte[] datas) {
        int highPressure = 0;
        int lowPressure = 0;
        int progress = 0;
        int statusCode = 0;
        BpData data = new BpData();
        // Byte layout: 1 high, 2 low, 3 progress, 4 status code, and byte 5 says whether the
        // device sends its own progress. Packets under 6 bytes leave BpData at its defaults.
        if (datas.length >= 6) {
            int cm[] = VpBleByteUtil.byte2HexToIntArr(datas);
            highPressure = cm[1];
            lowPressure = cm[2];
            progress = cm[3];
            statusCode = cm[4];
            if (datas.length > 6) {
                if (cm[5] == 1) {
                    data.setHaveProgress(true);
                } else {
                    data.setHaveProgress(false);
                }
            }
            data.setHighPressure(highPressure);
            data.setLowPressure(lowPressure);
            data.setProgress(progress);
            // Status codes 1, 2, 4 and 5 mean busy; any other code, such as 0 or 3, counts as
            // normal.
            data.setStatus(statusCode == 1 || statusCode == 2 ||
                    statusCode == 4 || statusCode == 5 ? EBPDetectStatus.STATE_BP_BUSY : EBPDetectStatus.STATE_BP_NORMAL);
        }

        // Device-driven progress: each report is forwarded as is, and the detecting flag stays on
        // until progress reaches 100.
        if (datas.length > 6 && datas[5] == 1) {

            a(new androidx.lifecycle.ValueDispatchRunnable(this, 26, data));
            if (data.getProgress() >= 100) {
                VpSpSaveUtil.getVpSpVariInstance(a_5).saveDetectBp(false);
            } else {
                VpSpSaveUtil.getVpSpVariInstance(a_5).saveDetectBp(true);
            }
        } else {
            // The old executor is shut down before being replaced, so two tickers never update the
            // same measurement.
            stopScheduler();
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // Non-zero pressure is a finished reading: progress is forced to 100 and the flag
            // cleared. The executor just made is shut down again without running anything.
            if (!(data.getHighPressure() == 0 && data.getLowPressure() == 0)) {
                VpSpSaveUtil.getVpSpVariInstance(a_5).saveDetectBp(false);
                data.setProgress(100);
                a(new androidx.room.PayloadDispatchRunnable(this, 25, data));
                stopScheduler();

            } else if (data.getStatus() == EBPDetectStatus.STATE_BP_BUSY) {
                // A busy device is reported once, with no simulated progress.
                a(new androidx.room.PayloadDispatchRunnable(this, 25, data));
            } else {
                // Zero readings and not busy: the first tick runs at once and adds 2, so progress
                // reaches 100 on the 50th tick, about 53.9 s later.
                scheduler.scheduleAtFixedRate(new ProgressTask(data, bpDetectListener), 0, 1100, TimeUnit.MILLISECONDS);
                VpSpSaveUtil.getVpSpVariInstance(a_5).saveDetectBp(true);
            }

        }


        // A busy status clears the detecting flag and stops the simulated progress after either branch.
        if (data.getStatus() == EBPDetectStatus.STATE_BP_BUSY) {
            VpSpSaveUtil.getVpSpVariInstance(a_5).saveDetectBp(false);
            stopScheduler();
        }
    }

    /**
     * shutdown stops further scheduled runs, but a tick already running finishes. Does nothing
     * when no executor exists yet.
     */
    public void stopScheduler() {
        if (null != scheduler && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    /**
     * Inner class, so each tick can reach the outer dispatch and scheduler. Its own counter starts
     * at 0 and ignores any progress already in data.
     */
    public final class ProgressTask implements Runnable {
        public final BpData data;
        public int progress;
        public final IBPDetectDataListener bpDetectListener;

        public ProgressTask(BpData data, IBPDetectDataListener bpDetectListener) {
            this.data = data;
            this.bpDetectListener = bpDetectListener;
        }

        @Override
        public void run() {
            progress += 2;
            //模拟血压测试进度条
            data.setProgress(progress);
            a(new androidx.emoji2.text.DeviceEventRunnable(this, 21));
            // The scheduler check keeps a tick from stopping anything when no executor is set.
            if (progress >= 100 && scheduler != null) {
                VpSpSaveUtil.getVpSpVariInstance(a_5).saveDetectBp(false);
                stopScheduler();
            }
        }
    }


}
