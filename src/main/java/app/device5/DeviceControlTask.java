/*
 * Runs one of two device-control jobs, chosen by the constructor used: the first sends a list of
 * prepared packets through a WeatherSender one after another, and the second reads a control reply
 * for a DeviceControlProtocol and calls the matching IDeviceControlPhoneModelState method. The
 * untyped fields are shared by both jobs, and run casts them back by type, so they must hold
 * exactly what the matching constructor stored.
 */
package app.device5;

import android.os.SystemClock;

import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState;
import ble.BleDevice;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public final class DeviceControlTask implements Runnable {
    public final int type;
    public final Object data;
    public final Object extra;
    public final Object arg;
    public final String command;
    public final com.evmero.protocol.a_2 target;

    public DeviceControlTask(WeatherSender thisTarget, ArrayList value254List, BleDevice device, String mac, ResponseCallback cb) {
        this.type = 0;
        this.target = thisTarget;
        this.data = value254List;
        this.extra = device;
        this.command = mac;
        this.arg = cb;
    }

    public DeviceControlTask(DeviceControlProtocol thisTarget, String command, byte[] value, IDeviceControlPhoneModelState deviceControlPhoneModelState, int[] intArr) {
        this.type = 1;
        this.target = thisTarget;
        this.command = command;
        this.data = value;
        this.extra = deviceControlPhoneModelState;
        this.arg = intArr;
    }

    @Override
    public final void run() {
        int re;
        switch (this.type) {
            case 0:
                WeatherSender weatherSender = (WeatherSender)this.target;
                List value254List = (List)this.data;
                BleDevice device = (BleDevice)this.extra;
                String mac = this.command;
                ResponseCallback cb = (ResponseCallback) this.arg;

                // Each packet is sent, then disabled is set true unless it was the last one, then
                // the thread sleeps 50 ms; with three packets disabled goes true, true, false and
                // the loop blocks the running thread for about 150 ms. An empty list sends nothing
                // and leaves disabled unchanged.
                for (re = 0; re < value254List.size(); re = re + 1) {
                    byte[] value254 = (byte[]) value254List.get(re);
                    weatherSender.send(value254, device, mac, cb);
                    weatherSender.disabled = (re == value254List.size() - 1 ? false : true);
                    SystemClock.sleep(50);
                }
                break;
            default:
                DeviceControlProtocol controlProtocol = (DeviceControlProtocol) this.target;
                byte[] value = (byte[]) this.data;
                IDeviceControlPhoneModelState deviceControlPhoneModelState = (IDeviceControlPhoneModelState) this.extra;
                int[] intArr = (int[]) this.arg;
                String command = this.command;

                boolean isKonknotify = false;
                boolean isSOS = false;
                boolean isCallBack = false;
                boolean isPhoneMessage = false;
                // A null command throws NullPointerException here, and a string matching none of
                // the four cases sets no flag, so the task ends without calling anything.
                switch (command) {
                case "knock_notify_oprate":
                    isKonknotify = true;
                    break;
                case "sos_oprate":// SOS
                    isSOS = true;
                    break;
                case "auto_callback_oprate":
                    isCallBack = true;
                    break;
                case "pnone_message":// Phone
                    isPhoneMessage = true;
                    break;
                }
                if (isKonknotify) {
                    if (value[1] == 1) {
                        deviceControlPhoneModelState.knocknotify(intArr[2]);
                    }
                } else if (isSOS) { // SOS
                    // SOS fires for value[1] of 1 together with value[2] of 1, or for value[1] of
                    // 4 whatever value[2] holds.
                    if ((value[1] == 1 && value[2] == 1)
                            || value[1] == 4) {
                        deviceControlPhoneModelState.sos();
                    }
                } else if (isCallBack) {
                    // intArr[1] picks which runnable is handed to the protocol's a method; any
                    // value other than 1 or 2 does nothing.
                    int stateBle = intArr[1];
                    if (stateBle == 2) {
                        controlProtocol.a(new PttStateTask(intArr, deviceControlPhoneModelState));
                    } else if (stateBle == 1) {
                        controlProtocol.a(new androidx.emoji2.text.TwoValueRunnable(controlProtocol, 8, intArr, deviceControlPhoneModelState));
                    }
                } else if (isPhoneMessage) {
                    // reject only when bytes 2..19 are all zero
                    boolean isReject = false;
                    // Checking bytes 2 to 19 needs value to hold at least 20 bytes whenever
                    // value[1] is 2; if any of them is nonzero the reply matches no branch below
                    // and nothing is called.
                    if (value[1] == 2) {
                        isReject = true;
                        for (int i_o = 2; i_o < 20; i_o = i_o + 1) {
                            if (value[i_o] != 0) {
                                isReject = false;
                                break;
                            }
                        }
                    }

                    if (isReject) { // 拒接电话
                        deviceControlPhoneModelState.rejectPhone();
                        return;
                    }
                    if (value[1] == 3) {
                        deviceControlPhoneModelState.cliencePhone();
                    } else if (value[1] == 4) { // 接听电话
                        deviceControlPhoneModelState.appAnswerCall();
                    }
                }
                break;
        }
    }
}
