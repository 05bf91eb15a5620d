package com.transsion.module.sport.utils;

import com.transsion.common.utils.LogUtil;
import com.transsion.spi.common.CleanDataSpi;

public final class CleanDataUtil implements CleanDataSpi {

    /** Set once by the sport module; each loaded instance runs it. */
    public static kotlin.jvm.functions.Function0<kotlin.Unit> onCleanCallback;

    @Override
    public void clean() {
        LogUtil.debug("CleanDataUtil...");
        // The callback is optional; with none set, clean only logs.
        if (onCleanCallback != null) {
            onCleanCallback.invoke();
        }
    }
}
