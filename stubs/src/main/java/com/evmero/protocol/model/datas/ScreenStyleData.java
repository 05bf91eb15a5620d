// Stand-in for the evmero watch SDK data class ScreenStyleData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EScreenStyle;
import com.evmero.protocol.model.enums.EUIFromType;

public class ScreenStyleData {
    private EScreenStyle status;
    private int screenIndex;
    private EUIFromType screenType;

    public void setStatus(EScreenStyle status) {
        this.status = status;
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    public EUIFromType getScreenType() {
        return screenType;
    }

    public void setScreenType(EUIFromType screenType) {
        this.screenType = screenType;
    }
}
