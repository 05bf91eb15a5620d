package com.transsion.hubsdk.core.content;

import com.transsion.hubsdk.aosp.content.TranAospContext;

/**
 * The thub core answers this as the platform does, so its calls take the AOSP path.
 */
public class TranThubContext extends TranAospContext {
}
