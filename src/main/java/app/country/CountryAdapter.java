/*
 * Backs a RecyclerView list of countries. Each row shows the entry's display name, a "+code"
 * label, and a radio button that mirrors the entry's isSelected flag. Selection lives on the
 * Country objects themselves: selectCountry sets those flags from a dialing code and/or a name,
 * and setCountries swaps in a new list and reapplies the selection before refreshing. Tapping a
 * row or its radio button hands that country to selectListener.
 */
package app.country;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.AppHelpers;
import api.DebugUtil;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter {
  public final BidiFormatter bidi;
  public final Context context;
  public ArrayList<CountryData.Country> countries;
  /**
   * When true, bound rows keep the code label's space but hide it.
   */
  public boolean hideCode = false;
  /**
   * Both click listeners read this at click time, so while it is null, taps on rows do nothing.
   */
  public CountrySelectResult selectListener;
  /**
   * Holds the last requested selection, which setCountries splits on "#" and reapplies to a new
   * list when no entry there is already flagged.
   */
  public String selectedKey;

  public static final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final TextView codeView;
    public final TextView nameView;
    public final RadioButton radioButton;

    public CountryViewHolder(View view) {
      super(view);
      this.nameView = (TextView) view.findViewById(R.id.name);
      this.codeView = (TextView) view.findViewById(R.id.code);
      this.radioButton = (RadioButton) view.findViewById(R.id.radio);
      RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.content);
    }
  }

  public CountryAdapter(Context context2, ArrayList<CountryData.Country> arrayList) {
    this.context = context2;
    this.countries = arrayList;
    this.bidi = BidiFormatter.getInstance();
  }

  /**
   * Reassigns isSelected on every entry, so earlier selections are cleared. If both arguments are
   * empty, nothing changes, not even selectedKey.
   */
  public final void selectCountry(String str, String str2) {
    if (TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)) {
      return;
    }
    this.selectedKey = AppHelpers.concat3(str, "#", str2);
    if (!TextUtils.isEmpty(str)) {
      for (int i = 0; i < this.countries.size(); i++) {
        // Codes "1" and "7" are shared by several countries, so the name must match as well
        if ("1".equals(str) || "7".equals(str)) {
          this.countries.get(i).isSelected =
              str.equals(this.countries.get(i).code) && (TextUtils.equals(str2, this.countries.get(i).displayName) || TextUtils.equals(str2, this.countries.get(i).country));
        } else {
          this.countries.get(i).isSelected = str.equals(this.countries.get(i).code);
        }
      }
      return;
    }
    if (str2 != null) {
      // For a name-only lookup, the name is passed through CountryData.getEnName and compared with
      // each entry's country field. The raw name is used instead when that lookup returns empty.
      String enName = CountryData.getEnName(this.context, str2, this.countries);
      if (TextUtils.isEmpty(enName)) {
        enName = str2;
      }
      for (int i2 = 0; i2 < this.countries.size(); i2++) {
        this.countries.get(i2).isSelected = enName.equals(this.countries.get(i2).country);
      }
    }
  }

  public final void setCountries(ArrayList<CountryData.Country> arrayList) {
    // Copying keeps the adapter's list separate from the caller's list object. The Country objects
    // themselves are shared, so flags set here show up through both lists.
    this.countries = new ArrayList<>();
    this.countries.addAll(arrayList);
    ArrayList<CountryData.Country> arrayList2 = this.countries;
    String str = this.selectedKey;
    if (arrayList2 != null) {
      // An entry already flagged in the incoming list wins over selectedKey, and only the first
      // such entry is used.
      for (int i = 0; i < this.countries.size(); i++) {
        if (this.countries.get(i).isSelected) {
          str = this.countries.get(i).code + "#" + this.countries.get(i).country;
          break;
        }
      }
    }
    DebugUtil.logMessage("setCountries selectedCc = ", str, "com.palm.id.log");
    // For example, "86#" splits to ["86"], which calls selectCountry("86", ""). "#France" splits
    // to ["", "France"], which takes the name-only path of selectCountry.
    if (str != null) {
      String[] split = str.split("#");
      if (split.length == 2) {
        selectCountry(split[0], split[1]);
      } else if (split.length == 1) {
        if (str.startsWith("#")) {
          selectCountry("", split[0]);
        } else {
          selectCountry(split[0], "");
        }
      }
    }
    notifyDataSetChanged();
  }

  public final int getItemCount() {
    ArrayList<CountryData.Country> arrayList = this.countries;
    if (arrayList != null) {
      return arrayList.size();
    }
    return 0;
  }

  /**
   * Ids are positions, so an id follows the row slot rather than the country, and it changes when
   * filtering reorders the list.
   */
  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final long getItemId(int i) {
    return i;
  }

  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
    CountryData.Country country = this.countries.get(i);
    countryViewHolder.nameView.setText(country.displayName);
    int i2;
    if (hideCode) {
      // 4 is View.INVISIBLE, so the hidden code label still takes its layout space; the 0 below is
      // View.VISIBLE.
      i2 = 4;
    } else {
      String code = new StringBuilder("+").append(country.code).toString();
      // Wrapping the text as left-to-right keeps the "+" before the digits when the row is laid
      // out right-to-left.
      countryViewHolder.codeView.setText(this.bidi.unicodeWrap(code, TextDirectionHeuristics.LTR));
      i2 = 0;
    }
    countryViewHolder.codeView.setVisibility(i2);
    countryViewHolder.radioButton.setChecked(country.isSelected);
    countryViewHolder.radioButton.setOnClickListener(new RadioClickListener(this, country));
    countryViewHolder.itemView.setOnClickListener(new ItemClickListener(this, country));
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new CountryViewHolder(
        LayoutInflater.from(this.context).inflate(R.layout.xn_item_country, viewGroup, false));
  }
}
