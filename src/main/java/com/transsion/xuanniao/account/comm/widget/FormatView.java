/*
 * Shows a list of format strings through a FormatAdapter and can mark one entry by index with a
 * separate text style.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.widget.FormatAdapter;

import com.transsion.xuanniao.account.R;

import java.util.ArrayList;

public class FormatView extends FrameLayout {
  public ListView listView;
  public FormatAdapter adapter;

  public FormatView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // The inflater comes from the application context rather than the view's own context.
    LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.xn_format_view, this, true);
    listView = findViewById(R.id.listView);
  }

  public void setFormats(ArrayList<String> formats) {
    // The first call creates the adapter and attaches it to the list; later calls swap in the new
    // list and refresh the rows.
    if (adapter == null) {
      adapter = new FormatAdapter(getContext());
      adapter.formats = formats;
      listView.setAdapter(adapter);
    } else {
      adapter.formats = formats;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Does nothing until setFormats has created the adapter.
   */
  public void setError(int errorIndex) {
    if (adapter != null) {
      adapter.selectedIndex = errorIndex;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * setFormats must run first, or the null adapter throws a NullPointerException here and in
   * setTextStyleError.
   */
  public void setTextStyle(int textStyle) {
    adapter.normalStyle = textStyle;
  }

  public void setTextStyleError(int textStyle) {
    adapter.selectedStyle = textStyle;
  }

}
