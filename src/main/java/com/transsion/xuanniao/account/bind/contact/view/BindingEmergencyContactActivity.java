/*
 * Collects a contact name, a phone number and an email for an emergency contact, prefilling them
 * from an "emergency" extra when one is passed, and hands submission to an
 * EmergencyContactPresenter. The activity and presenter point at each other: the presenter holds
 * the chosen country code and the original contact, and reads input back through the view getters.
 * A text watcher enables the bind button only when a name is present and the phone or the email is
 * valid, and the click listener checks the same formats again before calling presenter.submit().
 * On onSuccess the entered values are packed into a new Emergency and returned with RESULT_OK.
 */
package com.transsion.xuanniao.account.bind.contact.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.ContactPicker;
import com.transsion.xuanniao.account.comm.widget.ContactInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import java.io.Serializable;

import app.ui.base.ThemedActivity;
import contact.CountryListCallback;
import contact.EmergencyContactPresenter;
import contact.EmergencyContactView;
import app.contact.ContactSelectListener;
import app.contact.CountryPickerClickListener;
import app.contact.EmailKeyboardListener;
import app.contact.EmergencyContactFillListener;
import account.request.BackgroundRequest;
import app.seltalio.PalmTracker;
import app.account.widget.ThrottledClickListener;

public class BindingEmergencyContactActivity extends ThemedActivity implements EmergencyContactView {
    public EmergencyContactPresenter presenter;
    public final int contactRequestCode = 1001;
    public static final int defaultIndex = 0;
    public ContactInput contactInput;
    public PhoneInput phoneInput;
    public EmailInput emailInput;
    public RelativeLayout inputLayout;
    public ContactPicker contactPicker;

    public int retryCount = 0;
    public int submitCount = 0;
    /**
     * Set in onStop when the email suggestion popup was open, so onResume can show it again once.
     */
    public boolean emailPopupWasShowing = false;

    @Override
    public final String getUserName() {
        return contactInput.getText();
    }

    @Override
    public final String getPhoneText() {
        return phoneInput.getText();
    }

    @Override
    public final String getPhoneNumber() {
        // Builds the same "<code>-<number>" form that onCreate parses, e.g. country code "86" and
        // text "13800000000" give "86-13800000000".
        return presenter.getCountryCode() + "-" + phoneInput.getText();
    }

    @Override
    public final String getEmail() {
        return emailInput.getText();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCountriesLoaded() {
        // Refreshes the prefix shown in the phone field from the presenter's current country code.
        phoneInput.setCc(presenter.getFormattedCountryCode());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_binding_emergency_contact);
        presenter = new EmergencyContactPresenter();
        // The presenter must have its view set before anything below calls getFormattedCountryCode
        // or getContext on it.
        presenter.view = this;

        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("emergency");
        if (serializable instanceof EmergencyListRes.Emergency) {
            EmergencyListRes.Emergency emergency = (EmergencyListRes.Emergency) serializable;
            presenter.emergency = emergency;
            String oldPhone = emergency.phone;
            String countryCode = "";
            // Keeps everything before the first hyphen as the country code, e.g. "86-13800000000"
            // gives "86"; a phone with no hyphen leaves the code empty.
            if (!TextUtils.isEmpty(oldPhone) && oldPhone.contains("-")) {
                int end = oldPhone.indexOf("-");
                countryCode = oldPhone.substring(0, end);
            }
            presenter.countryCode = countryCode;
        }

        getActionBar().setTitle(getString(R.string.xn_add_to_account));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        inputLayout = findViewById(R.id.inputL);
        contactInput = findViewById(R.id.contactInput);
        phoneInput = findViewById(R.id.phoneInput);
        emailInput = findViewById(R.id.emailInput);

        // Shows the prefix for the code taken from the intent, before the country list has loaded.
        phoneInput.setCc(presenter.getFormattedCountryCode());
        contactInput.setStartLogoVisible(defaultIndex);
        // The bind button starts disabled or enabled per the layout until the text watcher first
        // runs.
        findViewById(R.id.bindBtn).setOnClickListener(new BindClickListener());
        contactPicker = new ContactPicker(this, new EmergencyContactFillListener(this));
        phoneInput.setInputListener(new CountryPickerClickListener(this));
        contactInput.setClickContact(new ContactSelectListener(this));
        emailInput.setAssociationListener(new EmailKeyboardListener(this));

        InputTextWatcher textWatcher = new InputTextWatcher();
        contactInput.editText.addTextChangedListener(textWatcher);
        phoneInput.editText.addTextChangedListener(textWatcher);
        emailInput.editText.addTextChangedListener(textWatcher);

        EmergencyListRes.Emergency emergency = presenter.emergency;

        contactInput.setText(emergency != null ? emergency.userName : "");
        // The stored phone has the form "<country code>-<number>"
        String phone = "";
        if (emergency != null && !TextUtils.isEmpty(emergency.phone) && emergency.phone.contains("-")) {
            String[] parts = emergency.phone.split("-");
            if (parts.length > 1) {
                // Takes the segment after the first hyphen, e.g. "86-13800000000" gives
                // "13800000000"; a phone with no hyphen leaves the field empty.
                phone = parts[1];
            }
        }
        phoneInput.setText(phone);
        emailInput.setText(emergency != null ? emergency.email : "");

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();

        PalmTracker.getInstance(this).sendEvent(null, "add_emergency_show");
        // Load the country code list
        new BackgroundRequest();
        // The presenter's context is this activity, as returned by getContext.
        BackgroundRequest.startAsync(presenter.getContext(),
                new CountryListCallback(presenter, this));
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Object contact = savedInstanceState.get("contact");
        // Runs after onCreate, so saved text replaces the prefill from the intent; a missing or
        // non-string value sets null.
        contactInput.setText(contact instanceof String ? (String) contact : null);
        Object phone = savedInstanceState.get("phone");
        phoneInput.setText(phone instanceof String ? (String) phone : null);
        Object email = savedInstanceState.get("email");
        emailInput.setText(email instanceof String ? (String) email : null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("contact", contactInput.getText());
        outState.putString("phone", phoneInput.getText());
        outState.putString("email", emailInput.getText());
    }

    @Override
    public final boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the touch falls outside all three edit fields.
        return !ThemedActivity.isTouchInsideView(contactInput.getEdit(), event)
                && !ThemedActivity.isTouchInsideView(phoneInput.getEdit(), event)
                && !ThemedActivity.isTouchInsideView(emailInput.getEdit(), event);

    }

