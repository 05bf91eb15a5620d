/*
 * Delivers country data to the profile editor presenter and asks PersonInfoView to show the
 * country, doing nothing once the view has detached.
 */
package account.avatar;

import api.AccountApiCallback;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

public final class CountryLoadCallback extends AccountApiCallback<CountryData>
{
  public final ProfileEditPresenter presenter;
  
  public CountryLoadCallback(ProfileEditPresenter paramProfileEditPresenter, PersonInfoActivity paramPersonInfoActivity)
  {
    super(paramPersonInfoActivity, CountryData.class);
    presenter = paramProfileEditPresenter;
  }
  
  @Override
  public void onData(String paramString, CountryData paramCountryData)
  {
    ProfileEditPresenter localProfileEditPresenter = presenter;
    if (!localProfileEditPresenter.isViewAttached()) {
      return;
    }
    // Unlike CountryCallback, a null result is stored and showCountry still runs, so the view has
    // to handle null countryData.
    localProfileEditPresenter.countryData = paramCountryData;
    ((PersonInfoView)localProfileEditPresenter.view).showCountry();
  }
  
  @Override
  public void onReady() {}
}
