/*
 * Checks the user's password before an operation goes ahead. verifyPassword shows a loading
 * dialog, RSA-encrypts the view's password and sends it, and the inline callback reports success,
 * a wrong password or a rate limit back to the view. A rate-limit reply with an end time is saved
 * to preferences and turned into a countdown by startCountdown, which calls updateCountdown on
 * each tick and at the end. onReady runs verifyPassword again, and every callback does nothing
 * once the view is detached.
 */
package app.pwd;

import app.device.RsaSignature;

import account.request.AddressPasswordApi;
import api.AccountApiCallback;
import app.account.widget.CountdownController;
import app.seltalio.PalmTracker;
import prefs.Prefs;
import prefs.PrefsEditor;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

public final class VerifyPwdPresenter extends BasePresenter<VerifyPwdView> {
    /**
     * At most one timer runs; each new countdown cancels the previous one.
     */
    public CountdownController countdownTimer;
    public String email;
    public final AddressPasswordApi model = new AddressPasswordApi();
    public String phone;
    // Title of the operation being confirmed, and the account shown in the note.
    public String operation;
    public String accountId;

    public final void startCountdown(long endTime) {
        // Example: an endTime 45000 ms ahead yields a 45 s countdown; a past endTime changes
        // nothing and leaves any existing timer running.
        long remainingMillis = endTime - System.currentTimeMillis();
        if (remainingMillis > 0) {
            CountdownController countdownController = this.countdownTimer;
            if (countdownController != null) {
                countdownController.cancel();
            }
            CountdownController controller = new CountdownController(new CountdownController.CountdownListener() {
                @Override
                public final void onFinish() {
                    if (VerifyPwdPresenter.this.isViewAttached()) {
                        ((VerifyPwdView) VerifyPwdPresenter.this.view).updateCountdown(0L, false);
                    }
                }

                @Override
                public final void onTick(long millisLeft) {
                    if (VerifyPwdPresenter.this.isViewAttached()) {
                        ((VerifyPwdView) VerifyPwdPresenter.this.view).updateCountdown(millisLeft, true);
                    }
                }
            });
            this.countdownTimer = controller;
            controller.durationMillis = remainingMillis;
            controller.start();
        }
    }

    public final VerifyPwdActivity getActivity() {
        // Throws ClassCastException if the view's context is not a VerifyPwdActivity.
        return (VerifyPwdActivity) ((VerifyPwdView) this.view).getContext();
    }

    public final void verifyPassword() {
        try {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            AccountApiCallback<BaseData> callback = new AccountApiCallback<BaseData>(getActivity(), BaseData.class) {
                @Override
                public final void onData(String str, BaseData obj) {
                    BaseData baseData = (BaseData) obj;
                    if (VerifyPwdPresenter.this.isViewAttached()) {
                        PalmTracker.getInstance(VerifyPwdPresenter.this.getActivity()).trackVerifyPasswordResult(1, "");
                        // Unlike the old-password check in SetPwdPresenter, success here also
                        // dismisses the loading dialog.
                        VerifyPwdPresenter.this.getActivity().dismissLoadingDialog();
                        ((VerifyPwdView) VerifyPwdPresenter.this.view).onSuccess();
                    }
                }

                @Override
                public final void onReady() {
                    if (VerifyPwdPresenter.this.isViewAttached()) {
                        // The retry reads the password from the view again and shows the loading
                        // dialog again.
                        VerifyPwdPresenter.this.verifyPassword();
                    }
                }

                @Override
                public final void showError(BaseData baseData, String str) {
                    if (VerifyPwdPresenter.this.isViewAttached()) {
                        PalmTracker.getInstance(VerifyPwdPresenter.this.getActivity()).trackVerifyPasswordResult(0, String.valueOf(baseData.code));
                        VerifyPwdPresenter.this.getActivity().dismissLoadingDialog();
                        int i = baseData.code;
                        // Codes 400003 and 400411 are handled here; other codes go to the base
                        // handler after the dialog has been dismissed above.
                        if (i == 400003) {
                            ((VerifyPwdView) VerifyPwdPresenter.this.view).onWrongPassword();
                        } else if (i == 400411) {
                            // A null errorExtend means nothing is stored and no countdown starts;
                            // only the dialog is dismissed.
                            if (baseData.errorExtend != null) {
                                PrefsEditor prefsEditor = Prefs.get(VerifyPwdPresenter.this.getActivity());
                                long endTime = baseData.errorExtend.getEndTime();
                                prefsEditor.beginEdit();
                                // Shares the key_verify_pwd_limit entry with SetPwdPresenter, so
                                // the last limit from either screen is the one kept.
                                prefsEditor.editor.putLong("key_verify_pwd_limit", endTime);
                                prefsEditor.applyEdit();
                                VerifyPwdPresenter.this.startCountdown(baseData.errorExtend.getEndTime());
                            }
                        } else {
                            super.showError(baseData, str);
                        }
                    }
                }
            };
            // Encryption happens after the dialog is shown; if it throws, the catch below
            // dismisses the dialog and shows the network-unavailable toast.
            String encryptWithPublicKey = RsaSignature.encryptWithPublicKey(((VerifyPwdView) this.view).getPassword());
            AddressPasswordApi addressPasswordApi = this.model;
            VerifyPwdActivity activity = getActivity();
            addressPasswordApi.getClass();
            AddressPasswordApi.verifyPassword(activity, encryptWithPublicKey, callback);
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
