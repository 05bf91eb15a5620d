/*
 * Ends the country picker by returning the chosen country's code, display name and country field
 * to the caller as an activity result.
 */
package app.country;

import android.app.Activity;
import android.content.Intent;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

public final class CountrySelectResult {
  public final CountrySelectActivity activity;

  public CountrySelectResult(CountrySelectActivity countrySelectActivity) {
    this.activity = countrySelectActivity;
  }

  public final void finishWithCountry(CountryData.Country country) {
    Intent intent = new Intent();
    intent.putExtra("key_cc", country.code);
    intent.putExtra("key_name", country.displayName);
    intent.putExtra("key_name_en", country.country);
    Activity resultActivity = this.activity;
    // -1 is Activity.RESULT_OK, and setResult must run before finish for the caller to receive the
    // Intent.
    resultActivity.setResult(-1, intent);
    resultActivity.finish();
  }
}
