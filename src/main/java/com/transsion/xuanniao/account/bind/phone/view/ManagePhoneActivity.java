/*
 * Shows the account's phone binding, either an empty state or the number through
 * LogConfig.maskPhone, and opens BindingPhoneActivity to bind or change it. A number returned with
 * an OK result is saved into the stored account, redisplayed and marked changed. The changed flag
 * and number survive recreation through the saved state. Both back and the options item that
 * finishes the screen return the new number to the caller only when it changed.
 */
package com.transsion.xuanniao.account.bind.phone.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.ui.base.ThemedActivity;

import util.LogConfig;

import app.account.AccountStore;

import app.seltalio.PalmTracker;

import app.account.widget.ThrottledClickListener;

public class ManagePhoneActivity extends ThemedActivity {
    /**
     * Taken from the launching intent and passed unchanged to BindingPhoneActivity.
     */
    public String accountId;
    public BidiFormatter bidiFormatter;
    public final int requestCode = 1001;

    /**
     * Set only after an OK result from BindingPhoneActivity; it decides whether leaving the screen
     * reports a result.
     */
    public boolean phoneChanged = false;
    public String phone;

    public final class BindClickListener extends ThrottledClickListener {
        @Override // app.account.widget.ThrottledClickListener
        public final void onThrottledClick(View view) {
            if (view.getId() == R.id.bindBtn) {
                PalmTracker palmTracker = PalmTracker.getInstance(ManagePhoneActivity.this);
                // The bind_start event records status 0 when no number is bound yet and 1 when one
                // is being changed.
                boolean phoneEmpty = TextUtils.isEmpty(ManagePhoneActivity.this.phone);
                Bundle bundle = new Bundle();
                bundle.putString("ti_s_type", "phone");
                bundle.putInt("bind_status", phoneEmpty ? 0 : 1);
                palmTracker.sendEvent(bundle, "bind_start");
                Intent intent = new Intent(ManagePhoneActivity.this, BindingPhoneActivity.class);
                intent.putExtra("accountId", ManagePhoneActivity.this.accountId);
                ManagePhoneActivity.this.startActivityForResult(intent, ManagePhoneActivity.this.requestCode);
            }
        }
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this screen's request code that carries data counts as a change;
        // the number is saved to the stored account when one exists, then redisplayed.
        if (requestCode == this.requestCode && resultCode == -1 && data != null) {
            this.phoneChanged = true;
            this.phone = data.getStringExtra("phone");
            AccountStore accountStore = AccountStore.Holder.INSTANCE;
            AccountRes accountInfo = accountStore.getAccountInfo(this);
            if (accountInfo != null) {
                accountInfo.phone = this.phone;
                accountStore.saveAccount(this, accountInfo);
            }
            refreshPhoneView(this.phone);
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        if (this.phoneChanged) {
            Intent intent = new Intent();
            intent.putExtra("phone", this.phone);
            setResult(-1, intent);
        }
        super.onBackPressed();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_manage_phone);
        this.accountId = getIntent().getStringExtra("accountId");
        getActionBar().setTitle(getString(R.string.xn_phone_num));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // A number from the saved state wins; the intent's "phone" extra is used only when the
        // saved value is missing or empty.
        if (savedInstanceState != null && savedInstanceState.containsKey("phone")) {
            this.phone = savedInstanceState.getString("phone");
        }
        if (savedInstanceState != null) {
            this.phoneChanged = savedInstanceState.getBoolean("phoneChanged", false);
        }
        if (TextUtils.isEmpty(this.phone)) {
            this.phone = getIntent().getStringExtra("phone");
        }
        refreshPhoneView(this.phone);
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            // Mirrors onBackPressed, so leaving through this item also reports a changed number.
            if (this.phoneChanged) {
                Intent intent = new Intent();
                intent.putExtra("phone", this.phone);
                setResult(-1, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        layoutParams.height = getNavBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("phoneChanged", this.phoneChanged);
        // An empty number is not saved, so onCreate falls back to the intent extra after
        // recreation.
        if (!TextUtils.isEmpty(this.phone)) {
            outState.putString("phone", this.phone);
        }
    }

    // Shows either the empty state or the bound number with the matching button
    public final void refreshPhoneView(String phoneNumber) {
        // The empty layout and the bound views get opposite visibilities: an empty number shows
        // only the empty state, and any other number shows only the title, number and tips.
        int boundVisibility = 8;
        int emptyVisibility = TextUtils.isEmpty(phoneNumber) ? 0 : 8;
        if (!TextUtils.isEmpty(phoneNumber)) {
            boundVisibility = 0;
        }
        findViewById(R.id.emptyL).setVisibility(emptyVisibility);
        Button button = (Button) findViewById(R.id.bindBtn);
        // The click listener is attached again on every refresh, replacing the previous one.
        button.setOnClickListener(new BindClickListener());
        int background = R.drawable.os_btn_big;
        if (TextUtils.isEmpty(phoneNumber)) {
            button.setText(R.string.xn_bind_phone);
            button.setTextColor(getColorStateList(R.color.os_button_on_color_selector));
        } else {
            button.setText(R.string.xn_change);
            button.setTextColor(getColorStateList(R.color.os_platform_basic_color_selector));
            background = R.drawable.os_btn_big_gray;
        }
        button.setBackgroundResource(background);
        TextView textView = (TextView) findViewById(R.id.title);
        this.bidiFormatter = BidiFormatter.getInstance();
        textView.setText(getStringSafe(R.string.xn_bound, " "));
        textView.setVisibility(boundVisibility);
        TextView phoneView = (TextView) findViewById(R.id.phone);
        phoneView.setVisibility(boundVisibility);
        // The masked number is wrapped as left-to-right text, so digits and separators keep their
        // order inside right-to-left layouts.
        phoneView.setText(this.bidiFormatter.unicodeWrap(LogConfig.maskPhone(phoneNumber), TextDirectionHeuristics.LTR));
        findViewById(R.id.tips).setVisibility(boundVisibility);
        ((TextView) findViewById(R.id.unboundTips)).setText(getStringSafe(R.string.xn_unbind_tips, getString(R.string.xn_phone_middle)));
        ((TextView) findViewById(R.id.tips)).setText(getStringSafe(R.string.xn_bind_tips, getString(R.string.xn_phone_middle)));
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).initOverBound();
    }
}
