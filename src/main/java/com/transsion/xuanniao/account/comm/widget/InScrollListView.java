package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.Nullable;

public class InScrollListView extends ListView {
  public InScrollListView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  // Measure at full content height so the list can be placed inside a scroll view.
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MAX_VALUE >> 2 is 536870911, which fits in MeasureSpec's 30 size bits, so AT_MOST sets no
    // practical limit and every row is measured.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
