// Stand-in for the evmero watch SDK listener IBloodGlucoseChangeListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.MealInfo;
import com.evmero.protocol.model.enums.EBloodGlucoseStatus;

public interface IBloodGlucoseChangeListener extends IListener {
    void onBGMultipleAdjustingSettingSuccess();

    void onBGMultipleAdjustingReadFailed();

    void onBGMultipleAdjustingReadSuccess(boolean open, MealInfo first, MealInfo second, MealInfo third);

    void onBGMultipleAdjustingSettingFailed();

    void onBloodGlucoseDetect(int progress, float value);

    void onBloodGlucoseAdjustingReadFailed();

    void onBloodGlucoseAdjustingReadSuccess(boolean adjusting, float value);

    void onBloodGlucoseAdjustingSettingSuccess(boolean adjusting, float value);

    void onBloodGlucoseAdjustingSettingFailed();

    void onBloodGlucoseStopDetect();

    void onDetectError(int code, EBloodGlucoseStatus status);
}
