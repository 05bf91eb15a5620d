// Stand-in for the evmero watch SDK listener IBloodGlucoseChangeListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IBloodGlucoseChangeListener extends IListener {
    void onBGMultipleAdjustingSettingSuccess();

    void onBGMultipleAdjustingReadFailed();

    void onBloodGlucoseAdjustingReadFailed();

    void onBloodGlucoseAdjustingReadSuccess(boolean adjusting, float value);

    void onBloodGlucoseAdjustingSettingSuccess(boolean adjusting, float value);

    void onBloodGlucoseAdjustingSettingFailed();

    void onBloodGlucoseStopDetect();
}
