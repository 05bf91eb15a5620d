/*
 * Handles the server reply to adding a new emergency contact for EmergencyContactPresenter. Both
 * outcomes send an add_emergency_result tracking event: ti_i_result is 0 on error, with the
 * response code as reason, and 1 on success. Success also closes the loading dialog that submit
 * opened and tells the view. onReady calls submit, which rebuilds and posts the request, but only
 * while the view is still attached.
 */
package contact;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import api.AccountApiCallback;

import app.text.TextLogHelper;

import app.seltalio.PalmTracker;

public final class AddContactCallback extends AccountApiCallback<BaseData> {
    public final EmergencyContactPresenter presenter;

    public AddContactCallback(EmergencyContactPresenter emergencyContactPresenter, BindingEmergencyContactActivity bindingEmergencyContactActivity) {
        super(bindingEmergencyContactActivity, BaseData.class);
        this.presenter = emergencyContactPresenter;
    }

    @Override // api.AccountApiCallback
    public final void showError(BaseData baseData, String str) {
        super.showError(baseData, str);
        PalmTracker tracker = PalmTracker.getInstance(this.presenter.getActivity());
        // The response code is sent as text in the reason extra, so the error event tells which
        // code the server returned.
        String reason = String.valueOf(baseData.code);
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 0);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        tracker.sendEvent(bundle, "add_emergency_result");
    }

    @Override // api.AccountApiCallback
    public final void onReady() {
        if (!this.presenter.isViewAttached()) {
            return;
        }
        this.presenter.submit();
    }

    @Override // api.AccountApiCallback
    public final void onData(String str, BaseData baseData) {
        EmergencyContactPresenter presenter = this.presenter;
        // Nothing runs once the view has detached, including the tracking event and the dialog
        // dismissal.
        if (presenter.isViewAttached()) {
            PalmTracker tracker = PalmTracker.getInstance(presenter.getActivity());
            Bundle bundle = TextLogHelper.intBundle("ti_i_result", 1);
            if (!TextUtils.isEmpty("")) {
                bundle.putString("reason", "");
            }
            tracker.sendEvent(bundle, "add_emergency_result");
            // The dialog is closed before onSuccess so the view reacts with no loading overlay
            // shown.
            presenter.getActivity().dismissLoadingDialog();
            ((EmergencyContactView) presenter.view).onSuccess();
        }
    }
}
