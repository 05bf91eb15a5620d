/*
 * Top-button handler for the alarm edit screen. A click tells the fragment's view model to save
 * the alarm, then shows a forced toast with the save-success string.
 */
package com.transsion.module.device.view.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.transsion.baselib.utils.ToastUtil;
import com.transsion.module.device.R;
import com.sybenex.widgetlib.TwoButtonView;

public final class AlarmSaveClickListener implements TwoButtonView.OnTopButtonClickListener {

    @NonNull
    public final AlarmEditFragment fragment;

    public AlarmSaveClickListener(@NonNull AlarmEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int flag = AlarmEditFragment.defaultFlag;
        // The clicked view is not read. Success is reported as soon as saveAlarm returns, and no
        // result is checked.
        fragment.getViewModel().saveAlarm();
        ToastUtil.showForceRes(fragment.requireContext(), R.string.device_save_success);
    }
}
