/*
 * Shows the account's current emergency contact, or an empty state when none was passed in the
 * "emergency" extra, and opens BindingEmergencyContactActivity to add or change it. An edited
 * contact comes back through onActivityResult, replaces the shown one and sets the modified flag.
 * On back or up, a modified contact is returned to the caller with RESULT_OK; otherwise no result
 * is set. The contact and the flag are saved and restored across recreation.
 */
package com.transsion.xuanniao.account.bind.contact.view;

import android.app.Activity;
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
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import java.io.Serializable;

import app.ui.base.ThemedActivity;
import util.LogConfig;
import app.account.widget.ThrottledClickListener;

public class ManageEmergencyContactActivity extends ThemedActivity {
    public EmergencyListRes.Emergency emergency;
    public BidiFormatter bidiFormatter;
    /**
     * Matches the request code used when starting the binding screen and checked when its result
     * returns.
     */
    public final int requestCode = 1001;
    /**
     * True once an edited contact has been received, deciding whether a result is sent back on
     * exit.
     */
    public boolean modified = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_manage_emergency_contact);

        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("emergency");
        if (serializable instanceof EmergencyListRes.Emergency) {
            emergency = (EmergencyListRes.Emergency) serializable;
        }

        getActionBar().setTitle(getString(R.string.xn_emergency_contact));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        showEmergencyInfo(emergency);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("emergency")) {
            // Replaces the contact read from the intent in onCreate and redraws the screen with
            // the saved one.
            emergency = (EmergencyListRes.Emergency) savedInstanceState.getSerializable("emergency");
            showEmergencyInfo(emergency);
        }

        modified = savedInstanceState.getBoolean("isModify");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (emergency != null) {
            outState.putSerializable("emergency", emergency);
        }

        outState.putBoolean("isModify", modified);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Without a result the caller receives the default cancelled result from finish.
            if (modified) {
                Intent intent = new Intent();
                intent.putExtra("emergency", emergency);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("emergency", emergency);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();

    }

    @Override
    public final void onResume() {
        super.onResume();
        View v = findViewById(R.id.placeholder);

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = getNavBarHeight();
        v.setLayoutParams(layoutParams);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying an Emergency counts as a change; cancelling the
        // binding screen leaves the state untouched.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra("emergency");
            if (serializable instanceof EmergencyListRes.Emergency) {
                modified = true;
                emergency = (EmergencyListRes.Emergency) serializable;
                showEmergencyInfo(emergency);
            }
        }
    }

    public final void showEmergencyInfo(EmergencyListRes.Emergency emergency) {
        int visible = View.VISIBLE;
        int gone = View.GONE;

        TextView name = findViewById(R.id.name);

        // Each of phone and email gets its own row, shown only when that value is non-empty.
        if (emergency != null) {
            int phoneVisible = TextUtils.isEmpty(emergency.phone) ? gone : visible;
            int emailVisible = TextUtils.isEmpty(emergency.email) ? gone : visible;

            if (phoneVisible == visible) {
                bidiFormatter = BidiFormatter.getInstance();
                findViewById(R.id.phoneL).setVisibility(phoneVisible);
                TextView phone = findViewById(R.id.phone);
                // The masked number is wrapped as left-to-right text so its digits and hyphen keep
                // their order in right-to-left layouts.
                String formatPhone = bidiFormatter.unicodeWrap(LogConfig.maskPhone(emergency.phone), TextDirectionHeuristics.LTR);
                phone.setText(formatPhone);
            } else {
                findViewById(R.id.phoneL).setVisibility(gone);
            }

            if (emailVisible == visible) {
                findViewById(R.id.emailL).setVisibility(emailVisible);
                TextView email = findViewById(R.id.email);
                email.setText(emergency.email);
            } else {
                findViewById(R.id.emailL).setVisibility(gone);
            }

            name.setText(emergency.userName);
        } else {
            // With no contact the two values swap, so the name, attention and label rows are
            // hidden and the empty layout is shown.
            visible = View.GONE;
            gone = View.VISIBLE;
        }
        findViewById(R.id.nameL).setVisibility(visible);
        findViewById(R.id.attentionL).setVisibility(visible);
        findViewById(R.id.addLabel).setVisibility(visible);
        findViewById(R.id.emptyL).setVisibility(gone);

        Button button = findViewById(R.id.bindBtn);
        // Reattached on every redraw; the button's text and style below follow whether a contact
        // exists.
        button.setOnClickListener(new EditClickListener());

        int bindText;
        int bindTextColorSelector;
        int bindBg;

        if (emergency == null) {
            bindText = R.string.xn_add_to_account;
            bindTextColorSelector = R.color.os_button_on_color_selector;
            bindBg = R.drawable.os_btn_big;
        } else {
            bindText = R.string.xn_change;
            bindTextColorSelector = R.color.os_platform_basic_color_selector;
            bindBg = R.drawable.os_btn_big_gray;
        }

        button.setText(bindText);
        button.setTextColor(getColorStateList(bindTextColorSelector));
        button.setBackgroundResource(bindBg);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();
    }

    public final class EditClickListener extends ThrottledClickListener {

        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.bindBtn) {
                Intent intent = new Intent(ManageEmergencyContactActivity.this, BindingEmergencyContactActivity.class);
                // Passing the current contact lets the binding screen prefill its fields and keep
                // the contact id; without it the form opens empty.
                if (emergency != null) {
                    intent.putExtra("emergency", emergency);
                }
                startActivityForResult(intent, requestCode);
            }
        }
    }
}
