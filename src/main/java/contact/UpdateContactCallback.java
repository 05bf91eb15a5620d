/*
 * Handles the server reply to updating an existing emergency contact. On data it closes the
 * loading dialog that submit opened and tells the view of success. onReady calls submit again
 * while the view is attached. Unlike the add callback, it sends no tracking event.
 */
package contact;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import api.AccountApiCallback;

public final class UpdateContactCallback extends AccountApiCallback<BaseData> {
    public final EmergencyContactPresenter presenter;

    public UpdateContactCallback(EmergencyContactPresenter emergencyContactPresenter, BindingEmergencyContactActivity bindingEmergencyContactActivity) {
        super(bindingEmergencyContactActivity, BaseData.class);
        this.presenter = emergencyContactPresenter;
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
        // Does nothing once the view has detached.
        if (presenter.isViewAttached()) {
            presenter.getActivity().dismissLoadingDialog();
            ((EmergencyContactView) presenter.view).onSuccess();
        }
    }
}
