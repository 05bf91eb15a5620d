/*
 * Bottom-button handler for the alarm edit screen. A click asks the fragment's view model to
 * delete the alarm, then shows a forced toast with the delete-success string.
 */
package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;

import com.transsion.baselib.utils.ToastUtil;
import com.transsion.module.device.R;
import com.sybenex.widgetlib.TwoButtonView;

public final class AlarmDeleteClickListener implements TwoButtonView.OnBottomButtonClickListener {

    @NonNull
    public final AlarmEditFragment fragment;

    public AlarmDeleteClickListener(@NonNull AlarmEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        int flag = AlarmEditFragment.defaultFlag;
        // The toast is shown as soon as deleteAlarm returns, and no result from the call is
        // checked.
        fragment.getViewModel().deleteAlarm();
        ToastUtil.showForceRes(fragment.requireContext(), R.string.device_delete_success);
    }
}
