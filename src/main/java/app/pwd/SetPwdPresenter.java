/*
 * Drives the set-password screen. submit sends either a reset request (type 1, carrying email,
 * phone, ticket and verification code) or a change request with only the new password, and
 * verifyOldPassword checks the current password first. Passwords are RSA-encrypted with a public
 * key before they are sent. The response callbacks call back into this presenter: they use
 * getActivity for dialogs and toasts and retry through submit or verifyOldPassword on onReady. A
 * rate-limit reply stores its end time in preferences and starts a countdown that reaches the view
 * through updateCountdown.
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
import com.transsion.xuanniao.account.model.data.ResetPwdReq;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

public final class SetPwdPresenter extends BasePresenter<SetPwdView> {
    /**
     * Only one countdown is kept; startCountdown cancels the previous one before it replaces it.
     */
    public CountdownController countdownTimer;
    public String email;
    public final AddressPasswordApi model = new AddressPasswordApi();
    public String phone;
    public String ticket;
    /**
     * The value 1 selects the reset path in submit and turns on tracking in ChangePwdCallback; any
     * other value uses the change path.
     */
    public int type;
    public String verificationCode;

    public final void startCountdown(long endTime) {
        // Example: an endTime 10 s after now gives 10000 ms and a fresh 10 s countdown. An endTime
        // already past gives 0 or less, so nothing is cancelled or started and any running timer
        // keeps going.
        long remainingMillis = endTime - System.currentTimeMillis();
        if (remainingMillis > 0) {
            CountdownController countdownController = this.countdownTimer;
            if (countdownController != null) {
                countdownController.cancel();
            }
            CountdownController controller = new CountdownController(new CountdownController.CountdownListener() {
                @Override
                public final void onFinish() {
                    if (SetPwdPresenter.this.isViewAttached()) {
                        ((SetPwdView) SetPwdPresenter.this.view).updateCountdown(0L, false);
                    }
                }

                @Override
                public final void onTick(long millisLeft) {
                    if (SetPwdPresenter.this.isViewAttached()) {
                        ((SetPwdView) SetPwdPresenter.this.view).updateCountdown(millisLeft, true);
                    }
                }
            });
            this.countdownTimer = controller;
            controller.durationMillis = remainingMillis;
            controller.start();
        }
    }

    public final SetPwdActivity getActivity() {
        // The view's context must be a SetPwdActivity, or the cast throws.
        return (SetPwdActivity) ((SetPwdView) this.view).getContext();
    }

    public final void submit() {
        int i = this.type;
        AddressPasswordApi addressPasswordApi = this.model;
        try {
            if (i == 1) {
                // Only the reset branch checks that the view is attached and shows a loading
                // dialog; the change branch below does neither before it sends.
                if (isViewAttached()) {
                    getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
                    ResetPwdReq resetPwdReq = new ResetPwdReq();
                    resetPwdReq.email = this.email;
                    resetPwdReq.phone = this.phone;
                    resetPwdReq.ticket = this.ticket;
                    resetPwdReq.verificationCode = this.verificationCode;
                    // Encryption can throw after the dialog is already showing; the catch below
                    // then dismisses it.
                    resetPwdReq.password = RsaSignature.encryptWithPublicKey(((SetPwdView) this.view).getNewPassword());
                    SetPwdActivity activity = getActivity();
                    ResetPwdCallback resetPwdCallback = new ResetPwdCallback(this, getActivity());
                    addressPasswordApi.getClass();
                    AddressPasswordApi.resetPassword(activity, resetPwdReq, resetPwdCallback);
                }
            } else {
                String encryptWithPublicKey = RsaSignature.encryptWithPublicKey(((SetPwdView) this.view).getNewPassword());
                SetPwdActivity activity2 = getActivity();
                ChangePwdCallback changePwdCallback = new ChangePwdCallback(this, getActivity());
                addressPasswordApi.getClass();
                AddressPasswordApi.setNewPassword(activity2, encryptWithPublicKey, changePwdCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    public final void verifyOldPassword() {
        try {
            // The dialog shown here is dismissed in showError or in the catch block; onData below
            // does not dismiss it.
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            AccountApiCallback<BaseData> callback = new AccountApiCallback<BaseData>(getActivity(), BaseData.class) {
                @Override
                public final void onData(String str, BaseData obj) {
                    BaseData baseData = (BaseData) obj;
                    if (SetPwdPresenter.this.isViewAttached()) {
                        PalmTracker.getInstance(SetPwdPresenter.this.getActivity()).trackVerifyPasswordResult(1, "");
                        ((SetPwdView) SetPwdPresenter.this.view).onVerifySuccess();
                    }
                }

                @Override
                public final void onReady() {
                    if (SetPwdPresenter.this.isViewAttached()) {
                        // Calls this method again, which shows a fresh loading dialog and sends a
                        // new verify request with the current old password.
                        SetPwdPresenter.this.verifyOldPassword();
                    }
                }

                @Override
                public final void showError(BaseData baseData, String str) {
                    if (SetPwdPresenter.this.isViewAttached()) {
                        PalmTracker.getInstance(SetPwdPresenter.this.getActivity()).trackVerifyPasswordResult(0, String.valueOf(baseData.code));
                        SetPwdPresenter.this.getActivity().dismissLoadingDialog();
                        int i = baseData.code;
                        if (i == 400003) {
                            ((SetPwdView) SetPwdPresenter.this.view).onWrongPassword();
                        } else if (i == 400411) {
                            // Without errorExtend there is no end time, so the limit is neither
                            // stored nor counted down, although the dialog was already dismissed
                            // above.
                            if (baseData.errorExtend != null) {
                                PrefsEditor prefsEditor = Prefs.get(SetPwdPresenter.this.getActivity());
                                long endTime = baseData.errorExtend.getEndTime();
                                // The edit goes between beginEdit and applyEdit.
                                // VerifyPwdPresenter writes the same key, so a limit from either
                                // screen lands in one entry.
                                prefsEditor.beginEdit();
                                prefsEditor.editor.putLong("key_verify_pwd_limit", endTime);
                                prefsEditor.applyEdit();
                                SetPwdPresenter.this.startCountdown(baseData.errorExtend.getEndTime());
                            }
                        } else {
                            super.showError(baseData, str);
                        }
                    }
                }
            };
            String encryptWithPublicKey = RsaSignature.encryptWithPublicKey(((SetPwdView) this.view).getOldPassword());
            AddressPasswordApi addressPasswordApi = this.model;
            SetPwdActivity activity = getActivity();
            addressPasswordApi.getClass();
            AddressPasswordApi.verifyPassword(activity, encryptWithPublicKey, callback);
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
