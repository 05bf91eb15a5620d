package login2;

import com.transsion.xuanniao.account.model.data.CountryData;

import api.AccountApiCallback;

/** Receives the country list for the picker and shows it, unless the picker is already gone. */
public final class CountrySelectComponent extends AccountApiCallback<CountryData> {

    public final CountrySelectPresenter presenter;

    public CountrySelectComponent(CountrySelectPresenter presenter, CountrySelectView view) {
        super(view.getContext(), CountryData.class);
        this.presenter = presenter;
    }

    @Override
    public void onData(String tag, CountryData data) {
        if (presenter.isViewAttached()) {
            presenter.countryData = data;
            presenter.view.showCountries(presenter.getCountries());
        }
    }

    @Override
    public void onReady() {
    }
}
