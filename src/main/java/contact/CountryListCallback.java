/*
 * Receives the country list for the emergency-contact screen and stores it on the presenter, where
 * getCountryCode reads it later. The view is told only when the response carries a non-null
 * countries list; onReady does nothing.
 */
package contact;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import api.AccountApiCallback;

public final class CountryListCallback extends AccountApiCallback<CountryData> {
    public final EmergencyContactPresenter presenter;

    public CountryListCallback(EmergencyContactPresenter emergencyContactPresenter, BindingEmergencyContactActivity bindingEmergencyContactActivity) {
        super(bindingEmergencyContactActivity, CountryData.class);
        this.presenter = emergencyContactPresenter;
    }

    @Override // api.AccountApiCallback
    public final void onData(String str, CountryData countryData) {
        EmergencyContactPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            // Stored even when null, so getCountryCode keeps returning an empty code until a list
            // with countries arrives and no code is cached.
            presenter.countryData = countryData;
            if (countryData != null && countryData.countries != null) {
                ((EmergencyContactView) presenter.view).onCountriesLoaded();
            }
        }
    }

    @Override // api.AccountApiCallback
    public final void onReady() {
    }
}
