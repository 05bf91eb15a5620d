/*
 * Interprets blood-oxygen readings from the watch during a measurement. Valid readings taken while
 * the device is free are queued in EvreVanConnection.pendingList, which MeasurementSaveResponse
 * reads and clears. A closed measurement, bad wear, a busy device or low battery instead calls
 * resetBloodOxyMeasureResult, with a toast in every case except the closed measurement. Other
 * device states are only logged.
 */
package com.transsion.devices.evrevan;

import com.transsion.baselib.utils.ToastUtil;
import com.transsion.common.utils.ContextKt;
import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.ESPO2HStatus;

/**
 * 血氧相关的数据监听处理类
 */
public final class Spo2DataListener implements ISpo2hDataListener {

    public final EvreVanConnection connection;

    public Spo2DataListener(EvreVanConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onSpO2HADataChange(Spo2hData spo2hData) {
        LogUtil.INSTANCE.debug("onSpO2HADataChange " + spo2hData);

        if (spo2hData == null) {
            return;
        }

        // Closing is checked first, so it resets without a toast even when the reading would also
        // fail the wear check.
        if (spo2hData.getSpState() == ESPO2HStatus.CLOSE) {
            LogUtil.debug("onSpO2HADataChange 测量中断");

            EvreVanConnection.INSTANCE.resetBloodOxyMeasureResult();
            return;
        }

        // A value of 1 is handled like the not-worn state: toast and reset.
        if (spo2hData.getValue() == 1 || spo2hData.getDeviceState() == EDeviceStatus.UNPASS_WEAR) {
            LogUtil.debug("onSpO2HADataChange 未佩戴正确");

            ToastUtil.INSTANCE.showForceRes(EvreVanConnection.INSTANCE.getMContext(), com.transsion.common.R.string.common_device_not_wear_right);

            EvreVanConnection.INSTANCE.resetBloodOxyMeasureResult();
            return;
        }
        final EDeviceStatus state = spo2hData.getDeviceState();
        // A null device state counts as UNKONW and falls to the default, which only logs.
        switch (state != null ? state : EDeviceStatus.UNKONW) {
            case FREE:
                final int value = spo2hData.getValue();
                // Only 60 to 100 inclusive are queued: 59 or 101 is dropped with no toast and no
                // reset.
                if (60 <= value && value < 101) {
                    // Adds under the connection's lock, matching the lock MeasurementSaveResponse
                    // holds while it reads and clears the list.
                    synchronized (connection) {
                        EvreVanConnection.pendingList.add(spo2hData.getValue());
                    }
                }
                break;
            case BUSY:
            case CHARGING:
            case DETECT_AUTO_FIVE:
            case DETECT_BP:
            case DETECT_FTG:
            case DETECT_HEART:
            case DETECT_PPG:
                LogUtil.debug("onSpO2HADataChange 设备正忙");

                ToastUtil.INSTANCE.showForceRes(EvreVanConnection.INSTANCE.getMContext(), com.transsion.common.R.string.common_device_busy);

                EvreVanConnection.INSTANCE.resetBloodOxyMeasureResult();
                break;
            // Unlike the busy case, the low-battery text is looked up by resource name at runtime.
            case CHARG_LOW:
                ToastUtil.INSTANCE.showForce(EvreVanConnection.INSTANCE.getMContext(), ContextKt.getStringByName(EvreVanConnection.INSTANCE.getMContext(), "health_battry_low"));

                EvreVanConnection.INSTANCE.resetBloodOxyMeasureResult();
                break;
            default:
                LogUtil.debug("onSpO2HADataChange other");
                break;
        }
    }
}
