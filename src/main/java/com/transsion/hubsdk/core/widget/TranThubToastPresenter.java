package com.transsion.hubsdk.core.widget;

import com.transsion.hubsdk.aosp.widget.TranAospToastPresenter;

/**
 * The thub core answers this as the platform does, so its calls take the AOSP path.
 */
public class TranThubToastPresenter extends TranAospToastPresenter {
}
