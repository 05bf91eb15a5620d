package com.transsion.hubsdk.core.internal.app;

import com.transsion.hubsdk.aosp.internal.app.TranAospLocaleHelper;

/**
 * The thub core answers this as the platform does, so its calls take the AOSP path.
 */
public class TranThubLocaleHelper extends TranAospLocaleHelper {
}
