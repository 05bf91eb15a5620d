/*
 * Shows a form for adding or editing an address: contact name, phone number with dial code,
 * region, detail address, province, district, postcode, label and a default switch. onCreate
 * builds an EditAddressPresenter, links it back through presenter.view, and fills the form from an
 * "address" extra when one is passed, which puts save into update mode. The region and dial code
 * come back from a country selection screen through onActivityResult, and the label comes from a
 * LabelPopupWindow. Save checks the name, phone and region, then either updates through
 * AddressPasswordApi or calls presenter.submit. onSuccess returns RESULT_OK. Form values and focus
 * survive recreation through the saved-state bundle.
 */
package com.transsion.xuanniao.account.center.view;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.ContactInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.NormalInput;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.AddAddressReq;
import com.transsion.xuanniao.account.model.data.AddressesListRes;
import com.transsion.xuanniao.account.model.data.CountryData;

import account.avatar.CountryCallback;
import account.avatar.EditAddressPresenter;
import account.avatar.EditAddressView;
import account.avatar.SubmitAddressCallback;
import app.ui.base.ThemedActivity;
import dialog.DialogParams;
import app.device.AppHelpers;
import app.account.listeners.ContactInputListener;
import app.account.listeners.ContactInputToggleListener;
import app.account.listeners.CountryPickClickListener;
import app.account.listeners.DeferredTaskRunnable;
import app.account.listeners.KeyboardLayoutListener;
import app.account.listeners.PhoneInputListener;
import account.request.AddressPasswordApi;
import account.request.BackgroundRequest;
import app.animation.DialogUtils;
import app.seltalio.PalmTracker;
import app.account.widget.LabelPopupWindow;
import app.account.widget.ThrottledClickListener;

/**
 * Implements EditAddressView so the presenter can read form values through the getters below and
 * push changes back through refreshCountry and onSuccess. The presenter holds this activity in its
 * view field until onDestroy clears it.
 */
