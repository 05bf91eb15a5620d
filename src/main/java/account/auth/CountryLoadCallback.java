/*
 * Stores the country data loaded for the account-verification screen on its presenter and, when
 * that data is non-null, has the view refresh its country code; results arriving after the view
 * detaches are ignored.
 */
package account.auth;

import api.AccountApiCallback;

import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

public final class CountryLoadCallback extends AccountApiCallback<CountryData> {
    public final VerifyAccountPresenter presenter;

    public CountryLoadCallback(VerifyAccountPresenter presenter, VerifyAccountActivity host) {
        super(host, CountryData.class);
        this.presenter = presenter;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onData(String tag, CountryData result) {
        CountryData data = (CountryData) result;
        if(presenter.isViewAttached()) {
            presenter.countryData = data;
            // A null result still overwrites countryData, clearing any earlier value, but skips
            // the refresh.
            if(data != null) {
                ((CaptchaVerifyView) presenter.view).refreshCountryCode();
            }
        }
    }
}
