/*
 * Handles a tap on a whole country row by passing its Country to the adapter's selectListener. The
 * listener is read on each click, so one assigned after binding still applies; if it is null, the
 * tap does nothing.
 */
package app.country;

import android.view.View;

import com.transsion.xuanniao.account.model.data.CountryData;

public final class ItemClickListener implements View.OnClickListener {
  public final CountryAdapter adapter;
  public final CountryData.Country country;

  public ItemClickListener(CountryAdapter countryAdapter, CountryData.Country country2) {
    this.adapter = countryAdapter;
    this.country = country2;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    CountrySelectResult countrySelectResult = this.adapter.selectListener;
    if (countrySelectResult != null) {
      countrySelectResult.finishWithCountry(this.country);
    }
  }
}
