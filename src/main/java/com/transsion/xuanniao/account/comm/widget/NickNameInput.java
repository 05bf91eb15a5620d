/*
 * Builds a nickname field from xn_nickname_input with a clear button handled by
 * NickNameClearListener. Its focus listener colours the underline. A text watcher shows the clear
 * button only while the text has non-blank content and writes a "length / 50" counter into the num
 * view after each change.
 */
package com.transsion.xuanniao.account.comm.widget;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.transsion.xuanniao.account.R;

import accountinput.NickNameClearListener;

import java.util.Locale;

public class NickNameInput extends FrameLayout {
  public EditText editText;
  public View deleteButton;

  public NickNameInput(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) getContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.xn_nickname_input, this, true);
    // hint_resource sets the placeholder only when non-empty; show_line defaults to true.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputView);
    String text = a.getString(R.styleable.InputView_hint_resource);
    boolean show = a.getBoolean(R.styleable.InputView_show_line, true);
    findViewById(R.id.line).setVisibility(show ? VISIBLE : INVISIBLE);
    if (text != null && !text.isEmpty()) {
      ((EditText) findViewById(R.id.edit)).setHint(text);
    }
    a.recycle();

    deleteButton = findViewById(R.id.xn_delete_all);
    deleteButton.setOnClickListener(new NickNameClearListener(this));

    editText = findViewById(R.id.edit);
    editText.setOnFocusChangeListener(new NickNameFocusListener());
    editText.addTextChangedListener(new NickNameTextWatcher());
  }

  public final class NickNameFocusListener implements OnFocusChangeListener {
    @Override public void onFocusChange(View v, boolean hasFocus) {
      findViewById(R.id.line).setBackgroundColor(
        NickNameInput.this.getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
      );
    }
  }

  public final class NickNameTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The button hides when the text is empty or all whitespace; for example "  " trims to
      // length 0 and hides it, while " a" shows it.
      if (count < 0 || s.toString().trim().length() <= 0) {
        deleteButton.setVisibility(INVISIBLE);
      } else {
        deleteButton.setVisibility(VISIBLE);
      }
    }

    @Override public void afterTextChanged(Editable s) {
      String str = s.toString();

      // The counter uses the untrimmed length against a fixed 50, so "Ann" shows "3 / 50"; the
      // default locale decides how the digits are written.
      String num = String.format(Locale.getDefault(), "%d / %d", str.length(), 50);
      ((TextView) findViewById(R.id.num)).setText(num);
    }
  }

  public EditText getEdit() {
    return editText;
  }

  public String getText() {
    return editText.getText().toString();
  }

  /**
   * TextView.setText fires the watcher, so the clear button and the counter follow the new text
   * before the cursor moves to its end.
   */
  public void setText(String text) {
    editText.setText(text);
    Editable editable = editText.getText();
    int length = editable.length();
    editText.setSelection(length);
  }
}
