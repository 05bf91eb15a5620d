/*
 * Confirmation screen shown after login. It reads a LoginRes from the intent, lists the
 * third-party accounts that result reports as already logged in, and shows the merge rules text. A
 * show event is sent on creation, and both the OK button and the home arrow close the screen.
 */
package com.transsion.xuanniao.account.login.view;

import app.ui.base.ThemedActivity;

import app.device.SeltaLioBrand;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.LoginRes;

import java.io.Serializable;
import java.util.ArrayList;

import app.seltalio.PalmTracker;

import app.account.widget.ThrottledClickListener;

public class LoginSuccessfullyActivity extends ThemedActivity {

    public LoginRes loginRes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_login_successfully);

        ActionBar actionBar = getActionBar();
        actionBar.setTitle(SeltaLioBrand.replaceBrand(getString(R.string.xn_login_app)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The instanceof check treats a missing extra and one of another type alike, leaving
        // loginRes null so the account list stays unfilled.
        Serializable extra = getIntent().getSerializableExtra("loginRes");
        if (extra instanceof LoginRes) {
            loginRes = (LoginRes) extra;
        }

        PalmTracker.getInstance(this).sendEvent(null, "old_user_login_success_show");

        View okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(new OkButtonListener());
        if (loginRes != null && loginRes.getLoginedThird() != null) {
            TextView oldAccounts = findViewById(R.id.oldAccounts);
            // A scrolling movement method lets the text view scroll when the list is taller than
            // the view.
            oldAccounts.setMovementMethod(ScrollingMovementMethod.getInstance());
            ArrayList<LoginRes.AuthorizeThird> loginedAccounts = loginRes.getLoginedThird();

            String middot = getString(R.string.xn_midpoint);
            StringBuffer buffer = new StringBuffer();
            // Each account becomes one line of midpoint, display name and newline; two accounts
            // give two bulleted lines plus a trailing newline.
            for (int i = 0; i < loginedAccounts.size(); i++) {
                buffer.append(middot).append(loginedAccounts.get(i).displayName).append("\n");
            }
            oldAccounts.setText(buffer.toString());
        }

        // 三方互登的合并规则
        TextView mergeTitle = findViewById(R.id.mergeTitle);
        // Only the header goes through brand replacement; the two rule lines are used exactly as
        // the resources give them.
        String mergeHeader = SeltaLioBrand.replaceBrand(getString(R.string.xn_merge_title));
        String mergeBody1 = getString(R.string.xn_merge_title_1);
        String mergeBody2 = getString(R.string.xn_merge_title_2);

        StringBuilder titleBuilder = new StringBuilder();
        // Three parts joined by newlines: header, first rule, second rule, with no trailing
        // newline.
        titleBuilder.append(mergeHeader).append("\n").append(mergeBody1).append("\n").append(mergeBody2);

        mergeTitle.setText(titleBuilder.toString());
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

    /**
     * Inner class, so finish() closes this activity; the id check means it acts only for the OK
     * button.
     */
    public final class OkButtonListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.okButton) {
                finish();
            }
        }
    }
}
