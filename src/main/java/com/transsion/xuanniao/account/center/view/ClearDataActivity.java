/*
 * Lets the user pick which local data categories to clear when logging out of the account.
 * onCreate reads category rows from LocalDataQuery into presenter.cloudItems, binds them to a
 * CloudItemAdapter, loads the stored account, and pairs that account with a
 * ClearDataDialogCallback in passwordChecker. Tapping next reports the selected category names and
 * shows a loading dialog. onActivityResult handles request codes 2001 and 2002 through
 * passwordChecker's listener. The presenter holds this activity as its view until onDestroy.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.transsion.common.view.activity.ActionClickListener;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CloudItem;

import java.util.ArrayList;

import app.account.listeners.CloudItemAdapter;
import app.ui.base.ThemedActivity;
import data.LocalDataQuery;
import app.account.ui.ClearDataDialogCallback;
import app.account.ui.ClearDataItemClickListener;
import account.avatar.AccountWithListener;
import account.avatar.CloudPresenter;
import account.avatar.CloudView;
import app.account.AccountStore;
import app.supply.LicenseProvider;
import app.seltalio.PalmTracker;
import app.device.AppHelpers;

public class ClearDataActivity extends ThemedActivity
        implements View.OnClickListener, CloudView {
    public CloudPresenter presenter;
    public CloudItemAdapter cloudAdapter;
    public AccountWithListener passwordChecker;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // passwordChecker is built in onCreate, so this relies on onCreate having run; its
        // listener is the ClearDataDialogCallback created there, which is what makes the casts
        // below hold.
        AccountWithListener checker = passwordChecker;
        AccountWithListener.AccountListener callback = checker.listener;
        // Code 2001 runs only on RESULT_OK with a listener present; any other result code leaves
        // the screen unchanged.
        if (i == 2001) {
            if (i2 == RESULT_OK && callback != null) {
                ClearDataActivity activity = ((ClearDataDialogCallback) callback).activity;
                // The dialog text depends on the selection: with no item left unselected it reads
                // as logging out now, otherwise as removing.
                activity.showLoadingDialog(activity.getString(activity.cloudAdapter.getUnselectedCategories().length == 0
                        ? R.string.xn_logout_now : R.string.xn_removing));
                PalmTracker.getInstance(activity).sendEvent(null, "remove_data_show");
                Log.d("com.palm.id.log", "clearCloudData start");
                LicenseProvider.getInstance();
                activity.cloudAdapter.getUnselectedCategories();
            }
        } else if (i == 2002 && i2 == RESULT_OK) {
            if (checker.account != null) {
                checker.account.existPassword = true;
            }
            if (callback != null) {
                CloudPresenter presenter = ((ClearDataDialogCallback) callback).activity.presenter;
                AccountRes account = presenter.account;
                if (account != null) {
                    account.existPassword = true;
                    AccountStore store = AccountStore.Holder.INSTANCE;
                    CloudView host = presenter.view;
                    // After onDestroy the presenter's view is null, so a late result saves with a
                    // null context.
                    store.saveAccount(host != null ? ((CloudView) host).getContext() : null, presenter.account);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            PalmTracker tracker = PalmTracker.getInstance(this);
            ArrayList<CloudItem> items = cloudAdapter.items;
            ArrayList<String> cloudData = new ArrayList<>();
            // Only selected items are reported, and each is mapped by category: 1 to "Contacts", 2
            // to "Block", 3 to "WLAN". Any other category is skipped by the continue. For example,
            // selecting categories 1 and 2 yields ["Contacts","Block"].
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).select) {
                        String category;
                        if (items.get(i).category == 1) {
                            category = "Contacts";
                        } else if (items.get(i).category == 2) {
                            category = "Block";
                        } else {
                            if (items.get(i).category != 3) {
                                continue;
                            }
                            category = "WLAN";
                        }
                        cloudData.add(category);
                    }
                }
            }
            AppHelpers.sendEventBundle(tracker, "local_data",
                    cloudData.size() > 0 ? new Gson().toJson(cloudData) : "", "logout_next_cl");
            // presenter.loading holds the "loginTimeout" intent extra, so this extra event is sent
            // only when the screen was opened with that flag set.
            if (presenter.loading) {
                PalmTracker.getInstance(this).sendEvent(null, "delete_data_next_cl");
            }
            showLoadingDialog(getString(R.string.xn_loading));
            Log.d("com.palm.id.log", "start getSyncState");
            LicenseProvider.getInstance();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xn_activity_clear_data);
        presenter = new CloudPresenter();
        presenter.view = this;
        // The extra defaults to false when the caller omits it.
        presenter.loading = getIntent().getBooleanExtra("loginTimeout", false);
        getActionBar().setTitle(getString(R.string.xn_logout_account));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (presenter.cloudItems == null) {
            CloudView host = presenter.view;
            // If the query returns a null cursor, cloudItems stays as it was and the adapter
            // receives that value.
            Cursor cursor = LocalDataQuery.query(host != null ? ((CloudView) host).getContext() : null);
            if (cursor != null) {
                presenter.cloudItems = new ArrayList<>();
                while (cursor.moveToNext()) {
                    CloudItem item = new CloudItem();
                    // Both columns are stored as strings and parsed to int. A non-numeric value
                    // throws NumberFormatException, which would abort onCreate.
                    item.resId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("string_id")));
                    item.category = Integer.parseInt(cursor.getString(cursor.getColumnIndex("category")));
                    // category 3 is not offered for clearing
                    if (item.category != 3) {
                        presenter.cloudItems.add(item);
                    }
                }
                // The cursor is closed only after every row has been read. An exception during
                // parsing would skip this close.
                cursor.close();
            }
        }
        cloudAdapter = new CloudItemAdapter(this, presenter.cloudItems);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(cloudAdapter);
        // Row taps go to ClearDataItemClickListener, which is handed this activity.
        listView.setOnItemClickListener(new ClearDataItemClickListener(this));
        findViewById(R.id.next).setOnClickListener(new ActionClickListener(this, 12));
        // The account is taken from AccountStore only when the presenter does not already hold
        // one.
        if (presenter.account == null) {
            AccountStore store = AccountStore.Holder.INSTANCE;
            CloudView host = presenter.view;
            presenter.account = store.getAccountInfo(host != null ? ((CloudView) host).getContext() : null);
        }
        // The checker keeps the same account reference the presenter holds at this point, so it is
        // captured after the lookup above.
        passwordChecker = new AccountWithListener(presenter.account,
                new ClearDataDialogCallback(this));
        PalmTracker tracker = PalmTracker.getInstance(this);
        String source = getIntent().getStringExtra("source");
        Bundle params = new Bundle();
        // The source is added only when non-empty; otherwise the show event is sent with an empty
        // bundle.
        if (!TextUtils.isEmpty(source)) {
            params.putString("source", source);
        }
        tracker.sendEvent(params, "delete_data_show");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the view means presenter paths that resolve a context get null rather than the
        // destroyed activity.
        presenter.view = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is the up arrow enabled in onCreate. It closes the screen, and the call
        // still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The placeholder's height is reset to the navigation bar height on every resume, so a
        // changed bar height is picked up on return.
        View findViewById = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        layoutParams.height = getNavBarHeight();
        findViewById.setLayoutParams(layoutParams);
    }
}