    /**
     * Request 1001 returns the chosen country code and its English name. Every result, including
     * 1001, is also passed to contactPicker.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == contactRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            presenter.countryCode = data.getStringExtra("key_cc");
            phoneInput.setCc(presenter.getFormattedCountryCode());
            presenter.countryName = data.getStringExtra("key_name_en");
        }
        // Runs for every request code, so contactPicker also sees the country result and decides
        // for itself what to handle.
        contactPicker.handleContactResult(requestCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        contactPicker.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View v = findViewById(R.id.placeholder);

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Pads the bottom placeholder to the navigation bar height so content is not hidden behind
        // it.
        layoutParams.height = getNavBarHeight();
        v.setLayoutParams(layoutParams);

        // Show the email suggestions again if they were hidden in onStop
        if (emailInput != null && !TextUtils.isEmpty(emailInput.getText())) {
            // The flag is cleared first so the popup is restored only once per stop, and only if
            // the email field still has focus and text.
            if (emailInput.getEdit().hasFocus() && this.emailPopupWasShowing) {
                this.emailPopupWasShowing = false;
                emailInput.updateAssociation();
            }
        }

    }

    @Override
    public final void onSuccess() {
        EmergencyListRes.Emergency output = new EmergencyListRes.Emergency();
        EmergencyListRes.Emergency emergency = presenter.emergency;
        // A new contact keeps an empty id; an edited one keeps its original id.
        output.id = (emergency != null) ? emergency.id : "";
        output.email = emailInput.getText();
        // An empty number is returned as "" rather than as a bare "<code>-" string.
        output.phone = (TextUtils.isEmpty(phoneInput.getText())) ? "" : getPhoneNumber();
        output.userName = contactInput.getText();
        Intent intent = new Intent();
        intent.putExtra("emergency", output);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Leaves the presenter with no reference to the destroyed activity.
            presenter.view = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (emailInput != null) {
            boolean popupShowing = emailInput.associationPopup != null && emailInput.associationPopup.isShowing();
            if (popupShowing) {
                this.emailPopupWasShowing = true;
                emailInput.dismissAssociation();
            }
        }

    }


    public final class BindClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.bindBtn) {
                PalmTracker.getInstance(BindingEmergencyContactActivity.this).sendEvent(null, "add_emergency_add_cl");

                int id = -1;

                String phone = phoneInput.getText();
                if (!TextUtils.isEmpty(phone)) {
                    // A non-empty phone must be 6 to 15 digits only, e.g. "12345" fails and shows
                    // a toast; an empty phone skips this check.
                    boolean EXISTED = phone.matches("^[0-9]{6,15}$");
                    if (!EXISTED) {
                        id = R.string.xn_phone_not_exist;
                        showToast(getString(id));
                        return;
                    }
                }

                String email = emailInput.getText();
                if (!TextUtils.isEmpty(email)) {
                    boolean EXISTED = email.matches(
                            "^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$");
                    if (!EXISTED) {
                        id = R.string.xn_email_not_exist;
                        showToast(getString(id));
                        return;
                    }
                }

                // Only reached when every non-empty field passed its format check.
                presenter.submit();
            }
        }
    }

    public final class InputTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Runs after an edit to any of the three fields, since one watcher instance is shared
            // by all of them.
            String contactString = contactInput.getText().trim();
            int contactLength = contactString.length();

            String phoneString = phoneInput.getText();
            String emailString = emailInput.getText().trim();
            boolean phoneAvailable = phoneString.matches("^[0-9]{6,15}$");
            boolean emailAvailable = emailString.matches(
                    "^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$");
            // Example: name "Ann", phone "12345" and empty email give false, so the button is
            // disabled; changing the phone to "123456" enables it.
            boolean onOff = contactLength > 0 && (phoneAvailable || emailAvailable);
            findViewById(R.id.bindBtn).setEnabled(onOff);
        }
    }
}
