/*
 * Delivers country data to the address editor. Once the view is attached, the presenter stores the
 * result and the view redraws its country field.
 */
package account.avatar;

import api.AccountApiCallback;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

public final class CountryCallback extends AccountApiCallback<CountryData>
{
  public final EditAddressPresenter presenter;
  
  public CountryCallback(EditAddressPresenter paramEditAddressPresenter, EditAddressActivity paramEditAddressActivity)
  {
    super(paramEditAddressActivity, CountryData.class);
    presenter = paramEditAddressPresenter;
  }
  
  @Override
  public void onData(String paramString, CountryData paramCountryData)
  {
    EditAddressPresenter localEditAddressPresenter = presenter;
    if (localEditAddressPresenter.isViewAttached())
    {
      // A null result still replaces countryData, so later getDialCode lookups pass a null country
      // list. refreshCountry runs only for non-null data.
      localEditAddressPresenter.countryData = paramCountryData;
      if (paramCountryData != null) {
        ((EditAddressView)localEditAddressPresenter.view).refreshCountry();
      }
    }
  }
  
  @Override
  public void onReady() {}
}
