/*
 * Wraps a full-name edit field with a start icon, an end logo and an underline. The constructor
 * inflates the layout, applies the hint and underline attributes, hides the end logo and gives it
 * a click handler that calls the registered ContactClickListener. Focus changes recolour the
 * underline and tint the start icon. When a focus listener is set, focus changes also write the
 * focus state onto that listener's activity.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.account.listeners.ContactInputListener;
import app.account.widget.ThrottledClickListener;

import com.transsion.xuanniao.account.R;

public class ContactInput extends FrameLayout {
    public EditText editText;
    public FocusListener editFocusListener;
    public ContactClickListener clickContactListener;

    public ContactInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_contact_input, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        String hint = typedArray.getString(R.styleable.InputView_hint_resource);
        boolean showLine = typedArray.getBoolean(R.styleable.InputView_show_line, true);
        findViewById(R.id.line).setVisibility(showLine ? VISIBLE : INVISIBLE);

        if (hint != null && !hint.isEmpty()) {
            ((EditText) findViewById(R.id.fullNameEdit)).setHint(hint);
        }
        typedArray.recycle();
        editText = findViewById(R.id.fullNameEdit);
        editText.setOnFocusChangeListener(new FocusChangeHandler());
        // The end logo starts hidden even though its click handler is attached;
        // setStartLogoVisible changes only the start icon.
        findViewById(R.id.logo).setVisibility(INVISIBLE);
        findViewById(R.id.logo).setOnClickListener(new LogoClickHandler());
    }

    /**
     * Has no methods: setEditFocus stores it only so the focus handler can cast it.
     */
    public interface FocusListener {
    }

    public interface ContactClickListener {
        void onContactClick();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public EditText getEdit() {
        return editText;
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setStartLogoVisible(int visible) {
        findViewById(R.id.startLogo).setVisibility(visible);
    }

    public void setClickContact(ContactClickListener listener) {
        clickContactListener = listener;
    }

    public void setEditFocus(FocusListener focus) {
        editFocusListener = focus;
    }

    /**
     * Moves the cursor after the last character so that further typing appends.
     */
    public void setText(String user_name) {
        editText.setText(user_name);
        Editable editable = editText.getText();
        int len = editable.length();
        editText.setSelection(len);
    }

    public final class FocusChangeHandler implements OnFocusChangeListener {

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            findViewById(R.id.line).setBackgroundColor(
                    getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
            );
            ((AppCompatImageView) findViewById(R.id.startLogo)).getDrawable()
                    .setTint(getResources().getColor(hasFocus ? R.color.xn_input_logo_color_s : R.color.xn_input_logo_color, null));
            // A non-null editFocusListener must be a ContactInputListener, because the cast is how
            // its activity's contactFocused flag gets the current focus state.
            if (editFocusListener != null) {
                ContactInputListener inputListener = (ContactInputListener) editFocusListener;
                inputListener.activity.contactFocused = hasFocus;
            }
        }
    }

    public final class LogoClickHandler extends ThrottledClickListener {

        @Override
        public final void onThrottledClick(View p0) {
            // Does nothing when no contact listener has been registered.
            if (clickContactListener != null) {
                clickContactListener.onContactClick();
            }
        }
    }
}
