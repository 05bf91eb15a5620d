/*
 * Lets the user pick phone or email as the way to reset a forgotten password, then chains two
 * screens: the chosen verification activity, and after it succeeds, SetPwdActivity in reset mode
 * (setPwdType 1). onActivityResult tells the returning screens apart by their three request codes.
 * The phone and email that verification returns are kept in fields between the two results, so
 * they can be handed back to this page's caller once the new password is saved. A verification
 * result code of 1001 also closes this page.
 */
package com.transsion.xuanniao.account.pwd.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;
import app.ui.listeners.ClickDispatcher2;
import app.account.widget.ThrottledClickListener;

public class SelectResetMethodActivity extends ThemedActivity {
    /**
     * Each child activity returns under its own code, so onActivityResult can tell them apart; the
     * three values must stay distinct.
     */
    public final int verifyPhoneRequestCode = 2001;
    public final int verifyEmailRequestCode = 2002;
    public final int setPwdRequestCode = 2003;

    /**
     * Filled from the verification result and read again when SetPwdActivity returns, so the
     * values must persist between the two results.
     */
    public String phone;
    public String email;

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_select_reset_method);

        // 埋点
        PalmTracker.getInstance(this).sendEvent(null, "forgot_password_show");

        // 设置 actionbar
        ActionBar actionBar = getActionBar();
        // The mask covers the home, title and custom flags, but the value sets only the custom
        // flag, so the default icon and title are hidden and only the custom bar layout is shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setCustomView(R.layout.xn_action_bar);

        View customView = actionBar.getCustomView();
        TextView title = customView.findViewById(R.id.title);
        title.setText(getString(R.string.xn_forget_pwd_title));
        customView.findViewById(R.id.questionImage).setOnClickListener(new ClickDispatcher2(this, 0x0A));

        // Click
        ThrottledClickListener listener = new MethodClickListener();
        findViewById(R.id.phoneButton).setOnClickListener(listener);
        findViewById(R.id.emailButton).setOnClickListener(listener);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {
        // finish() without setResult leaves the caller with RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final class MethodClickListener extends ThrottledClickListener {

        @Override
        public final void onThrottledClick( View v) {
            // For any other view id, intent stays null and no activity is started.
            Intent intent = null;
            int code = -1;

            if (v.getId() == R.id.phoneButton) {
                PalmTracker.getInstance(SelectResetMethodActivity.this).sendEvent(null, "reset_by_phone_cl");
                intent = new Intent(SelectResetMethodActivity.this, VerifyPhoneActivity.class);
                code = verifyPhoneRequestCode;
            } else if (v.getId() == R.id.emailButton) {
                PalmTracker.getInstance(SelectResetMethodActivity.this).sendEvent(null, "reset_by_email_cl");
                intent = new Intent(SelectResetMethodActivity.this, VerifyEmailActivity.class);
                code = verifyEmailRequestCode;
            }

            if (intent != null) {
                startActivityForResult(intent, code);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Phone and email verification share one handling path, because both return the same
        // extras.
        if (requestCode == verifyEmailRequestCode || requestCode == verifyPhoneRequestCode) {
            // The returned data is required because the phone, email and verification values are
            // read from it and forwarded as extras; setPwdType 1 puts SetPwdActivity into reset
            // mode.
            if (resultCode == Activity.RESULT_OK && data != null) {
                phone = data.getStringExtra("phone");
                email = data.getStringExtra("email");
                Intent intent = new Intent(SelectResetMethodActivity.this, SetPwdActivity.class);
                intent.putExtra("setPwdType", 1);
                intent.putExtra("email", email);
                intent.putExtra("phone", phone);
                intent.putExtra("ticket", data.getStringExtra("ticket"));
                intent.putExtra("verification_code", data.getStringExtra("verification_code"));
                startActivityForResult(intent, setPwdRequestCode);
            } else if (resultCode == 1001) {
                finish();
            }
        } else if (requestCode == setPwdRequestCode) {
            // Only success is handled; if the password screen is cancelled, the method choice
            // stays on screen.
            if (resultCode == Activity.RESULT_OK) {
                Intent data1 = new Intent();
                if (!TextUtils.isEmpty(phone)) {
                    // A phone number containing a dash keeps only the part after the first dash:
                    // "86-12345" becomes "12345" and "a-b-c" becomes "b". "86-" splits into one
                    // element and is kept unchanged.
                    if (phone.contains("-")) {
                        String[] split = phone.split("-");
                        if (split.length > 1) {
                            phone = split[1];
                        }
                    }
                    data1.putExtra("phone", phone);
                }
                // An empty phone or email is left out, so the caller receives only values that
                // verification actually returned.
                if (!TextUtils.isEmpty(email)) {
                    data1.putExtra("email", email);
                }
                setResult(resultCode, data1);
                finish();
            }
        }
    }
}
