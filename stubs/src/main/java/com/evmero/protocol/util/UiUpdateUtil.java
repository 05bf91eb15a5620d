// Stand-in for the evmero watch SDK's UiUpdateUtil: custom watch face requests. No watch is in reach,
// so the listeners are never called.
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IUIBaseInfoFormCustomListener;
import com.evmero.protocol.model.datas.UICustomSetData;

public class UiUpdateUtil {
    private static final UiUpdateUtil INSTANCE = new UiUpdateUtil();

    public static UiUpdateUtil getInstance() {
        return INSTANCE;
    }

    public void getCustomWatchUiInfo(IUIBaseInfoFormCustomListener listener) {
    }

    public void setCustomWacthUi(UICustomSetData data, IUIBaseInfoFormCustomListener listener) {
    }
}
