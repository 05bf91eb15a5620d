/*
 * Reacts to edits in the country search field. It shows the clear icon only while the trimmed text
 * is non-empty, refilters the activity's country list with the untrimmed text, and shows the
 * emptyL view when nothing matches. Only onTextChanged does any work; the other two callbacks are
 * empty.
 */
package app.country;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
  public final CountrySelectActivity activity;
  public final ImageView clearView;

  public SearchTextWatcher(CountrySelectActivity countrySelectActivity, ImageView imageView) {
    this.activity = countrySelectActivity;
    this.clearView = imageView;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    ImageView imageView;
    int i4 = 0;
    // 8 is View.GONE and 0 is View.VISIBLE. Text made only of spaces counts as empty, so "  "
    // hides the icon.
    if (i3 < 0 || charSequence.toString().trim().length() <= 0) {
      imageView = this.clearView;
      i4 = 8;
    } else {
      imageView = this.clearView;
    }
    imageView.setVisibility(i4);
    CountrySelectActivity countrySelectActivity = this.activity;
    if (countrySelectActivity.adapter != null) {
      ArrayList<CountryData.Country> filterCountries =
          countrySelectActivity.filterCountries(charSequence.toString());
      // setCountries reapplies the remembered selection, so a chosen country stays checked while
      // the list narrows.
      countrySelectActivity.adapter.setCountries(filterCountries);
      int i5 = (filterCountries == null || filterCountries.isEmpty()) ? 1 : 0;
      countrySelectActivity.findViewById(R.id.emptyL).setVisibility(i5 != 0 ? 0 : 8);
    }
  }
}
