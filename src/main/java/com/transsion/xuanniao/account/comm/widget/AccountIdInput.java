/*
 * Inflates the account-ID layout into this frame and wires its edit field to a clear button, a
 * focus-tinted underline and a character counter. The inflate has to come first, since every child
 * the constructor looks up belongs to that layout. Text changes go through InputCountWatcher,
 * which toggles the delete button and rewrites the counter. Focus changes go through
 * FocusChangeHandler, which only recolours the underline.
 */
package com.transsion.xuanniao.account.comm.widget;

import accountinput.AccountIdClearListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.transsion.xuanniao.account.R;

import java.util.Locale;

public class AccountIdInput extends FrameLayout {
    public EditText editText;
    public TextView countView;
    public View deleteButton;


    public AccountIdInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_account_id_input, this, true);

        // The array is recycled once the hint and the underline visibility (shown by default) are
        // read; a missing or empty hint leaves the layout's own hint in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        String hint = typedArray.getString(R.styleable.InputView_hint_resource);
        boolean showLine = typedArray.getBoolean(R.styleable.InputView_show_line, true);
        findViewById(R.id.line).setVisibility(showLine ? VISIBLE : INVISIBLE);
        if (hint != null && !hint.isEmpty()) {
            ((EditText) findViewById(R.id.edit)).setHint(hint);
        }
        typedArray.recycle();
        deleteButton = findViewById(R.id.xn_delete_all);
        deleteButton.setOnClickListener(new AccountIdClearListener(this));
        countView = findViewById(R.id.num);
        editText = findViewById(R.id.edit);
        editText.setOnFocusChangeListener(new FocusChangeHandler());
        editText.addTextChangedListener(new InputCountWatcher());
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Moves the cursor after the last character, so further typing appends; the new text also
     * fires InputCountWatcher.
     */
    public void setText(String text) {
        editText.setText(text);
        Editable editable = editText.getText();
        int len = editable.length();
        editText.setSelection(len);

    }

    public EditText getEdit() {
        return editText;
    }

    public final class FocusChangeHandler implements OnFocusChangeListener {

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            findViewById(R.id.line).setBackgroundColor(
                    getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
            );
        }
    }

    public final class InputCountWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // Visible only when the text has a non-blank character, so input made only of spaces,
            // such as "   ", still hides the clear button.
            deleteButton.setVisibility(p3 >= 0 && p0.toString().trim().length() > 0 ? VISIBLE : INVISIBLE);
        }

        @Override
        public final void afterTextChanged(Editable p0) {
            // The counter stays unset until the first text change; after that seven characters
            // read "7 / 50", with digits formatted for the default locale.
            countView.setText(String.format(Locale.getDefault(), "%d / %d", getText().length(), 50));
        }
    }
}
