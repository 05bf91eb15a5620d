// Stand-in for the evmero watch SDK listener IBloodComponentOptListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BloodComponent;

public interface IBloodComponentOptListener extends IListener {
    void onBloodCompositionReadFailed();

    void onBloodCompositionReadSuccess(boolean matched, BloodComponent data);

    void onBloodCompositionSettingFailed();

    void onBloodCompositionSettingSuccess(boolean matched, BloodComponent data);
}
