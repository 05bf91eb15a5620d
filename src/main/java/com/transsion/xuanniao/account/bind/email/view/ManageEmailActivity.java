/*
 * Shows whether the account has an email bound and opens BindingEmailActivity to bind one or
 * change it. The current email comes from saved state if present, otherwise from the intent. A
 * RESULT_OK reply carrying data saves the new email to the stored account, redraws the screen and
 * sets emailChanged. emailChanged and email survive recreation, and leaving by back or the home
 * button returns a changed email to the caller as RESULT_OK with an "email" extra.
 */
package com.transsion.xuanniao.account.bind.email.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.seltalio.PalmTracker;
import app.account.AccountStore;
import app.ui.base.ThemedActivity;
import app.account.widget.ThrottledClickListener;

public class ManageEmailActivity extends ThemedActivity {
    public String accountId;
    /**
     * Used both to start BindingEmailActivity and to recognise its reply in onActivityResult.
     */
    public final int requestCode = 1001;

    /**
     * Becomes true only after a successful reply; it decides whether a result is set when leaving.
     */
    public boolean emailChanged = false;
    public String email;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled replies and replies without data are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            emailChanged = true;
            // A missing extra leaves email null, and showEmailState then shows the unbound layout.
            email = data.getStringExtra("email");
            AccountRes accountRes = AccountStore.Holder.INSTANCE.getAccountInfo(this);
            if (accountRes != null) {
                accountRes.email = email;
                AccountStore.Holder.INSTANCE.saveAccount(this, accountRes);
            }
            showEmailState(email);
        }
    }

    @Override
    public final void onBackPressed() {
        if (emailChanged) {
            Intent intent = new Intent();
            intent.putExtra("email", email);
            // The result is set before super.onBackPressed finishes the activity, so the caller
            // receives it.
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_manage_email);

        this.accountId = getIntent().getStringExtra("accountId");
        getActionBar().setTitle(getString(R.string.xn_email));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // A saved email takes priority over the intent extra, so a change made before recreation
        // is kept; a missing saved email falls back to the intent.
        if (savedInstanceState != null && savedInstanceState.containsKey("email")) {
            email = savedInstanceState.getString("email");
        }
        if (savedInstanceState != null) {
            emailChanged = savedInstanceState.getBoolean("emailChanged", false);
        }
        if (TextUtils.isEmpty(email)) {
            email = getIntent().getStringExtra("email");
        }

        showEmailState(email);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (emailChanged) {
                Intent intent = new Intent();
                intent.putExtra("email", email);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        layoutParams.height = getNavBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("emailChanged", emailChanged);
        // An empty email is not saved, so onCreate falls back to the intent extra after
        // recreation.
        if (!TextUtils.isEmpty(email)) {
            bundle.putString("email", email);
        }
    }

    /**
     * Switches between two layouts: with no email it shows the empty view and a primary "bind"
     * button; with an email it shows a gray "change" button plus the title and tips. It runs from
     * onCreate and after each successful reply, setting the click listener again each time.
     */
    public final void showEmailState(String email) {
        findViewById(R.id.emptyL).setVisibility(TextUtils.isEmpty(email) ? View.VISIBLE : View.GONE);

        Button bindBtn = (Button) findViewById(R.id.bindBtn);
        bindBtn.setOnClickListener(new ManageClickListener());

        int bindBtnBackground;
        if (TextUtils.isEmpty(email)) {
            bindBtn.setText(R.string.xn_bind_email);
            bindBtn.setTextColor(getColorStateList(R.color.os_button_on_color_selector));
            bindBtnBackground = R.drawable.os_btn_big;
        } else {
            bindBtn.setText(R.string.xn_change);
            bindBtn.setTextColor(getColorStateList(R.color.os_platform_basic_color_selector));
            bindBtnBackground = R.drawable.os_btn_big_gray;
        }
        bindBtn.setBackgroundResource(bindBtnBackground);

        TextView title = (TextView) findViewById(R.id.title);
        // The title is formatted even when email is empty, but it is hidden in that case.
        title.setText(getStringSafe(R.string.xn_bound, email));
        title.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);

        findViewById(R.id.tips).setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        TextView tips = (TextView) findViewById(R.id.unboundTips);
        tips.setText(getStringSafe(R.string.xn_unbind_tips, getString(R.string.xn_email_middle)));

        TextView bindTips = (TextView) findViewById(R.id.tips);
        bindTips.setText(getStringSafe(R.string.xn_bind_tips, getString(R.string.xn_email_middle)));

        OverBoundNestedScrollView scrollView = ((OverBoundNestedScrollView) findViewById(R.id.scrollView));
        scrollView.initOverBound();
    }

    public final class ManageClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.bindBtn) {
                PalmTracker tracker = PalmTracker.getInstance(ManageEmailActivity.this);
                // bind_status is 1 when an email is already bound, so the click means change, and
                // 0 for a first binding.
                boolean bindStatus = !TextUtils.isEmpty(ManageEmailActivity.this.email);
                Bundle bundle = new Bundle();
                bundle.putString("ti_s_type", "email");
                bundle.putInt("bind_status", bindStatus ? 1 : 0);
                tracker.sendEvent(bundle, "bind_start");
                Intent intent = new Intent(ManageEmailActivity.this, BindingEmailActivity.class);
                intent.putExtra("accountId", accountId);
                // The reply comes back to onActivityResult, matched by requestCode.
                startActivityForResult(intent, requestCode);
            }
        }
    }
}
