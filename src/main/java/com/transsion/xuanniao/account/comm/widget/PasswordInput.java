/*
 * Builds a password field from xn_password_input_layout with a lock logo and an eye button whose
 * clicks go to ViewClickHandler. Input passes a PasswordCharFilter and then a 16-character limit.
 * On focus change the underline, logo and eye are recoloured. When a focus callback is set, it
 * also refreshes the password-mismatch error on the SetPwdActivity behind that callback.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import app.ui.click.ViewClickHandler;
import accountinput.PasswordCharFilter;

import passwordverify.SetPwdInputListener;

public class PasswordInput extends FrameLayout {
  public EditText editText;
  public AppCompatImageView pwdLogo;
  public AppCompatImageView eyeView;

  /**
   * Any non-null value must be a SetPwdInputListener, because the focus listener casts it to that
   * type.
   */
  public FocusChangeCallback focusListener;
  public boolean needCheck = false;
  public boolean openEye = false;

  public PasswordInput(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
      Context.LAYOUT_INFLATER_SERVICE
    );
    inflater.inflate(R.layout.xn_password_input_layout, this, true);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
    String PlaceHolder = typedArray.getString(R.styleable.InputView_hint_resource);
    boolean show = typedArray.getBoolean(R.styleable.InputView_show_line, true);
    // show_line defaults to true; false makes the underline invisible but still laid out.
    findViewById(R.id.line).setVisibility(show ? VISIBLE : INVISIBLE);

    TextView edit = findViewById(R.id.password_view);
    if (!TextUtils.isEmpty(PlaceHolder)) {
      edit.setHint(PlaceHolder);
    }

    typedArray.recycle();

    eyeView = findViewById(R.id.eyeView);
    editText = findViewById(R.id.password_view);
    pwdLogo = findViewById(R.id.pwdLogo);
    eyeView.setOnClickListener(new ViewClickHandler(this, 10));
    // Sets a plain sans-serif face on the field rather than whatever the input type would pick.
    editText.setTypeface(Typeface.SANS_SERIF);
    editText.setOnFocusChangeListener(new PasswordFocusChangeListener());
    // Filters run in array order, so characters pass PasswordCharFilter first and the length cap
    // applies to what remains; pasting 20 accepted characters keeps 16.
    editText.setFilters
      (new InputFilter[] {
      new PasswordCharFilter(this),
      new InputFilter.LengthFilter(16)
    });
  }

  public EditText getEdit() {
    return editText;
  }

  public String getText() {
    return editText.getText().toString();
  }

  public void setText(String text) {
    editText.setText(text);
    Editable editable = editText.getText();
    int length = editable.length();
    editText.setSelection(length);
  }

  public interface FocusChangeCallback {}

  public final class PasswordFocusChangeListener implements OnFocusChangeListener {
    @Override public void onFocusChange(View v, boolean hasFocus) {
      findViewById(R.id.line).setBackgroundColor(
        PasswordInput.this.getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
      );

      if (focusListener != null) {
        // Reads the activity through the callback and only acts once mismatchShown is set, so the
        // error stays hidden until that flag is true.
        SetPwdInputListener listener = (SetPwdInputListener) focusListener;
        SetPwdActivity activity = listener.activity;
        if (activity.mismatchShown) {
          // A mismatch shows the "not same" message and disables the save button; a match only
          // hides the error view and leaves the button's enabled state unchanged.
          if (activity.isPasswordMismatch()) {
            activity.errorView.setVisibility(VISIBLE);
            activity.errorView.setErrorText(activity.getString(R.string.xn_pwd_not_same));
            activity.findViewById(R.id.savePwdBtn).setEnabled(false);
          } else {
            activity.errorView.setVisibility(INVISIBLE);
          }
        }
      }

      // Both icons take the selected tint while focused and the normal tint otherwise.
      Drawable logoDrawable = pwdLogo.getDrawable();
      logoDrawable.setTint(
      PasswordInput.this.getResources().getColor(hasFocus
              ? R.color.xn_input_logo_color_s
              : R.color.xn_input_logo_color, null)
      );
      Drawable eyeDrawable = eyeView.getDrawable();
      eyeDrawable.setTint(
        PasswordInput.this.getResources().getColor(hasFocus
                                                     ? R.color.xn_input_logo_color_s
                                                     : R.color.xn_input_logo_color, null)
      );
    }
  }

  public FocusChangeCallback getFocusChange() {
    return focusListener;
  }

  public void setFocusChange(FocusChangeCallback focusChange) {
    this.focusListener = focusChange;
  }

  public void setNeedCheck(boolean needCheck) {
    this.needCheck = needCheck;
  }

  public void setOpenEye(boolean openEye) {
    this.openEye = openEye;
  }

  /**
   * Expects a View visibility constant such as VISIBLE or GONE.
   */
  public void setPwdLogoVisible(int status) {
    pwdLogo.setVisibility(status);
  }
}
