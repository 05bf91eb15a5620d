/*
 * Receives country data for the reset-password flow and stores it on ResetPasswordPresenter, whose
 * country-code getters read countryData.countries. The view is asked to refresh its country code
 * only when the data is non-null and the view is still attached.
 */
package account.auth;

import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import api.AccountApiCallback;

public final class CountryCallback extends AccountApiCallback<CountryData> {

    public final ResetPasswordPresenter presenter;

    public CountryCallback(ResetPasswordPresenter presenter, VerifyPhoneActivity activity) {
        super(activity, CountryData.class);
        this.presenter = presenter;
    }

    @Override
    public void onData(String s, CountryData countryData) {
        if (presenter.isViewAttached()) {
            presenter.countryData = countryData;
            if (countryData != null) {
                presenter.view.refreshCountryCode();
            }
        }
    }

    @Override
    public void onReady() {

    }
}
