/*
 * Country picker screen whose list is filtered live by a search box in the action bar. onCreate
 * links a presenter to this view and starts an asynchronous load through a component. Each
 * showCountries call rebuilds the list from the presenter's countries, filtered by the current
 * search text; the adapter is created on the first call and only refreshed afterwards. The
 * presenter holds the list that filtering reads, and its link back to this activity is cleared in
 * onDestroy.
 */
package com.transsion.xuanniao.account.login.view;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ThemedActivity;

import com.transsion.common.view.activity.ActionClickListener;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.CountryData.Country;

import app.country.CountryAdapter;
import app.country.CountrySelectResult;
import app.country.SearchTextWatcher;

import java.util.ArrayList;

import app.login.listeners.ScrollToSelectedCountry;
import util.ListViewUtil;
import login2.CountrySelectComponent;
import login2.CountrySelectPresenter;
import login2.CountrySelectView;
import account.request.BackgroundRequest;

/**
 * 国家选择
 */
public class CountrySelectActivity extends ThemedActivity implements CountrySelectView {

    /**
     * Owns the country list read by filterCountries; created in onCreate, so filtering before
     * onCreate would hit a null presenter.
     */
    public CountrySelectPresenter presenter;
    public AutoCompleteTextView searchView;
    /**
     * Null until the first showCountries call, which is how that call tells first build from
     * refresh.
     */
    public CountryAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_country_select);
        // The view link is set before the component is built, because the next line hands
        // presenter.getView() to it.
        presenter = new CountrySelectPresenter();
        presenter.view = this;
        CountrySelectComponent countrySelectComponent = new CountrySelectComponent(presenter, presenter.getView());
        BackgroundRequest.startAsync(this, countrySelectComponent);
        // With this mask the custom-view bit is turned on and the title and home bits are turned
        // off, leaving only the search layout.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setCustomView(R.layout.os_actionbar_title_search_layout);
        searchView = getActionBar().getCustomView().findViewById(R.id.text_search);
        ImageView ivSearch = getActionBar().getCustomView().findViewById(R.id.img_search_icon);
        // The icon lookup is null-checked, so a custom layout without this view is tolerated.
        if (ivSearch != null) {
            ivSearch.setImageResource(R.drawable.xn_icon_search);
        }
        ImageView img_delete_all = (ImageView) getActionBar().getCustomView().findViewById(R.id.img_delete_all);
        // The notShowCode extra chooses the country/region hint; the same extra later sets the
        // adapter's hideCode.
        if (getIntent().getBooleanExtra("notShowCode", false)) {
            searchView.setHint(getString(R.string.xn_country_region_hint));
        } else {
            searchView.setHint(getString(R.string.xn_country_hint));
        }
        // valueOf("END") resolves to TruncateAt.END, so long hint or query text is cut at its end.
        searchView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        searchView.addTextChangedListener(new SearchTextWatcher(this, img_delete_all));
        img_delete_all.setOnClickListener(new ActionClickListener(this, 13));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's reference to this activity once it is destroyed.
            presenter.view = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showCountries(ArrayList<Country> countries) {
        // The shown list always comes from filterCountries on the current search text; the
        // countries argument itself is not read here.
        ArrayList<Country> newCountries = filterCountries(searchView.getEditableText().toString());
        // The first call builds the adapter, preselection, layout manager and scroll; later calls
        // only swap in the filtered data.
        if (adapter == null) {
            RecyclerView rvList = findViewById(R.id.listView2);
            adapter = new CountryAdapter(this, newCountries);
            adapter.hideCode = getIntent().getBooleanExtra("notShowCode", false);
            // Preselects the entry named by the intent's countryCode and countryName extras.
            adapter.selectCountry(getIntent().getStringExtra("countryCode"), getIntent().getStringExtra("countryName"));
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            adapter.selectListener = new CountrySelectResult(this);
            // The scroll to the selected country is posted with a 50 ms delay rather than run
            // immediately.
            rvList.postDelayed(new ScrollToSelectedCountry(this, rvList), 50);
            ListViewUtil.setupList(rvList);
        } else {
            adapter.setCountries(newCountries);
        }
        // A null result, which filterCountries returns before the presenter has a list, is treated
        // like an empty one and shows the empty view.
        boolean empty = newCountries == null || newCountries.isEmpty();
        findViewById(R.id.emptyL).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Case-insensitive substring match on displayName, country and code; for example, filter "AN"
     * becomes "an" and keeps any entry where any of the three contains "an".
     */
    public final ArrayList<Country> filterCountries(String filter) {
        // No list yet gives null rather than an empty list; callers must handle both.
        if (presenter.getCountries() == null) {
            return null;
        }
        ArrayList<Country> newCountries = new ArrayList<>();
        // An empty or null filter skips matching and returns the presenter's list as it is.
        if (TextUtils.isEmpty(filter)) {
            return presenter.getCountries();
        } else {
            for (Country country : presenter.getCountries()) {
                // All three fields are lowercased before the check, so a null in any of them
                // throws.
                if (country.displayName.toLowerCase().contains(filter.toLowerCase())
                        || country.country.toLowerCase().contains(filter.toLowerCase())
                        || country.code.toLowerCase().contains(filter.toLowerCase())) {
                    newCountries.add(country);
                }
            }
        }
        return newCountries;
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
