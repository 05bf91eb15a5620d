package com.transsion.hubsdk.core.content.pm;

import com.transsion.hubsdk.aosp.content.pm.TranAospApplicationInfo;

/**
 * The thub core answers this as the platform does, so its calls take the AOSP path.
 */
public class TranThubApplicationInfo extends TranAospApplicationInfo {
}
