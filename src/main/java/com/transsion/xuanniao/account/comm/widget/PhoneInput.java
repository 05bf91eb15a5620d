/*
 * Builds a phone number field with a tappable country-code label from xn_phone_input. It reads
 * hint, underline visibility and an optional maximum length from the InputView attributes. Focus
 * recolours both underlines, switches the code's text style and copies the focus state into the
 * activity behind the EditFocusCallback. setCc shows the code left-to-right and pads it by its
 * length, and setPhoneAndCC splits a "code-number" string into the two parts.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.listeners.PhoneInputListener;
import app.account.widget.ThrottledClickListener;

import com.transsion.xuanniao.account.R;

import util.LogConfig;

public class PhoneInput extends FrameLayout {
  @Nullable public TextView ccText;
  @Nullable public EditText editText;
  @Nullable public EditFocusCallback editFocus;
  @Nullable public InputListener inputListener;
  public BidiFormatter bidiFormatter;

  public PhoneInput(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) getContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.xn_phone_input, this, true);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
    String PlaceHolder = typedArray.getString(R.styleable.InputView_hint_resource);
    boolean show = typedArray.getBoolean(R.styleable.InputView_show_line, true);
    findViewById(R.id.line).setVisibility(show ? VISIBLE : INVISIBLE);

    EditText edit = findViewById(R.id.edit);
    if (PlaceHolder != null && !PlaceHolder.isEmpty()) {
      edit.setHint(PlaceHolder);
    }
    // -1 is the default and means no limit; any value from 0 up installs a LengthFilter of that
    // size.
    int maxLength = typedArray.getInteger(R.styleable.InputView_max_length, -1);
    if (maxLength >= 0) {
      edit.setFilters
        (new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }
    typedArray.recycle();
    // Kept for setCc, which wraps the code so it reads left-to-right in right-to-left layouts.
    bidiFormatter = BidiFormatter.getInstance();

    editText = findViewById(R.id.edit);
    editText.addTextChangedListener(new PhoneTextWatcher());

    ccText = findViewById(R.id.cc);
    ccText.setOnClickListener(new CountryCodeClickListener());
    editText.setOnFocusChangeListener(new PhoneFocusChangeListener());
  }

  public final class PhoneFocusChangeListener implements OnFocusChangeListener {
    @Override public void onFocusChange(View v, boolean hasFocus) {
      findViewById(R.id.line).setBackgroundColor(
        PhoneInput.this.getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
      );
      findViewById(R.id.ccLine).setBackgroundColor(
        PhoneInput.this.getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
      );

      // A non-null callback must be a PhoneInputListener, since it is cast to reach the activity's
      // phoneFocused flag.
      if (editFocus != null) {
        ((PhoneInputListener) editFocus).activity.phoneFocused = hasFocus;
      }

      ccText.setTextAppearance( hasFocus ? R.style.font_black_14 : R.style.font_black_14_t40);
    }
  }

  public final class PhoneTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {}
  }

  public final class CountryCodeClickListener extends ThrottledClickListener {

    @Override public final void onThrottledClick(View v) {
      int id = v.getId();
      // The id check limits the callback to the country-code label, and ThrottledClickListener
      // decides which taps reach this method.
      if (id == R.id.cc && inputListener != null) {
        inputListener.onCountryCodeClick();
      }
    }
  }

  public interface InputListener {
    void onCountryCodeClick();
  }

  public interface EditFocusCallback {}

  public void setCc(String cc) {
    // The text is set before the empty check, so an empty or blank code still replaces the label
    // while keeping its old padding.
    ccText.setText(bidiFormatter.unicodeWrap(cc, TextDirectionHeuristics.LTR));
    int padding = 10;
    int paddingStart;
    if (TextUtils.isEmpty(cc) || TextUtils.isEmpty(cc.trim())) {
      return;
    }
    // The trimmed length picks start and end padding in dp: "+1" gives 16 and 10, "+86" 10 and 8,
    // "+880" 5 and 4, and a five-character code 1 and 0.
    int numberCount = cc.trim().length();
    switch (numberCount) {
      case 2:
        paddingStart = 16;
        break;
      case 3:
        paddingStart = 10;
        padding = 8;
        break;
      case 4:
        paddingStart = 5;
        padding = 4;
        break;
      case 5:
        paddingStart = 1;
        padding = 0;
        break;
      // Codes of one character or more than five keep the current padding.
      default:
        return;
    }
    ccText.setPadding(
      LogConfig.dpToPx(paddingStart), 0,
      LogConfig.dpToPx(padding), 0
    );
  }

  public void setText(String text) {
    editText.setText(text);
    Editable editable = editText.getText();
    int length = editable.length();
    editText.setSelection(length);
  }

  public String getCc() {
    return ccText.getText().toString();
  }

  public EditText getEdit() {
    return editText;
  }

  public String getText() {
    return editText.getText().toString();
  }

  public void setEditFocus(EditFocusCallback focus) {
    this.editFocus = focus;
  }

  public void setInputListener(InputListener inputListener) {
    this.inputListener = inputListener;
  }
  @SuppressLint("SetTextI18n")
  public void setPhoneAndCC(String phone) {
    // Input without "-" is ignored and leaves both number and code unchanged.
    if (phone == null || !phone.contains("-")) {
      return;
    }

    // "86-12345" gives ["86", "12345"], so the field gets "12345" and the code "+86". More than
    // one "-" or a trailing "-" (which split drops, leaving one part) fails the length check, and
    // "-12345" sets a lone "+" code.
    String[] split = phone.split("-");
    if (split.length == 2) {
      setText(split[1]);
      setCc("+" + split[0]);
    }
  }
}
