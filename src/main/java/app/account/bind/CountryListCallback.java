/*
 * Receives the country list for the bind-phone presenter. When the view is attached, it stores the
 * list on the presenter and tells the view. getCountryCode later reads this list to derive the
 * dialing code.
 */
package app.account.bind;

import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import api.AccountApiCallback;

public final class CountryListCallback extends AccountApiCallback<CountryData> {
    public final BindPhonePresenter presenter;
    public CountryListCallback(BindPhonePresenter bindPhonePresenter, BindingPhoneActivity bindingPhoneActivity) {
        super(bindingPhoneActivity, CountryData.class);
        this.presenter = bindPhonePresenter;
    }
    @Override
    public final void onData(String s, CountryData v) {
        final CountryData countryData = (CountryData) v;
        final BindPhonePresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            // Replacing the list does not clear a countryCode that is already cached, so an
            // earlier resolved code still wins.
            presenter.countryData = countryData;
            final CountryData countryData2 = presenter.countryData;
            if (countryData2 != null) {
                ((BindPhoneView) presenter.view).onCountrySelected();
            }
        }
    }

    /**
     * Unlike the presenter's own callbacks, this one does not retry on onReady.
     */
    @Override
    public final void onReady() {
    }
}
