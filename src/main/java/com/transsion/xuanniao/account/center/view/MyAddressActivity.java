/*
 * Shows the user's saved addresses in a RecyclerView, or an empty-state scroll view when there are
 * none, and opens EditAddressActivity to add or edit an address. A MyAddressPresenter holds the
 * address list and points back to this activity through its view field. onCreate takes the list
 * from the "addresses" intent extra, or asks the presenter to load it when the extra is missing or
 * empty. showAddresses is the AddressListView callback that draws a list and keeps the add button
 * disabled at five entries. Leaving through back or the home arrow returns the presenter's current
 * list to the caller as the "addresses" extra.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.NoWifiPage;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import account.avatar.AddressListView;
import account.avatar.MyAddressPresenter;
import app.ui.base.ThemedActivity;
import android.util.Log;
import app.seltalio.PalmTracker;
import app.fitness.data.AddressAdapter;
import util.ListViewUtil;
import app.account.widget.ThrottledClickListener;

import java.util.ArrayList;

public class MyAddressActivity extends ThemedActivity implements AddressListView {

    /**
     * One request code serves both the add flow and the edit flow, so onActivityResult reloads the
     * list after either; addingAddress tells the two apart.
     */
    public final int addAddressRequestCode = 1001;
    public MyAddressPresenter presenter;
    public AddressAdapter adapter;
    public RecyclerView addressList;
    public Button addAddressButton;
    public NoWifiPage noWifiPage;
    /**
     * True only between the add button launching EditAddressActivity and the matching result, so
     * the five-address shortcut in onActivityResult fires for adds and not for edits.
     */
    private boolean addingAddress;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_my_address);

        presenter = new MyAddressPresenter();
        presenter.view = this;
        // An absent extra leaves the list null, which triggers a load below and also makes
        // updateNetworkPage check connectivity.
        presenter.addresses = (ArrayList<AddressesListRes.Address>) getIntent().getSerializableExtra("addresses");
        // A non-empty list that was passed in is shown right away and tracked as "address_show"
        // with its count; a null or empty list instead calls loadAddresses(false).
        if (presenter.addresses != null && presenter.addresses.size() != 0) {
            PalmTracker tracker = PalmTracker.getInstance(this);
            int size = presenter.addresses.size();
            Bundle params = new Bundle();
            params.putInt("address_cnt", size);
            tracker.sendEvent(params, "address_show");
        } else {
            presenter.loadAddresses(false);
        }

        getActionBar().setTitle(getString(R.string.xn_my_address));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        addressList = findViewById(R.id.addressListView2);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        RelativeLayout emptyL = findViewById(R.id.emptyL);
        addAddressButton = findViewById(R.id.addAddress);
        addAddressButton.setOnClickListener(new AddAddressClickListener());

        ListViewUtil.setupList(addressList);
        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();

        // Draws whatever the presenter holds now; for null or empty this is the empty view, and
        // possibly the no-network overlay, until a later showAddresses call replaces it.
        showAddresses(presenter.addresses);
    }

    /**
     * The id check means clicks from any view other than R.id.addAddress are ignored.
     */
    public final class AddAddressClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.addAddress) {
                MyAddressActivity activity = MyAddressActivity.this;
                PalmTracker.getInstance(activity)
                        .sendEvent(null, "address_add_cl");
                Intent intent = new Intent(activity, EditAddressActivity.class);
                // The title extra is a string resource id, not text.
                intent.putExtra("title", R.string.xn_address_add);
                // Set before launching so the result can be recognised as belonging to an add.
                activity.addingAddress = true;
                activity.startActivityForResult(intent, activity.addAddressRequestCode);
            }
        }
    }

    @Override
    public final void showAddresses(ArrayList<AddressesListRes.Address> addresses) {
        // Runs first so the no-network overlay matches the presenter's list state before anything
        // is drawn.
        updateNetworkPage();
        // The empty branch leaves the add button's enabled state unchanged.
        if (addresses == null || addresses.size() == 0) {
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            addressList.setVisibility(View.GONE);
        } else {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            addressList.setVisibility(View.VISIBLE);
            // The adapter is created once; later calls swap its data and notify it instead of
            // setting a new adapter on the RecyclerView.
            if (adapter == null) {
                adapter = new AddressAdapter(this, addresses);
                adapter.listener = new AddressAdapter.ItemListener() {
                    @Override
                    public void onUpdate(AddressesListRes.Address address) {
                        if (presenter != null) {
                            Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                            intent.putExtra("address", address);
                            startActivityForResult(intent, addAddressRequestCode);
                        }
                    }
                };
                addressList.setAdapter(adapter);
            } else {
                adapter.data = addresses;
                adapter.notifyDataSetChanged();
            }
            // Priority 3 is Log.DEBUG.
            Log.println(3, "MyAddressActivity", "fillDataToPage addresses size := " + (addresses.isEmpty() ? 0 : addresses.size()));
            if (presenter != null && presenter.addresses != null) {
                // The cap is read from the presenter's list, not from the argument: 4 addresses
                // keep the button enabled, 5 disable it.
                addAddressButton.setEnabled(presenter.addresses.size() < 5);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateNetworkPage();
        View placeHolder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams lp = placeHolder.getLayoutParams();
        // Sizes the bottom placeholder to getNavBarHeight() on every resume.
        lp.height = getNavBarHeight();
        placeHolder.setLayoutParams(lp);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference so it no longer points at the destroyed activity.
        presenter.view = null;
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        // Returns RESULT_OK with the current list, which is still null if no list was ever passed
        // in or assigned.
        intent.putExtra("addresses", presenter.addresses);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("addresses", presenter.addresses);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK triggers a toast and a reload; a cancelled add or edit just clears the
        // flag.
        if (requestCode == addAddressRequestCode) {
            if (resultCode == RESULT_OK) {
                showToast(getString(R.string.xn_save_success));
                // Four items before a successful add means five after it, which is the cap. The
                // button is disabled before the reload finishes.
                if (addingAddress && adapter != null && adapter.getItemCount() == 4) {
                    addAddressButton.setEnabled(false);
                }
                presenter.loadAddresses(false);
            }
            // Cleared for every result with this request code, including cancellations.
            addingAddress = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            // Nothing is saved when no adapter exists, which is the case until a non-empty list
            // has been shown.
            outState.putSerializable("addressData", adapter.data);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any stored value that is not an ArrayList is treated as null.
        Object savedData = savedInstanceState.get("addressData");
        ArrayList<AddressesListRes.Address> addresses = savedData instanceof ArrayList
                ? (ArrayList<AddressesListRes.Address>) savedData : null;
        // Only when an adapter already exists do the presenter and adapter both receive the
        // restored list; otherwise the presenter keeps what onCreate assigned.
        if (adapter != null && presenter != null) {
            /*important: use same instance for data source of adapter and presenter*/
            presenter.addresses = addresses;
            adapter.data = addresses;
            adapter.notifyDataSetChanged();
        }

        if (presenter != null && presenter.addresses != null) {
            // Same five-address cap as in showAddresses.
            addAddressButton.setEnabled(presenter.addresses.size() < 5);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Connectivity is checked only while the presenter's list is null; any non-null list, even an
     * empty one, removes the overlay instead.
     */
    public final void updateNetworkPage() {
        if (presenter.addresses == null) {
            boolean hasNetWork = false;
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    Network network = cm.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                        // The device counts as online when the active network has a Wi-Fi,
                        // cellular, VPN or Ethernet transport; any other transport counts as
                        // offline.
                        if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                            hasNetWork = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!hasNetWork) {
                if (noWifiPage == null) {
                    noWifiPage = new NoWifiPage(this);
                    noWifiPage.setReload(new NoWifiPage.ReloadListener() {
                        @Override
                        public final void onReload() {
                            // Retry uses loadAddresses(true), while onCreate and onActivityResult
                            // pass false.
                            presenter.loadAddresses(true);
                        }
                    });
                }
                // The attached flag stops the overlay from being added twice when onResume and
                // showAddresses both call this method.
                if (!noWifiPage.attached) {
                    ((ViewGroup) findViewById(android.R.id.content)).addView(noWifiPage, -1, -1);
                    noWifiPage.attached = true;
                }
                // Returning here skips the removal below.
                return;
            }
        }
        // Reached when a list exists or a network is present.
        if (noWifiPage != null) {
            noWifiPage.removeFromActivity(this);
        }
    }
}
