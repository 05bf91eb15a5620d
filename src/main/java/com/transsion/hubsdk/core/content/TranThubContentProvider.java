package com.transsion.hubsdk.core.content;

import com.transsion.hubsdk.aosp.content.TranAospContentProvider;

/**
 * The thub core answers this as the platform does, so its calls take the AOSP path.
 */
public class TranThubContentProvider extends TranAospContentProvider {
}
