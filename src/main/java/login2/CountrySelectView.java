package login2;

import com.transsion.xuanniao.account.model.data.CountryData.Country;

import java.util.ArrayList;

import context.ContextProvider;

/** The country picker as its presenter drives it. */
public interface CountrySelectView extends ContextProvider {

    void showCountries(ArrayList<Country> countries);
}
