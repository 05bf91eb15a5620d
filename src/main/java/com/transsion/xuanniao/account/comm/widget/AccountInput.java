/*
 * Sorts what the user types in one edit field into phone number, email or account name, and
 * restyles the field to match. Each edit passes through InputTextWatcher, which works out how many
 * characters were added and hands that difference to updateInputState. That method shows either
 * the country-code area or a logo, swaps the length limit, and for email input may open a
 * suggestion popup. The popup is built lazily and appears only after a 200 ms delay, and only
 * while canShowPopView is true. Focus changes recolour the underlines, send a tracking event,
 * close the popup and record the focus time on the registered listener's activity.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.account.widget.EmailSuggestionAdapter;
import app.account.widget.ThrottledClickListener;
import app.login.listeners.AccountInputListener;
import app.seltalio.PalmTracker;
import com.transsion.module.device.view.widget.ItemClickHandler;
import util.ListViewUtil;
import util.LogConfig;
import app.core.ByteUtil;

import com.transsion.xuanniao.account.R;

/**
 * Account input boot with input type to update input state
 */
public class AccountInput extends FrameLayout {
    public EditText editText;
    public ImageView logoView;
    public RelativeLayout leftLayout;
    /**
     * Length captured just before each edit, so afterTextChanged can tell a single keystroke from
     * a paste.
     */
    public int previousLength;
    public TextView ccView;
    public FocusListener editFocusListener;
    public final BidiFormatter bidiFormatter;
    public InputListener inputListener;
    public PopupWindow popupWindow;
    public EmailSuggestionAdapter emailAdapter;
    /**
     * When true, only text containing "@" counts as email; when false, any text that is not all
     * digits does.
     */
    public boolean supportUserName;
    /**
     * A true value makes showEmailSuggestions skip exactly one call and reset the flag to false.
     */
    public boolean suppressNextPopup;
    /**
     * False by default, and the delayed popup checks it when it runs, so suggestions only appear
     * after setCanShowPopView(true).
     */
    public boolean canShowPopView = false;

    public AccountInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_account_input, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        String hint = typedArray.getString(R.styleable.InputView_hint_resource);
        boolean showLine = typedArray.getBoolean(R.styleable.InputView_show_line, true);
        findViewById(R.id.line).setVisibility(showLine ? VISIBLE : INVISIBLE);

