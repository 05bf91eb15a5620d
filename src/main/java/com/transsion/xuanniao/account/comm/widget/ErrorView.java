/*
 * Inflates xn_error_view and lets callers set the message shown in its error TextView.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.xuanniao.account.R;

public class ErrorView extends FrameLayout {
  public TextView errorText;

  public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) getContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.xn_error_view, this, true);
    errorText = findViewById(R.id.error);
  }

  public void setErrorText(String error) {
    // If the layout has no view with R.id.error, the field is null and the message is dropped
    // without an error.
    if (errorText != null) {
      errorText.setText(error);
    }
  }
}
