/*
 * Handles unrelated callbacks from several libraries in one class with no fields, so each method
 * acts alone. Watch music key status codes become phone media actions, and some paths report the
 * result back to the watch. Lists of daily records become analytics events and optional text logs.
 * Other methods forward dial layout data and MTU changes to the EvreVan connection, clear an IPC
 * server when its binder dies, load native libraries, parse a JSON object with required fields,
 * and label the device type from system features.
 */
package app.device7;

import analytics.event.TrackEvent;
import app.callback.Callback;
import app.ble3.WatchCommands;
import app.ble4.ChangeListener;
import record.DayRecord;
import record.RecordSettings;
import app.text.TextLogHelper;
import app.format.WatchDialLayoutListener;

import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.SparseArray;

import com.jieli.jl_rcsp.interfaces.listener.LibLoader;
import com.transsion.apiinvoke.ipc.connect.ApiIInterfaceProxy;
import com.transsion.common.utils.LogUtil;
import com.transsion.common.utils.WatchMediaControlUtil;
import com.transsion.devices.evrevan.EvreVanConnection;
import com.transsion.kolun.oxygenbus.KolunIPCChannel;
import com.transsion.watchute.WatchUteConnection;
import com.evmero.protocol.listener.data.IMtuChangeListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormCustomListener;
import com.evmero.protocol.model.datas.UIDataCustom;

import io.flutter.view.AccessibilityBridge;

import java.io.IOException;

public final class DeviceEventListener
        implements LibLoader, Callback, IUIBaseInfoFormCustomListener,
        IMtuChangeListener, ApiIInterfaceProxy.Callback, ChangeListener {

    @Override
    public void onChanged(int status, boolean success) {
        LogUtil.debug("WatchUteConnection, mDeviceMusicListener isSuccess: " + success + ", status: " + status);
        // Failed notifications are only logged, and no media action runs for them whatever the
        // status.
        if (success) {
            // Maps the watch's music key status to a media action code
            switch (status) {
                // Status 2 toggles playback: the phone's current playing state picks either action
                // 1 with switch value 1 or action 2 with switch value 2, so repeated presses
                // alternate between them.
                case 2:
                    if (!WatchMediaControlUtil.INSTANCE.isMusicPlaying(WatchUteConnection.getApplication())) {
                        // The watch command is skipped when no device is connected, but the phone
                        // media action below still runs.
                        if (WatchUteConnection.getCurrentDevice() != null) {
                            WatchCommands.sendWearSwitch(1);
                        }
                        WatchMediaControlUtil.INSTANCE.doAction(WatchUteConnection.getApplication(), 1);
                    } else {
                        if (WatchUteConnection.getCurrentDevice() != null) {
                            WatchCommands.sendWearSwitch(2);
                        }
                        WatchMediaControlUtil.INSTANCE.doAction(WatchUteConnection.getApplication(), 2);
                    }
                    break;
                case 6:
                    WatchMediaControlUtil.INSTANCE.doAction(WatchUteConnection.getApplication(), 3);
                    break;
                case 7:
                    WatchMediaControlUtil.INSTANCE.doAction(WatchUteConnection.getApplication(), 4);
                    break;
                // For statuses 4 and 5 the volume percent is read after doAction has run and is
                // sent with option 0 or 1; statuses without a case, such as 1 or 3, fall to
                // default and do nothing.
                case 4: {
                    WatchMediaControlUtil.INSTANCE.doAction(WatchUteConnection.getApplication(), 5);
                    if (WatchUteConnection.getCurrentDevice() != null) {
                        WatchCommands.sendRaiseWristOption(0,
                                WatchMediaControlUtil.INSTANCE.getVolumePercent(WatchUteConnection.getApplication()));
                    }
                    break;
                }
                case 5: {
                    WatchMediaControlUtil.INSTANCE.doAction(WatchUteConnection.getApplication(), 6);
                    if (WatchUteConnection.getCurrentDevice() != null) {
                        WatchCommands.sendRaiseWristOption(1,
                                WatchMediaControlUtil.INSTANCE.getVolumePercent(WatchUteConnection.getApplication()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // Unchecked cast: a value that is not a SparseArray fails here with ClassCastException,
        // and an empty array sends nothing.
        SparseArray<DayRecord> list = (SparseArray<DayRecord>) obj;
        for (int i = 0; i < list.size(); i++) {
            DayRecord temp = list.valueAt(i);
            // Each record gets its own Bundle, and that same Bundle goes to both the tracking
            // event and the text log.
            Bundle param = new Bundle();
            param.putInt("appid", temp.appId);
            param.putString("date", temp.date);
            param.putInt("count", temp.count);
            param.putInt("packet", temp.packet);

            TrackEvent event = new TrackEvent("day_up_record", 9999);
            event.addParams(param);
            event.submit();

            // The threshold is read on every iteration; zero or a negative value turns off the
            // text log, but tracking events still go out.
            int logCycle = RecordSettings.dayUpThreshold;
            if (logCycle > 0) {
                TextLogHelper.sendBundleMessage("day_up_record", logCycle, param);
            }
        }
    }

    @Override
    public void binderDied() {
        // Runs when the remote process behind the binder dies, so the stored server reference is
        // dropped.
        KolunIPCChannel.clearOxygenBusServer();
    }

    @Override
    public void loadLibrary(String libName) {
        // Throws UnsatisfiedLinkError if no library with that name can be found.
        System.loadLibrary(libName);
    }

    /**
     * Reads one JSON object in which libraryName, arch and buildId are all required strings;
     * unknown keys are skipped, and a repeated key keeps its last value.
     */
    public Object read(JsonReader reader) throws IOException {
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Lists absent field names in a fixed order; for an object holding only buildId the
        // message is "Missing required properties: arch libraryName".
        String missing;
        if (arch == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = WatchDialLayoutListener.concat2(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Reached only when all three values were read.
        return new com.google.firebase.crashlytics.internal.model.d_2(arch, libraryName, buildId);
    }

    public boolean matchesNode(Object node) {
        return AccessibilityBridge.a((AccessibilityBridge.h_2) node);
    }

    /**
     * Features are checked in a fixed order and the first match wins, so a device reporting both
     * television and watch features gets "tv"; a device with none of them gets an empty string.
     */
    public final String getVersionName(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public void onBaseUiInfoFormCustom(UIDataCustom uiData) {
        LogUtil.info("EvreVanConnection#sendWatchDialLayout, uiDataCustom: " + uiData);
        // The received layout is passed on as is.
        EvreVanConnection.INSTANCE.setWatchDialLayout(uiData);
    }

    @Override
    public void onChangeMtuLength(int mtu) {
        // The new MTU value is ignored, and any MTU change starts device authentication.
        EvreVanConnection.INSTANCE.startDeviceAuth();
    }
}