        if (hint != null && !hint.isEmpty()) {
            ((EditText) findViewById(R.id.edit)).setHint(hint);
        }
        typedArray.recycle();
        editText = findViewById(R.id.edit);
        leftLayout = findViewById(R.id.accountLeftL);
        ccView = findViewById(R.id.cc);
        logoView = findViewById(R.id.logo);
        ccView.setOnClickListener(new CcClickHandler());
        editText.setOnFocusChangeListener(new FocusChangeHandler());
        editText.addTextChangedListener(new InputTextWatcher());
        bidiFormatter = BidiFormatter.getInstance();
    }

    /**
     * Needs at least three characters, all ASCII digits: "12" gives false and "123" gives true;
     * null or empty input gives false.
     */
    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number) || number.length() < 3) return false;
        return number.matches("[0-9]+");
    }

    /**
     * Phone is tested first, then email, then account, so digit-only text of three or more
     * characters always takes the phone branch. diff is the change in length, and suggestions open
     * only when it is 1 or less: typing one more character after "b@" can show them, but pasting a
     * whole address (a diff of, say, 12) does not.
     */
    public final void updateInputState(int diff) {
        if (isPhoneNumber(getText())) {
            logoView.setVisibility(GONE);
            leftLayout.setVisibility(VISIBLE);
            dismissPopup();
            // Phone input is limited to 15 characters, email to 100 and account names to 50; each
            // call replaces the earlier filter.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (isEmailInput(getText())) {
            logoView.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            logoView.setImageResource(R.drawable.xn_icon_email);
            if (diff <= 1) {
                showEmailSuggestions();
            }
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            setLogoColor(true);
        } else {
            logoView.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            logoView.setImageResource(R.drawable.xn_icon_account);
            dismissPopup();
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            setLogoColor(true);
        }
    }

    public final boolean isEmailInput(String input) {
        if (TextUtils.isEmpty(input)) return false;
        if (supportUserName) {
            return input.contains("@");
        }
        // Without username support, "12" is all digits, so it is not email and falls to the
        // account branch, while "ab" counts as email.
        return !input.matches("[0-9]+");
    }

    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a new popup and adapter whenever none is showing, then filters the suggestions
     * against the current text. A showing popup is closed when filter returns false, and a hidden
     * one is scheduled to open when filter returns true.
     */
    public final void showEmailSuggestions() {
        if (suppressNextPopup) {
            suppressNextPopup = false;
            return;
        }
        if (popupWindow == null || !popupWindow.isShowing()) {
            View popupContent = LayoutInflater.from(getContext()).inflate(R.layout.xn_email_association, null);
            popupWindow = new PopupWindow(getContext(), null, 0, R.style.OsListPopupWindowStyle);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // With no current activity the width is MATCH_PARENT; otherwise it is the display
            // width minus LogConfig.dpToPx(32.0F).
            int width = ByteUtil.getCurrentActivity() == null ? ViewGroup.LayoutParams.MATCH_PARENT : LogConfig.getDisplayMetrics().widthPixels;
            popupWindow.setWidth(width == ViewGroup.LayoutParams.MATCH_PARENT ? width : width - LogConfig.dpToPx(32.0F));
            popupWindow.setContentView(popupContent);
            ListView listView = popupContent.findViewById(R.id.listView);
            emailAdapter = new EmailSuggestionAdapter(getContext());
            listView.setAdapter(emailAdapter);
            listView.setOnItemClickListener(new ItemClickHandler(this, 1));
            ListViewUtil.setupList(listView);

        }
        boolean changed = emailAdapter.filter(getText());
        if (popupWindow.isShowing()) {
            if (!changed) popupWindow.dismiss();
        } else if (changed) {
            // After the 200 ms delay, the show checks canShowPopView, non-empty text and the
            // filter again, because the text may have changed in the meantime. Any exception
            // thrown while showing is printed and dropped.
            findViewById(R.id.line).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (canShowPopView && !TextUtils.isEmpty(getText())) {
                            if (emailAdapter.filter(getText())) {
                                popupWindow.showAsDropDown(findViewById(R.id.line), 0, LogConfig.dpToPx(0.0F), Gravity.START);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    public interface FocusListener {
    }

    public interface InputListener {
        void onCcClick();
    }

    public String getCc() {
        return ccView.getText().toString();
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Uses the same tests in the same order as updateInputState: "123" gives 3, "a@b" gives 2, and
     * empty text fails both checks and gives 1.
     */
    public int getType() {
        if (isPhoneNumber(getText())) {
            return 3;
        } else if (isEmailInput(getText())) {
            return 2;
        } else {
            return 1;
        }
    }

    public EditText getEdit() {
        return editText;
    }

    public void setCc(String cc) {
        // Left-to-right wrapping keeps a code such as "+86" with its sign on the left even in a
        // right-to-left layout. The text is set before the blank check, so a blank code still
        // replaces the one shown.
        ccView.setText(bidiFormatter.unicodeWrap(cc, TextDirectionHeuristics.LTR));
        if (TextUtils.isEmpty(cc) || TextUtils.isEmpty(cc.trim())) {
            return;
        }
        // Padding shrinks as the trimmed code grows: "+1" (2 characters) gets 16 dp start and 10
        // dp end, and "+86" gets 10 and 8. Lengths outside 2 to 5 keep the previous padding.
        switch (cc.trim().length()) {
            case 2:
                ccView.setPadding(LogConfig.dpToPx(16.0F), 0, LogConfig.dpToPx(10.0F), 0);
                break;
            case 3:
                ccView.setPadding(LogConfig.dpToPx(10.0F), 0, LogConfig.dpToPx(8.0F), 0);
                break;
            case 4:
                ccView.setPadding(LogConfig.dpToPx(6.0F), 0, LogConfig.dpToPx(5.0F), 0);
                break;
            case 5:
                ccView.setPadding(LogConfig.dpToPx(2.0F), 0, LogConfig.dpToPx(1.0F), 0);
                break;
        }

    }

    public void setCanShowPopView(boolean canShowPopView) {
        this.canShowPopView = canShowPopView;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setEditFocus(FocusListener focus) {
        editFocusListener = focus;
    }

    /**
     * Tints the logo drawable and switches the country-code text between its full and faded
     * styles; updateInputState always passes true for the email and account branches.
     */
    public void setLogoColor(boolean focus) {
        ((AppCompatImageView) findViewById(R.id.logo)).getDrawable()
                .setTint(getResources().getColor(focus ? R.color.xn_input_logo_color_s : R.color.xn_input_logo_color, null));
        ccView.setTextAppearance(focus?R.style.font_black_14:R.style.font_black_14_t40);
    }

    public void setSupportUserName(boolean supportUserName) {
        this.supportUserName = supportUserName;
        // Re-classifies the current text with a diff of 2, which is above the popup threshold, so
        // a mode change restyles the field without opening suggestions.
        updateInputState(2);
    }

    public void setText(String text) {
        // The limit is set before the text so the old filter cannot cut the new value; for
        // example, a 40-character address set while the field is in phone mode would otherwise be
        // trimmed to 15. Setting the text then fires InputTextWatcher, which restyles the field.
        if (isEmailInput(text)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        } else if (isPhoneNumber(text)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        editText.setText(text);
        Editable editable = editText.getText();
        int len = editable.length();
        editText.setSelection(len);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public final class InputTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            previousLength = getText().length();
        }

        @Override
        public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

        }

        @Override
        public final void afterTextChanged(Editable p0) {
            // Going from "ab" to "abc" gives a diff of 1, and clearing "abc" gives -3.
            int newLength = p0.length();
            int diff = newLength - previousLength;
            updateInputState(diff);
        }
    }

    public final class FocusChangeHandler implements OnFocusChangeListener {

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            findViewById(R.id.line).setBackgroundColor(
                    getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
            );
            findViewById(R.id.line1).setBackgroundColor(
                    getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
            );
            if (!hasFocus) {
                // The event is sent only when username support is off and the field has text;
                // anything not classed as phone, including "12", is labelled "Mail".
                if (!supportUserName && !TextUtils.isEmpty(getText())) {
                    String inputType = isPhoneNumber(getText()) ? "Phone" : "Mail";
                    PalmTracker tracker = PalmTracker.getInstance(getContext());
                    int length = getText().length();
                    Bundle bundle = new Bundle();
                    bundle.putString("login_type", inputType);
                    bundle.putInt("length", length);
                    tracker.sendEvent(bundle, "account_fill_cl");
                }
                dismissPopup();
            }
            setLogoColor(hasFocus);
            // A non-null editFocusListener must be an AccountInputListener, because it is cast to
            // reach its activity's session timer and store the current time.
            if (editFocusListener != null) {
                AccountInputListener accountInputListener = (AccountInputListener) editFocusListener;
                accountInputListener.activity.sessionTimer.lastFocusTime = System.currentTimeMillis();
            }
        }
    }

    public final class CcClickHandler extends ThrottledClickListener {

        @Override
        public final void onThrottledClick(View p0) {
            // Forwards clicks on the country-code view to inputListener, and does nothing when no
            // listener is set.
            if (p0.getId() == R.id.cc) {
                if (inputListener != null) {
                    inputListener.onCcClick();
                }
            }
        }
    }
}
