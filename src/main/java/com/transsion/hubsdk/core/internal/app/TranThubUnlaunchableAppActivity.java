package com.transsion.hubsdk.core.internal.app;

import com.transsion.hubsdk.aosp.internal.app.TranAospUnlaunchableAppActivity;

/**
 * The thub core answers this as the platform does, so its calls take the AOSP path.
 */
public class TranThubUnlaunchableAppActivity extends TranAospUnlaunchableAppActivity {
}
