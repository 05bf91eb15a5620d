package com.transsion.module.sport.utils;

import com.transsion.common.utils.LogUtil;
import com.transsion.spi.common.CleanDataSpi;

public final class CleanDataUtil implements CleanDataSpi {

    public xs.a_2<ps.f_2> onCleanCallback;

    @Override
    public void clean() {
        LogUtil.debug("CleanDataUtil...");
        // The callback is optional; with none set, clean only logs.
        if (onCleanCallback != null) {
            onCleanCallback.invoke();
        }
    }
}