public class EditAddressActivity extends ThemedActivity implements EditAddressView {
    /**
     * Label index 0 means no label is chosen; showLabelSelection and isFormEmpty both treat 0 as
     * unset.
     */
    public static final int DEFAULT_LABEL_INDEX = 0;
    /**
     * Request codes checked in onActivityResult: 1001 returns a dial code for the phone prefix,
     * 1003 returns the address region opened from the region row.
     */
    public final int REQUEST_CODE_COUNTRY = 1001;
    public final int REQUEST_CODE_REGION = 1003;
    public ContactInput contactInput;
    public TextView regionText;
    public PhoneInput phoneInput;
    public NormalInput addressInput;
    public NormalInput districtInput;
    public NormalInput provinceInput;
    public NormalInput postcodeInput;
    public EditAddressPresenter presenter;
    /**
     * Save makes these visible when a check fails. Text changes or a region pick make them
     * INVISIBLE, so the layout space stays reserved.
     */
    public ErrorView contactError, phoneError, regionError;
    /**
     * Set to true by save so that ClearErrorWatcher knows which error view to hide on the next
     * text change.
     */
    public boolean showContactError = false, showPhoneError = false;
    public boolean contactFocused, phoneFocused;
    public ContactPicker contactPicker;
    public TextView labelText;
    public ImageView arrowIcon;
    public RelativeLayout labelLayout;
    public OverBoundNestedScrollView scrollView;
    public LabelPopupWindow labelPopup;
    /**
     * Keeps repeated back or home presses from stacking discard dialogs; the dialog's dismiss
     * listener resets it.
     */
    public boolean discardDialogShowing = false;
    public final ClickHandler clickHandler = new ClickHandler();
    /**
     * elapsedRealtime of the last save tap that was accepted, used to drop taps that come less
     * than 1000 ms later.
     */
    public long lastClickTime = -1L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_edit_address);
        // The presenter is linked to this view before it is asked for getActivity() on the next
        // lines.
        presenter = new EditAddressPresenter();
        presenter.view = this;
        new BackgroundRequest();
        // Starts the country data request in the background while the rest of the form is being
        // built.
        BackgroundRequest.startAsync(presenter.getActivity(), new CountryCallback(presenter, presenter.getActivity()));
        ActionBar actionBar = this.getActionBar();
        int[] imageSpinner = DialogUtils.iconIds;
        String osType = DialogUtils.getOsType();
        String[] osTypes = DialogUtils.osTypes;
        // Picks the up indicator by OS type, ignoring case: a match on osTypes[1] uses iconIds[1],
        // a match on osTypes[2] uses iconIds[2], and anything else uses iconIds[0].
        if (osType.equalsIgnoreCase(osTypes[1])) {
            actionBar.setHomeAsUpIndicator(imageSpinner[1]);
        } else if (osType.equalsIgnoreCase(osTypes[2])) {
            actionBar.setHomeAsUpIndicator(imageSpinner[2]);
        } else {
            actionBar.setHomeAsUpIndicator(imageSpinner[0]);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The "title" extra is a string resource id; the default -1 keeps the action bar's own
        // title.
        int title = getIntent().getIntExtra("title", -1);
        if (title != -1) getActionBar().setTitle(getString(title));
        regionText = findViewById(R.id.region);
        contactInput = findViewById(R.id.contactInput);
        phoneInput = findViewById(R.id.phoneInput);
        addressInput = findViewById(R.id.addressDetailInput);
        provinceInput = findViewById(R.id.provinceInput);
        districtInput = findViewById(R.id.districtInput);
        postcodeInput = findViewById(R.id.postcodeInput);
        contactError = findViewById(R.id.contactError);
        phoneError = findViewById(R.id.phoneError);
        regionError = findViewById(R.id.regionError);

        arrowIcon = findViewById(R.id.down_arrow);
        labelText = findViewById(R.id.label);
        labelLayout = findViewById(R.id.labelL);
        scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();
        // Error texts are set once here; afterwards the error views are only shown or hidden.
        contactError.setErrorText(getString(R.string.xn_full_name_empty));
        phoneError.setErrorText(getString(R.string.xn_phone_empty));
        regionError.setErrorText(getString(R.string.xn_region_empty));
        // ContactPicker gets an AddressFillListener to fill the form from a picked contact.
        // Activity and permission results are also forwarded to it further down.
        this.contactPicker = new ContactPicker(this, new AddressFillListener(this));
        phoneInput.setInputListener(new CountryPickClickListener(this));
        // One watcher serves both fields, so typing in the name field also hides a phone error
        // that is showing, and the reverse.
        ClearErrorWatcher watcher = new ClearErrorWatcher();
        phoneInput.editText.addTextChangedListener(watcher);
        contactInput.editText.addTextChangedListener(watcher);
        contactInput.setClickContact(new ContactInputToggleListener(this));
        // The region row and the label row share clickHandler, which tells them apart by view id.
        findViewById(R.id.regionL).setOnClickListener(clickHandler);
        labelLayout.setOnClickListener(clickHandler);
        phoneInput.setEditFocus(new PhoneInputListener(this));
        contactInput.setEditFocus(new ContactInputListener(this));
        // A passed Address switches to edit mode: presenter.address stays non-null, and save then
        // sends an update with its id instead of adding a new address.
        Object address = getIntent().getSerializableExtra("address");
        if (address instanceof AddressesListRes.Address) {
            presenter.address = (AddressesListRes.Address) address;
            presenter.countryCode = presenter.address.countryCode;
            contactInput.setText(presenter.address.userName);
            String phone = presenter.address.phone; // 这个手机号是全手机号 id-phone
            // The stored phone is split only when it contains "-" and yields exactly two parts.
            // For example, "86-13800000000" sets dialCode "86" and number "13800000000", while
            // "1-2-3" gives three parts and leaves the phone field and prefix untouched.
            if (!(phone == null || !phone.contains("-"))) {
                String[] split = presenter.address.phone.split("-");
                if (split.length == 2) {
                    presenter.dialCode = split[0];
                    phoneInput.setCc(presenter.getDialCode());
                    phoneInput.setText(split[1]);
                }
            }
            presenter.country = presenter.address.country;
            presenter.countryCode = presenter.address.countryCode;
            // Only a non-empty country replaces the region placeholder and switches it to the
            // black text style.
            if (!TextUtils.isEmpty(presenter.country)) {
                regionText.setText(presenter.address.country);
                regionText.setTextAppearance(R.style.font_black_15);
            }

            addressInput.setText(presenter.address.address);
            provinceInput.setText(presenter.address.province);
            districtInput.setText(presenter.address.district);
            postcodeInput.setText(presenter.address.postalCode);

            // An empty stored label keeps the placeholder, and presenter.label is not set from the
            // address.
            if (!TextUtils.isEmpty(presenter.address.label)) {
                presenter.label = presenter.address.label;
                TextView label = findViewById(R.id.label);
                label.setText(presenter.getLabel());
                label.setTextAppearance(R.style.font_black_15);
            }

            // The switch mirrors the address's defaultFlag.
            Switch sw = findViewById(R.id.defaultSwitch);
            sw.setChecked(presenter.address.defaultFlag);

        }

    }

    /**
     * Asks before leaving an edited form. The positive button finishes the activity; the negative
     * button has no listener and only closes the dialog. Either way the dismiss listener clears
     * discardDialogShowing.
     */
    public final void showDiscardDialog() {
        if (!discardDialogShowing) {
            final PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
            String title = getString(R.string.xn_give_up_edit);
            DialogParams params = builder.params;
            params.title = title;
            builder.setPositiveButton(getString(R.string.xn_give_up), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    EditAddressActivity.this.finish();
                }
            });
            builder.setNegativeButton(getString(R.string.xn_cancel), null);
            params.onDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    discardDialogShowing = false;
                }
            };
            builder.show();
            discardDialogShowing = true;
        }
    }

    /**
     * True only when every text field is empty, no label or region is chosen and the default
     * switch is off; the dial code is not checked. The contact name is not trimmed here, so a name
     * of only spaces counts as content and triggers the discard dialog. A form prefilled in edit
     * mode is therefore never empty.
     */
    public final boolean isFormEmpty() {
        return TextUtils.isEmpty(getContactName()) && TextUtils.isEmpty(getAddressDetail()) && TextUtils.isEmpty(phoneInput.getText()) && TextUtils.isEmpty(getProvince()) && TextUtils.isEmpty(getDistrict()) && TextUtils.isEmpty(getPostcode()) && presenter.labelIndex == 0 && TextUtils.isEmpty(presenter.country) && !isDefaultChecked();
    }

    @Override
    public final String getContactName() {
        return contactInput.getText();
    }

    @Override
    public final String getProvince() {
        return provinceInput.getText();
    }

    @Override
    public final String getDistrict() {
        return districtInput.getText();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getPostcode() {
        return postcodeInput.getText();
    }

    /**
     * Joins the presenter's code and the typed number with a hyphen, the same "code-number" shape
     * that onCreate splits apart when editing.
     */
    @Override
    public final String getPhone() {
        return presenter.getCountryCode() + "-" + phoneInput.getText();
    }

    @Override
    public final String getAddressDetail() {
        return addressInput.getText();
    }

    /**
     * Copies the presenter's current dial code into the phone input's prefix.
     */
    @Override
    public final void refreshCountry() {
        phoneInput.setCc(presenter.getDialCode());
    }

    @Override
    public final boolean isDefaultChecked() {
        // The switch is looked up on every call rather than kept in a field.
        Switch sw = findViewById(R.id.defaultSwitch);
        return sw.isChecked();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A dial-code pick updates presenter.dialCode and countryName from "key_cc" and
        // "key_name_en", then refreshes the phone prefix.
        if (requestCode == REQUEST_CODE_COUNTRY) {
            //国家选择
            if (resultCode == RESULT_OK) {
                presenter.dialCode = data.getStringExtra("key_cc");
                presenter.countryName = data.getStringExtra("key_name_en");
                phoneInput.setCc(presenter.getDialCode());
            }
        }
        // A region pick stores "key_name" as the country and "key_cc" as the country code,
        // restyles the region text and hides the region error.
        if (requestCode == REQUEST_CODE_REGION) {
            if (resultCode == RESULT_OK && data != null) {
                presenter.country = data.getStringExtra("key_name");
                presenter.countryCode = data.getStringExtra("key_cc");

                TextView textView = findViewById(R.id.region);
                textView.setText(presenter.country);
                textView.setTextAppearance(R.style.font_black_15);
                regionError.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(PalmTracker.getInstance(getApplicationContext()).sessionId)) {
                    PalmTracker.getInstance(getApplicationContext());
                    data.getStringExtra("key_cc");
                }

            }
        }
        // Called for every result, whatever its request code, so contact-pick results reach the
        // picker here.
        contactPicker.handleContactResult(requestCode, data);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // The save item starts enabled; all checks run only when it is tapped.
        menu.getItem(0).setEnabled(true);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Taps less than 1000 ms after the last accepted one are ignored. For example, with
            // the last accepted tap at 5000, a tap at 5600 is dropped and one at 6100 is accepted.
            // Dropped taps do not update lastClickTime, so they do not extend the wait.
            long currentTime = SystemClock.elapsedRealtime();
            if (lastClickTime != 0 && (currentTime - lastClickTime) < 1000) {
                return super.onOptionsItemSelected(item);
            }
            lastClickTime = currentTime;
            // Every check runs even after an earlier one fails, so all missing fields show their
            // errors at once.
            boolean isEdit = true;
            // The name is trimmed, so a name of only spaces fails here even though isFormEmpty
            // counts it as filled.
            if (TextUtils.isEmpty(getContactName().trim())) {
                contactError.setVisibility(View.VISIBLE);
                showContactError = true;
                isEdit = false;
            }
            if (TextUtils.isEmpty(phoneInput.getText())) {
                phoneError.setVisibility(View.VISIBLE);
                showPhoneError = true;
                isEdit = false;
            } else if (!phoneInput.getText().matches("^[0-9]{6,15}$")) {
                showToast(getString(R.string.xn_phone_not_exist));
                isEdit = false;
            }
            if (TextUtils.isEmpty(presenter.country)) {
                regionError.setVisibility(View.VISIBLE);
                isEdit = false;
            }

            // A non-null presenter.address means edit mode, so the request is built with the existing
            // id and submitted. Without it a new address is added. Nothing is sent unless all
            // three checks passed.
            if (isEdit & presenter.address != null) {
                // The loading dialog is shown before the update call; the catch closes it and
                // shows a network toast only if the call throws.
                presenter.getActivity().showLoadingDialog(presenter.getActivity().getString(R.string.xn_loading));
                AddAddressReq req = presenter.buildRequest(presenter.address.id);
                try {
                    EditAddressActivity activity = presenter.getActivity();
                    SubmitAddressCallback callback = new SubmitAddressCallback(presenter, presenter.getActivity());
                    AddressPasswordApi.updateAddress(activity, req, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    presenter.getActivity().dismissLoadingDialog();
                    presenter.getActivity().showToast(presenter.getActivity().getString(R.string.xn_net_unavailable));
                }
            } else if (isEdit) {
                // Add mode: the presenter builds and sends the new address itself.
                presenter.submit();
            }
            // The save analytics event is sent for every tap that gets past the throttle, whether
            // or not the checks passed.
            AppHelpers.sendEventBundle(PalmTracker.getInstance(this),
                "button",
                "save",
                "address_detail_cl");
        }
        // Home logs a cancel event, then finishes at once for an empty form or otherwise asks
        // through the discard dialog.
        if (item.getItemId() == android.R.id.home) {
            Bundle content = new Bundle();
            content.putString("button", "cancel");
            PalmTracker.getInstance(this).sendEvent(content, "address_detail_cl");
            if (isFormEmpty()) finish();
            else {
                showDiscardDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so the contact picker can continue after the user
        // grants or denies access.
        contactPicker.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        contactInput.setText(savedInstanceState.get("contact") instanceof String ? ((String) savedInstanceState.get("contact")) : null);
        phoneInput.setText(savedInstanceState.get("phone") instanceof String ? ((String) savedInstanceState.get("phone")) : null);
        if (savedInstanceState.containsKey("region")) {
            presenter.country = savedInstanceState.getString("region");
            regionText.setText(presenter.country);
        }
        if (savedInstanceState.containsKey("regionCode")) {
            presenter.countryCode = savedInstanceState.getString("regionCode");
        }
        addressInput.setText(savedInstanceState.get("address") instanceof String ? ((String) savedInstanceState.get("address")) : null);
        provinceInput.setText(savedInstanceState.get("province") instanceof String ? ((String) savedInstanceState.get("province")) : null);
        districtInput.setText(savedInstanceState.get("district") instanceof String ? ((String) savedInstanceState.get("district")) : null);
        postcodeInput.setText(savedInstanceState.get("postcode") instanceof String ? ((String) savedInstanceState.get("postcode")) : null);
        presenter.label = savedInstanceState.get("label") instanceof String ? ((String) savedInstanceState.get("label")) : null;
        presenter.labelIndex = savedInstanceState.getInt("labelSelect");
        // The dial code comes back from the "countryCode" key written by onSaveInstanceState.
        presenter.dialCode = savedInstanceState.getString("countryCode");
        phoneInput.setCc(presenter.getDialCode());
        // With no stored label text, the label row is rebuilt from the saved index: index 0 shows
        // the placeholder, and other indexes reload the label from the popup's item list.
        if (TextUtils.isEmpty(presenter.getLabel())){
            showLabelSelection(presenter.labelIndex);
        } else {
            labelText.setTextAppearance(R.style.font_black_15);
            labelText.setText(presenter.getLabel());
        }
        // Maps the saved field name back to its edit view. An unknown name returns without moving
        // focus, and a missing key skips focus entirely.
        String hasFocus = savedInstanceState.getString("hasFocus");
        View focusView = null;
        if (!TextUtils.isEmpty(hasFocus)) {
            if (hasFocus.equals("contactInput"))
                focusView = contactInput.getEdit();
            else if (hasFocus.equals("phoneInput"))
                focusView = phoneInput.getEdit();
            else if (hasFocus.equals("addressDetailInput"))
                focusView = addressInput.getEdit();
            else if (hasFocus.equals("provinceInput"))
                focusView = provinceInput.getEdit();
            else if (hasFocus.equals("districtInput"))
                focusView = districtInput.getEdit();
            else if (hasFocus.equals("postcodeInput")) {
                savedInstanceState.putString("hasFocus", "postcodeInput");
                focusView = postcodeInput.getEdit();
            } else
                return;
            focusView.requestFocus();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        outState.putString("contact", contactInput.getText());
        // The phone number is saved without its prefix; the prefix is saved separately below.
        outState.putString("phone", phoneInput.getText());
        outState.putInt("labelSelect", presenter.labelIndex);
        outState.putString("label", presenter.getLabel());
        // Region values are saved only when non-empty, and restore checks containsKey, so an unset
        // region leaves presenter.country as it is.
        if (!TextUtils.isEmpty(presenter.country)) outState.putString("region", presenter.country);
        if (!TextUtils.isEmpty(presenter.countryCode))
            outState.putString("regionCode", presenter.countryCode);
        outState.putString("address", addressInput.getText());
        outState.putString("province", provinceInput.getText());
        outState.putString("district", districtInput.getText());
        outState.putString("postcode", postcodeInput.getText());
        // The dial code is saved under "countryCode" and restored into presenter.dialCode. The address
        // country code uses "regionCode".
        outState.putString("countryCode", presenter.getCountryCode());

        // Only the first focused field in this order is recorded, using the same names that
        // onRestoreInstanceState matches.
        if (contactInput.getEdit().hasFocus()) outState.putString("hasFocus", "contactInput");
        else if (phoneInput.getEdit().hasFocus()) outState.putString("hasFocus", "phoneInput");
        else if (addressInput.getEdit().hasFocus())
            outState.putString("hasFocus", "addressDetailInput");
        else if (provinceInput.getEdit().hasFocus())
            outState.putString("hasFocus", "provinceInput");
        else if (districtInput.getEdit().hasFocus())
            outState.putString("hasFocus", "districtInput");
        else if (postcodeInput.getEdit().hasFocus())
            outState.putString("hasFocus", "postcodeInput");

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the references the label popup and the presenter hold to this activity once it is
        // destroyed.
        if (labelPopup != null) labelPopup.activity = null;
        if (presenter != null) presenter.view = null;
    }

    @Override
    public final void onSuccess() {
        // RESULT_OK tells the caller that the address was saved before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Hides the keyboard only for touches outside all six edit fields; touching any of them
        // keeps it open.
        return !isTouchInsideView(contactInput.getEdit(), event)
                && !isTouchInsideView(phoneInput.getEdit(), event)
                && !isTouchInsideView(provinceInput.getEdit(), event)
                && !isTouchInsideView(districtInput.getEdit(), event)
                && !isTouchInsideView(postcodeInput.getEdit(), event)
                && !isTouchInsideView(addressInput.getEdit(), event);
    }

    /**
     * Hides the blank area opened under the label row and turns the arrow back to point down.
     */
    public final void hideLabelPanel() {
        findViewById(R.id.blankL).setVisibility(View.GONE);
        arrowIcon.setImageResource(R.drawable.down_arrow_drawable);
    }

    /**
     * Index 0 shows the grey placeholder and clears the label. Any other index takes its text from
     * LabelPopupWindow.getLabelItems, so it must be a valid position in that array.
     */
    public final void showLabelSelection(int i) {
        presenter.labelIndex = i;
        if (i == 0) {
            labelText.setText(getString(R.string.xn_please_select));
            labelText.setTextAppearance(R.style.font_black_15_t25);
            presenter.label = "";
        } else {
            presenter.label = LabelPopupWindow.getLabelItems(this)[i];
            labelText.setText(presenter.getLabel());
            labelText.setTextAppearance(R.style.font_black_15);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A non-empty form consumes the back key and shows the discard dialog; an empty one falls
        // through to the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isFormEmpty()) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides any contact or phone error that save has shown as soon as either watched field
     * changes.
     */
    public final class ClearErrorWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (showContactError) contactError.setVisibility(View.INVISIBLE);
            if (showPhoneError) phoneError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles taps on the region row and the label row; it runs through ThrottledClickListener's
     * onThrottledClick.
     */
    public final class ClickHandler extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.regionL) {
                Intent intent = new Intent(EditAddressActivity.this, CountrySelectActivity.class);
                String cc = presenter.countryCode;
                // Without a stored country code, the code is looked up from the country name in
                // the loaded country list, or with a null list if the data has not arrived yet.
                if(TextUtils.isEmpty(cc)){
                    CountryData cd = presenter.countryData;
                    String countryName = presenter.country;
                    cc = CountryData.getCode(EditAddressActivity.this, countryName, cd == null ? null : cd.countries);
                }
                
                // Passes the current code and name to the selection screen, with "notShowCode" set
                // to true; the pick returns through REQUEST_CODE_REGION.
                intent.putExtra("countryCode", cc);
                intent.putExtra("countryName", presenter.country);
                intent.putExtra("notShowCode", true);
                startActivityForResult(intent, REQUEST_CODE_REGION);
            }
            if (v.getId() == R.id.labelL) {
                // Opens the blank area under the label row and registers a KeyboardLayoutListener
                // on the scroll view for this tap.
                findViewById(R.id.blankL).setVisibility(View.VISIBLE);
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(EditAddressActivity.this));
                // The popup is created once, given a back reference to this activity and sized to
                // the label row's current width.
                if (labelPopup == null) {
                    labelPopup = new LabelPopupWindow(EditAddressActivity.this, R.style.label_popupWindow);
                    labelPopup.activity = EditAddressActivity.this;
                    labelPopup.setWidth(labelLayout.getWidth());
                }
                // Runs DeferredTaskRunnable with argument 0 after 120 ms on the scroll view.
                scrollView.postDelayed(new DeferredTaskRunnable(EditAddressActivity.this, 0), 120);
            }
        }
    }
}
