/*
 * Account security screen: shows the masked phone, email, emergency contact and password state,
 * and each row leads to a screen that manages that item. A SafeCenterPresenter holds the account,
 * read from AccountStore, and the emergency contact; onCreate draws the account and asks the
 * presenter to load emergency contacts, whose result is drawn by showEmergency. Rows for an
 * account with a password first open VerifyPwdActivity under codes 1001, 1003, 1005 and 1007;
 * onActivityResult then opens the matching manage screen under the next code up and refreshes the
 * row when that screen returns. The password row opens SetPwdActivity directly, and for accounts
 * without a password every row shows a set-password dialog instead.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.transsion.landator.VelbeLorParam;
import com.transsion.landator.SeltaLio;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.bind.contact.view.ManageEmergencyContactActivity;
import com.transsion.xuanniao.account.bind.email.view.ManageEmailActivity;
import com.transsion.xuanniao.account.bind.phone.view.ManagePhoneActivity;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

import account.avatar.EmergencyView;
import account.avatar.SafeCenterPresenter;
import app.ui.base.ThemedActivity;
import session.SessionState;
import login.LoginNotifier;
import util.LogConfig;
import app.account.pwd.PasswordPromptDialog;
import app.device.AppHelpers;
import app.account.AccountStore;
import app.seltalio.PalmTracker;
import app.account.widget.ThrottledClickListener;

import java.io.Serializable;
import java.util.HashMap;

public class SafeCenterActivity extends ThemedActivity implements EmergencyView {

    /**
     * The four request codes of the manage screens, each one above the code of the verification
     * step before it.
     */
    public final int phoneRequestCode = 1002;
    public final int emailRequestCode = 1004;
    public final int emergencyRequestCode = 1006;
    public final int thirdRequestCode = 1008;
    public SafeCenterPresenter presenter;
    /**
     * Used to wrap masked values so they read left to right inside right-to-left layouts.
     */
    public BidiFormatter bidiFormatter;
    /**
     * Ensures the "account_security_show" event is sent once per activity instance, on the first
     * showEmergency call.
     */
    public boolean shouldReportShow = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_safe_center);

        presenter = new SafeCenterPresenter();
        presenter.view = this;

        // May be null, in which case showAccountInfo leaves the rows as the layout defines them.
        presenter.account = AccountStore.Holder.INSTANCE.getAccountInfo(this);

        getActionBar().setTitle(getString(R.string.xn_safe_center));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        SafeItemClickListener clickListener = new SafeItemClickListener();
        findViewById(R.id.phoneL).setOnClickListener(clickListener);
        findViewById(R.id.emailL).setOnClickListener(clickListener);
        findViewById(R.id.emergencyContactL).setOnClickListener(clickListener);
        findViewById(R.id.pwdL).setOnClickListener(clickListener);
        findViewById(R.id.thirdL).setOnClickListener(clickListener);

        SeltaLio seltaLio = SeltaLio.d(this);
        VelbeLorParam authParam;
        // Any other SeltaLio type leaves authParam null, which keeps the third-party rows visible.
        if (seltaLio instanceof com.transsion.landator.h_2) {
            authParam = ((com.transsion.landator.h_2) seltaLio).f;
        } else {
            authParam = null;
        }
        if (authParam != null && !authParam.isShowTPLogin()) {
            findViewById(R.id.loginML).setVisibility(View.GONE);
            findViewById(R.id.thirdL).setVisibility(View.GONE);
        }

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();
        bidiFormatter = BidiFormatter.getInstance();

        // The stored account is drawn immediately; only the emergency row waits for the load
        // below.
        showAccountInfo(presenter.account);
        presenter.loadEmergencyContacts();
    }

    /**
     * Empty phone or email shows the unbound text, otherwise the masked value wrapped left to
     * right; the password label reads change or set depending on existPassword.
     */
    public final void showAccountInfo(AccountRes account) {
        if (account != null) {
            ((TextView) findViewById(R.id.phone)).setText(TextUtils.isEmpty(account.phone) ? getString(R.string.xn_unbind)
                    : bidiFormatter.unicodeWrap(LogConfig.maskPhone(account.phone), TextDirectionHeuristics.LTR));
            ((TextView) findViewById(R.id.email)).setText(TextUtils.isEmpty(account.email) ? getString(R.string.xn_unbind)
                    : bidiFormatter.unicodeWrap(LogConfig.maskEmail(account.email), TextDirectionHeuristics.LTR));
            ((TextView) findViewById(R.id.pwdLabel)).setText(account.existPassword ? getString(R.string.xn_pwd_change) : getString(R.string.xn_set_pwd));
        }
    }

    @Override
    public final void showEmergency(EmergencyListRes.Emergency emergency) {
        // show emergency contact
        TextView contactView = findViewById(R.id.emergencyContact);
        String contact;
        // Phone takes precedence over email; an emergency contact with neither leaves the text
        // unchanged.
        if (emergency != null) {
            if (!TextUtils.isEmpty(emergency.phone)) {
                contactView.setText(bidiFormatter.unicodeWrap(LogConfig.maskPhone(emergency.phone), TextDirectionHeuristics.LTR));
            } else if (!TextUtils.isEmpty(emergency.email)) {
                contact = bidiFormatter.unicodeWrap(LogConfig.maskEmail(emergency.email), TextDirectionHeuristics.LTR);
                contactView.setText(contact);
            }
        } else {
            contact = getString(R.string.xn_unbind);
            contactView.setText(contact);
        }

        // track
        if (shouldReportShow) {
            PalmTracker tracker = PalmTracker.getInstance(this);
            AccountRes account = presenter.account;
            int hasEmergency = emergency != null ? 1 : 0;
            String bindList;
            if (account != null) {
                // Each flag is 1 or 0, for example {"PN":1,"EM":0,"EC":1,"PW":1}; HashMap gives no
                // fixed key order. A null account sends an empty string instead.
                HashMap<String, Integer> map = new HashMap<>();
                Gson gson = new Gson();
                map.put("PN", !TextUtils.isEmpty(account.phone) ? 1 : 0);
                map.put("EM", !TextUtils.isEmpty(account.email) ? 1 : 0);
                map.put("EC", hasEmergency);
                map.put("PW", account.existPassword ? 1 : 0);
                bindList = gson.toJson(map);
            } else {
                bindList = "";
            }
            AppHelpers.sendEventBundle(tracker, "bind_list", bindList, "account_security_show");
            // Later calls, such as after the emergency contact is edited, do not resend the event.
            shouldReportShow = false;
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Each row sends its click event; with a password set it opens its next screen and returns,
     * otherwise control falls through to the set-password dialog.
     */
    public final class SafeItemClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View view) {
            Intent intent = null;
            if (view.getId() == R.id.phoneL) {
                PalmTracker.getInstance(SafeCenterActivity.this)
                        .sendEvent(null, "bind_phone_cl");
                // A null account or one without a password falls through to the dialog at the end.
                if ((presenter.account != null && presenter.account.existPassword)) {
                    intent = new Intent(SafeCenterActivity.this, VerifyPwdActivity.class);
                    intent.putExtra("source", "BP");
                    intent.putExtra("havePhoneOrEmail", presenter.hasContactInfo());
                    intent.putExtra("operation", R.string.xn_bind_phone);
                    intent.putExtra("accountId", presenter.getUsername());
                    startActivityForResult(intent, 1001);
                    return;
                }
            } else if (view.getId() == R.id.emailL) {
                PalmTracker.getInstance(SafeCenterActivity.this)
                        .sendEvent(null, "bind_mail_cl");
                if ((presenter.account != null && presenter.account.existPassword)) {
                    intent = new Intent(SafeCenterActivity.this, VerifyPwdActivity.class);
                    intent.putExtra("source", "BE");
                    intent.putExtra("havePhoneOrEmail", presenter.hasContactInfo());
                    intent.putExtra("operation", R.string.xn_bind_email);
                    intent.putExtra("accountId", presenter.getUsername());
                    startActivityForResult(intent, 1003);
                    return;
                }
            } else if (view.getId() == R.id.emergencyContactL) {
                PalmTracker.getInstance(SafeCenterActivity.this)
                        .sendEvent(null, "emergency_information_cl");
                if ((presenter.account != null && presenter.account.existPassword)) {
                    intent = new Intent(SafeCenterActivity.this, VerifyPwdActivity.class);
                    intent.putExtra("source", "BC");
                    intent.putExtra("havePhoneOrEmail", presenter.hasContactInfo());
                    intent.putExtra("operation", R.string.xn_add_to_account);
                    intent.putExtra("accountId", presenter.getUsername());
                    startActivityForResult(intent, 1005);
                    return;
                }
            } else if (view.getId() == R.id.pwdL) {
                PalmTracker.getInstance(SafeCenterActivity.this)
                        .sendEvent(null, "modify_password_cl");
                if ((presenter.account != null && presenter.account.existPassword)) {
                    intent = new Intent(SafeCenterActivity.this, SetPwdActivity.class);
                    // Started without a result code, so no refresh follows a password change.
                    intent.putExtra("setPwdType", 2);
                    startActivity(intent);
                    return;
                }
            } else if (view.getId() == R.id.thirdL) {
                PalmTracker.getInstance(SafeCenterActivity.this)
                        .sendEvent(null, "add_account_cl");
                if ((presenter.account != null && presenter.account.existPassword)) {
                    intent = new Intent(SafeCenterActivity.this, VerifyPwdActivity.class);
                    intent.putExtra("source", "BT");
                    intent.putExtra("havePhoneOrEmail", presenter.hasContactInfo());
                    intent.putExtra("operation", R.string.xn_bind_third);
                    intent.putExtra("accountId", presenter.getUsername());
                    startActivityForResult(intent, 1007);
                    return;
                }
            } else {
                // Clicks from unknown views return before the dialog.
                return;
            }
            // Reached only when a known row was clicked and the account is null or has no
            // password.
            PasswordPromptDialog.showSetPasswordDialog(SafeCenterActivity.this, getString(R.string.xn_safe_set_pwd_tips), "security");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.view = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            // Saving happens only with a non-null account; the emergency contact is stored
            // alongside it even when null.
            if (presenter.account != null) {
                outState.putSerializable("account", presenter.account);
                outState.putSerializable("emergency", presenter.emergencyContact);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only keys that were saved overwrite the presenter's fields, so restored values replace
        // what onCreate loaded from AccountStore.
        if (presenter != null) {
            if (savedInstanceState.containsKey("account")) {
                presenter.account = (AccountRes) savedInstanceState.getSerializable("account");
            }
            if (savedInstanceState.containsKey("emergency")) {
                presenter.emergencyContact = (EmergencyListRes.Emergency) savedInstanceState.getSerializable("emergency");
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Phone verification passed: tracks whether a phone is already bound (1 or 0), then opens
        // ManagePhoneActivity with the current phone or an empty string.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                PalmTracker.getInstance(this)
                        .trackBindShow(!TextUtils.isEmpty(presenter.account != null ? presenter.account.phone : "") ? 1 : 0, "SC", "phone");
                Intent intent = new Intent(SafeCenterActivity.this, ManagePhoneActivity.class);
                intent.putExtra("phone", presenter.account != null ? presenter.account.phone : "");
                intent.putExtra("accountId", presenter.getUsername());
                startActivityForResult(intent, phoneRequestCode);
            }
        } else if (requestCode == phoneRequestCode || requestCode == emailRequestCode) {
            if (resultCode == RESULT_OK) {
                SessionState.reset();
                LoginNotifier.notifyAccountChanged(this, null);
                presenter.account = AccountStore.Holder.INSTANCE.getAccountInfo(this);
                showAccountInfo(presenter.account);
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                // Same flow as the phone branch, for email.
                PalmTracker.getInstance(this)
                        .trackBindShow(!TextUtils.isEmpty(presenter.account != null ? presenter.account.email : "") ? 1 : 0, "SC", "email");
                Intent intent = new Intent(SafeCenterActivity.this, ManageEmailActivity.class);
                intent.putExtra("email", presenter.account != null ? presenter.account.email : "");
                intent.putExtra("accountId", presenter.getUsername());
                startActivityForResult(intent, emailRequestCode);
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                // Passes the current emergency contact, possibly null, to the manage screen.
                Intent intent = new Intent(SafeCenterActivity.this, ManageEmergencyContactActivity.class);
                intent.putExtra("emergency", presenter.emergencyContact);
                intent.putExtra("accountId", presenter.getUsername());
                startActivityForResult(intent, emergencyRequestCode);
            }
        } else if (requestCode == emergencyRequestCode) {
            // The row is updated only when the returned extra is an Emergency; the show event is
            // not resent because shouldReportShow is already false by then.
            if (resultCode == RESULT_OK && data != null) {
                Serializable s = data.getSerializableExtra("emergency");
                if (s instanceof EmergencyListRes.Emergency) {
                    presenter.emergencyContact = (EmergencyListRes.Emergency) s;
                    showEmergency(presenter.emergencyContact);
                }
            }
        } else if (requestCode == 1007) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(SafeCenterActivity.this, TripartiteListActivity.class);
                intent.putExtra("havePhoneOrEmail", presenter.hasContactInfo());
                intent.putExtra("accountId", presenter.getUsername());
                startActivityForResult(intent, thirdRequestCode);
            }
        } else if (requestCode == 1009) {

        } else if (requestCode == 9001) {
            // A successful result for 9001 marks the account as having a password, saves it and
            // redraws the rows, so later row clicks take the verification path.
            if (resultCode == RESULT_OK) {
                if (presenter.account != null) {
                    presenter.account.existPassword = true;
                }
                AccountStore.Holder.INSTANCE.saveAccount(this, presenter.account);
                showAccountInfo(presenter.account);
            }
        } else if (requestCode == thirdRequestCode) {
            // Refreshes from AccountStore whatever the result code of the third-party list screen.
            presenter.account = AccountStore.Holder.INSTANCE.getAccountInfo(this);
            showAccountInfo(presenter.account);
        }
    }
}
