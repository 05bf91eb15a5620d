/*
 * Handles the reply to the change-password request that SetPwdPresenter sends when its type is not
 * 1. Each handler does nothing once the view is detached. On success it dismisses the loading
 * dialog and tells the view, onReady resubmits through the presenter, and showError turns a few
 * server codes into view or toast feedback. Tracking fires only when the presenter's type is 1.
 */
package app.pwd;

import api.AccountApiCallback;
import app.seltalio.PalmTracker;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.BaseEncryptRes;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

public final class ChangePwdCallback extends AccountApiCallback<BaseEncryptRes> {
    public final SetPwdPresenter presenter;

    public ChangePwdCallback(SetPwdPresenter setPwdPresenter, SetPwdActivity setPwdActivity) {
        super(setPwdActivity, BaseEncryptRes.class);
        this.presenter = setPwdPresenter;
    }

    @Override
    public final void onData(String str, BaseEncryptRes obj) {
        BaseEncryptRes baseEncryptRes = (BaseEncryptRes) obj;
        SetPwdPresenter setPwdPresenter = this.presenter;
        if (setPwdPresenter.isViewAttached()) {
            setPwdPresenter.getActivity().dismissLoadingDialog();
            ((SetPwdView) setPwdPresenter.view).onPwdChanged();
            // Recorded only when type is 1, which is also the value that makes submit use
            // ResetPwdCallback instead of this class.
            if (setPwdPresenter.type == 1) {
                PalmTracker.getInstance(setPwdPresenter.getActivity()).trackResetFinish(1, "");
            }
        }
    }

    @Override
    public final void onReady() {
        SetPwdPresenter setPwdPresenter = this.presenter;
        if (setPwdPresenter.isViewAttached()) {
            // submit reads type and the view's password again, so a retry picks its branch from
            // the current state.
            setPwdPresenter.submit();
        }
    }

    @Override
    public final void showError(BaseData baseData, String str) {
        SetPwdPresenter setPwdPresenter = this.presenter;
        if (setPwdPresenter.isViewAttached()) {
            if (setPwdPresenter.type == 1) {
                PalmTracker.getInstance(setPwdPresenter.getActivity()).trackResetFinish(0, String.valueOf(baseData.code));
            }
            // Codes 400009, 400416 and 400108 are handled here and dismiss the dialog; every other
            // code goes to the base handler, with no dismiss done here.
            int i = baseData.code;
            if (i == 400009) {
                setPwdPresenter.getActivity().dismissLoadingDialog();
                ((SetPwdView) setPwdPresenter.view).onSamePassword();
            } else if (i == 400416) {
                setPwdPresenter.getActivity().dismissLoadingDialog();
                setPwdPresenter.getActivity().showToast(setPwdPresenter.getActivity().getString(R.string.xn_pwd_too_weak));
            } else if (i != 400108) {
                super.showError(baseData, str);
            } else {
                setPwdPresenter.getActivity().dismissLoadingDialog();
                setPwdPresenter.getActivity().showToast(setPwdPresenter.getActivity().getString(R.string.xn_frequent_operation_pwd));
            }
        }
    }
}
