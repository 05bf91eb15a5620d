/*
 * Reads and writes blood-pressure settings: high and low reference values, private mode and the
 * angio-adjust flag. Writes go out as 20-byte frames that start with 0x91, and reads use a fixed
 * command. Each reply is turned into BpSettingData whose status comes from the flag byte (which
 * operation) and the type byte (which outcome). The result goes through a ValueDispatchRunnable
 * with code 25 for every packet, including ones too short to decode.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import command.CommandBytes;

import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.model.datas.BpSettingData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBPStatus;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.util.VpBleByteUtil;

public final class BpSettingCommand extends a_2 {
    public IBPSettingDataListener bpSettingListener;

    public BpSettingCommand() {
    }

    @Override
    public void o(BleDevice device, String address, ResponseCallback callback) {
        super.o(device, address, callback);
        // A read only sends the fixed request; the answer arrives later through a(datas,
        // listener).
        super.send(CommandBytes.READ_BP_SETTING, device, address, callback);
    }

    @Override
    public void a(BleDevice device, String address, ResponseCallback callback, BpSetting bpSetting) {
        super.a(device, address, callback, bpSetting);
        // Only the low byte of each value is kept, so 300 (0x12C) would go out as 0x2C, which is
        // 44.
        byte high = VpBleByteUtil.loUint16((short) bpSetting.getHigh());
        byte low = VpBleByteUtil.loUint16((short) bpSetting.getLow());
        int tempOpenAngiocheck = bpSetting.isangiocheck() ? 1 : 0;
        byte data[] = new byte[20];
        data[0] = (byte) 0x91;
        data[1] = (byte) 0x03;
        data[2] = high;
        data[3] = low;
        data[4] = (byte) tempOpenAngiocheck;
        super.send(data, device, address, callback);
    }

    @Override
    public void b(BleDevice device, String address, ResponseCallback callback, BpSetting bpSetting) {
        super.b(device, address, callback, bpSetting);
        byte high = VpBleByteUtil.loUint16((short) bpSetting.getHigh());
        byte low = VpBleByteUtil.loUint16((short) bpSetting.getLow());
        int tempModel = bpSetting.isOpenPrivateModel() ? 1 : 0;
        int tempAngiocheck = bpSetting.isangiocheck() ? 1 : 0;
        byte data[] = new byte[20];
        data[0] = (byte) 0x91;
        data[1] = (byte) tempModel;
        data[2] = high;
        data[3] = low;
        data[4] = (byte) tempAngiocheck;
        super.send(data, device, address, callback);
    }

    @Override
    public void a(byte[] datas, IListener listener) {
        // The listener is replaced on each packet before decoding, so the latest caller gets the
        // result.
        bpSettingListener = (IBPSettingDataListener) listener;
        handler(datas);
    }

    /**
     * Byte layout: 1 type, 2 high, 3 low, 4 model, 5 flag. Frames of 20 or more bytes add angio
     * progress at 6 and angio-on at 7.
     */
    @Override
    public void handler(byte[] datas) {
        super.handler(datas);
        int lowPressure = 0;
        int highPressure = 0;
        byte type = 0;
        byte bpModel = 0;
        byte flag = 0;
        int angiocheckProgress = 0;
        boolean angioIsOpen = false;
        EBPStatus status = EBPStatus.UNKONW;
        EBPDetectModel model = EBPDetectModel.DETECT_MODEL_PUBLIC;
        // Defaults that a packet under 6 bytes is reported with: UNKONW status, public model, and
        // zero pressures.
        BpSettingData data = new BpSettingData(status, model, 0, 0);
        if (datas.length >= 6) {
            int cm[] = VpBleByteUtil.byte2HexToIntArr(datas);
            highPressure = cm[2];
            lowPressure = cm[3];
            type = datas[1];
            bpModel = datas[4];
            flag = datas[5];
            if (datas.length >= 20) {
                // Same conversion of the same bytes as cm, used only for the angio fields.
                int cm2[] = VpBleByteUtil.byte2HexToIntArr(datas);
                angiocheckProgress = cm2[6];
                angioIsOpen = (datas[7] != 0);
                data.setAngioAdjusterProgress(angiocheckProgress);
                data.setAngioAdjuster(angioIsOpen);
            }
            data.setHighPressure(highPressure);
            data.setLowPressure(lowPressure);
            // Model byte 0 means public and 1 means private; any other value keeps the public
            // default.
            data.setModel((bpModel == 0 ? EBPDetectModel.DETECT_MODEL_PUBLIC : (bpModel == 1 ? EBPDetectModel.DETECT_MODEL_PRIVATE : model)));


            // Flag picks the operation: 0 normal setting, 1 private setting, 2 read, 3 cancel
            // angio adjust. Type 1 is that operation's success and 0 its failure, while 6-9 give
            // the same angio status whatever the flag. Flag 2 with type 1 gives READ_SUCCESS.
            // Types 0 and 6-9 under the same flag give READ_FAIL and angio states respectively.
            if (flag == 1 || flag == 0 || flag == 3 || flag == 2) {
                // Flags or types outside these sets leave the status UNKONW, though pressures and
                // model are still filled in.
                if (type == 1 || type == 0 || type == 6 || type == 7 || type == 8 || type == 9) {
                    if (flag == 0) {
                        if (type == 1) {
                            status = EBPStatus.SETTING_NORMAL_SUCCESS;
                        } else if (type == 6) {
                            status = EBPStatus.ANGIO_ADJUSTER_ING;
                        } else if (type == 7) {
                            status = EBPStatus.ANGIO_ADJUSTER_FAIL;
                        } else if (type == 8) {
                            status = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                        } else if (type == 9) {
                            status = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                        } else {
                            status = EBPStatus.SETTING_NORMAL_FAIL;
                        }
                    } else if (flag == 1) {
                        if (type == 1) {
                            status = EBPStatus.SETTING_PRIVATE_SUCCESS;
                        } else if (type == 6) {
                            status = EBPStatus.ANGIO_ADJUSTER_ING;
                        } else if (type == 7) {
                            status = EBPStatus.ANGIO_ADJUSTER_FAIL;
                        } else if (type == 8) {
                            status = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                        } else if (type == 9) {
                            status = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                        } else {
                            status = EBPStatus.SETTING_PRIVATE_FAIL;
                        }
                    } else if (flag == 2) {
                        if (type == 1) {
                            status = EBPStatus.READ_SUCCESS;
                        } else if (type == 6) {
                            status = EBPStatus.ANGIO_ADJUSTER_ING;
                        } else if (type == 7) {
                            status = EBPStatus.ANGIO_ADJUSTER_FAIL;
                        } else if (type == 8) {
                            status = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                        } else if (type == 9) {
                            status = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                        } else {
                            status = EBPStatus.READ_FAIL;
                        }
                    } else if (flag == 3) {
                        if (type == 1) {
                            status = EBPStatus.CANCLE_ANGIO_ADJUSTER_SUCCESS;
                        } else if (type == 6) {
                            status = EBPStatus.ANGIO_ADJUSTER_ING;
                        } else if (type == 7) {
                            status = EBPStatus.ANGIO_ADJUSTER_FAIL;
                        } else if (type == 8) {
                            status = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                        } else if (type == 9) {
                            status = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                        } else {
                            status = EBPStatus.CANCLE_ANGIO_ADJUSTER_FAIL;
                        }
                    }
                }

            }
        }
        // The status is set after decoding so the default UNKONW survives when no branch matched.
        data.setStatus(status);

        // Dispatched unconditionally, so every packet, even a short or unmatched one, produces a
        // callback.
        a(new androidx.lifecycle.ValueDispatchRunnable(this, 25, data));
    }

}
