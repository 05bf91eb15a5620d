package com.transsion.hubsdk.interfaces.internal.app;

import android.content.Intent;

public interface ITranUnlaunchableAppActivityAdapter {
    Intent createInQuietModeDialogIntent(int userId);
}
