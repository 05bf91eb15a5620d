/*
 * Builds a plain text field from xn_normal_input and reads hint, underline visibility and an
 * optional maximum length from the shared InputView attributes. Focus recolours the underline, and
 * the setters place the cursor after the new text.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.xuanniao.account.R;

public class NormalInput extends FrameLayout {
  public EditText editText;

  public NormalInput(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) getContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.xn_normal_input, this, true);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
    String PlaceHolder = typedArray.getString(R.styleable.InputView_hint_resource);
    boolean show = typedArray.getBoolean(R.styleable.InputView_show_line, true);
    findViewById(R.id.line).setVisibility(show ? VISIBLE : INVISIBLE);
    EditText edit = findViewById(R.id.edit);
    if (PlaceHolder != null && !PlaceHolder.isEmpty()) {
      edit.setHint(PlaceHolder);
    }
    // -1 is the default and means no limit; a max_length of 11 installs a LengthFilter that keeps
    // at most 11 characters, and 0 would allow none.
    int maxLength = typedArray.getInteger(R.styleable.InputView_max_length, -1);
    if (maxLength >= 0) {
      // setFilters replaces any filters declared on the EditText in the layout.
      edit.setFilters
        (new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }
    typedArray.recycle();

    editText = findViewById(R.id.edit);
    editText.setOnFocusChangeListener(new NormalFocusListener());
  }

  public final class NormalFocusListener implements OnFocusChangeListener {
    @Override public void onFocusChange(View v, boolean hasFocus) {
      findViewById(R.id.line).setBackgroundColor(
        NormalInput.this.getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
      );
    }
  }

  public EditText getEdit() {
    return editText;
  }

  public String getText() {
    return editText.getText().toString();
  }

  /**
   * The cursor index comes from the stored text, so it lands at the end even if a length filter
   * shortened the string.
   */
  public void setText(String text) {
    editText.setText(text);
    Editable editable = editText.getText();
    int length = editable.length();
    editText.setSelection(length);
  }

  /**
   * The cursor index is the argument's length, whereas setText reads the length back from the
   * field.
   */
  public void setTextMoveCursorLast(String text) {
    editText.setText(text);
    editText.setSelection(text.length());
  }
}
