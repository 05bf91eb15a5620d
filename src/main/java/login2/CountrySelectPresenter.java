package login2;

import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.CountryData.Country;

import java.util.ArrayList;

/** Holds the loaded country list of the country picker. */
public final class CountrySelectPresenter extends BasePresenter<CountrySelectView> {

    public CountryData countryData;

    /** The loaded countries, or null while nothing is loaded. */
    public ArrayList<Country> getCountries() {
        return countryData != null ? countryData.countries : null;
    }
}
