/*
 * Dialog action that stops the running record: it dismisses the dialog, then asks the bound
 * service to stop, or, when no binder is connected, has the view model finish the record itself.
 */
package com.transsion.module.sport.view;

import androidx.appcompat.app.AlertDialog;
import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;
import com.transsion.module.sport.service.LocalServiceBinder;
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;

public final class StopRecordClickListener implements ActionCallback {

    private final SportRunningRecordActivity activity;

    public StopRecordClickListener(SportRunningRecordActivity sportRunningRecordActivity) {
        this.activity = sportRunningRecordActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        int i = SportRunningRecordActivity.defaultIndex;
        SportRunningRecordActivityViewModel viewModel = this.activity.getViewModel();
        LogUtil.debug("click stop record");
        LocalServiceBinder binder = viewModel.serviceBinder;
        // With no binder there is no service to call, so the view model finishes the record
        // directly.
        if (binder == null) {
            viewModel.finishRecord();
            SportRunningRecordActivityViewModel.Action action = SportRunningRecordActivityViewModel.Action.NONE;
        } else {
            // With a binder the stop goes through the service, and the view model is not called
            // here.
            binder.stopRecord();
        }
    }
}
