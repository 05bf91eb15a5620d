/*
 * On any dialog button click, it only reads the static CustomFlutterActivity instance into a
 * local.
 */
package com.transsion.common.flutter;

import android.content.DialogInterface;

public final class FlutterDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomFlutterActivity activity = CustomFlutterActivity.instance;
    }
}
