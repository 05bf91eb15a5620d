/*
 * Horizontal row of numbered TextView cells used as a rating bar. The constructor reads sizes,
 * colors and counts from the Questionsdk_ScoreView attributes. onFinishInflate then builds the
 * cells and paints the initial selection, and each cell's ScoreItemClickListener repaints the row
 * and passes the choice on. All sizes are raw pixels, and the width and height setters only affect
 * cells built by a later setTotalScores call.
 */
package com.gardedex.sdk.view;

import logging.LogHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.sdk.R;

public class ScoreView extends LinearLayout {
  public static final int NONE = 0;
  /**
   * Default pixel values, replaced by any matching XML attribute.
   */
  public int itemWidth = 76;
  public int itemHeight = 60;
  public int itemMargin = 8;
  public int selectedColor = 0xff2378ff;
  public int unselectedColor = 0xffdcdee5;
  public int textColor = 0xffffffff;
  public int textSize = 28;
  public int totalScores = 7;
  /**
   * Defaults to 0, which setSelectedScores logs and ignores, so a fresh row starts with nothing
   * highlighted.
   */
  public int selectedScores = 0;
  public int selectedImageId;
  public int unSelectedImageId;
  public OnScoreSelectedListener selectedItemListener;
  /**
   * Always true, so setSelectedScores always paints.
   */
  public final boolean selectable = true;

  public ScoreView(Context context, AttributeSet attr) {
    super(context, attr);
    setOrientation(HORIZONTAL);
    // Only attributes present in the XML are visited, so the missing ones keep the field defaults.
    TypedArray arr = context.getTheme().obtainStyledAttributes(attr, R.styleable.Questionsdk_ScoreView, 0, 0);
    int count = arr.getIndexCount();
    for (int i = 0; i < count; i++) {
      int attrId = arr.getIndex(i);
      if (attrId == R.styleable.Questionsdk_ScoreView_item_width) {
        // Dimensions are truncated to whole pixels; for example, 30.7 px becomes 30.
        itemWidth = (int) arr.getDimension(attrId, itemWidth);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_item_height) {
        itemHeight = (int) arr.getDimension(attrId, itemHeight);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_item_margin_horizontal) {
        itemMargin = (int) arr.getDimension(attrId, itemMargin);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_selected_color) {
        selectedColor = arr.getInt(attrId, selectedColor);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_unselected_color) {
        unselectedColor = arr.getInt(attrId, unselectedColor);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_selected_image_id) {
        selectedImageId = arr.getResourceId(attrId, selectedImageId);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_unselected_image_id) {
        unSelectedImageId = arr.getResourceId(attrId, unSelectedImageId);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_text_color) {
        textColor = arr.getInt(attrId, textColor);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_text_size) {
        textSize = (int) arr.getDimension(attrId, textSize);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_total_scores) {
        totalScores = arr.getInt(attrId, totalScores);
      } else if (attrId == R.styleable.Questionsdk_ScoreView_selected_scores) {
        selectedScores = arr.getInt(attrId, selectedScores);
      }
    }
    // Recycling returns the TypedArray to its pool, so it must not be read after this.
    arr.recycle();
  }

  public int getItemHeight() {
    return this.itemHeight;
  }

  public int getItemWidth() {
    return this.itemWidth;
  }

  public int getSelectedImageId() {
    return this.selectedImageId;
  }

  public OnScoreSelectedListener getSelectedItemListener() {
    return this.selectedItemListener;
  }

  public int getUnSelectedImageId() {
    return this.unSelectedImageId;
  }

  public final void onFinishInflate() {
    super.onFinishInflate();
    // The cells are built here, after the constructor has read every attribute, and then the
    // initial selection is painted.
    setTotalScores(this.totalScores);
    setSelectedScores(this.selectedScores);
  }

  public void setItemHeight(int itemHeight) {
    this.itemHeight = itemHeight;
  }

  public void setItemWidth(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  public void setSelectedImageId(int selectedImageId) {
    this.selectedImageId = selectedImageId;
  }

  public void setSelectedScoreListener(OnScoreSelectedListener listener) {
    this.selectedItemListener = listener;
  }

  public void setUnSelectedImageId(int unSelectedImageId) {
    this.unSelectedImageId = unSelectedImageId;
  }

  /**
   * Static entry point that lets ScoreItemClickListener reach the private setSelectedScores.
   */
  public static void selectScores(ScoreView view, int selectedScores) {
    view.setSelectedScores(selectedScores);
  }

  public void setTotalScores(int totalNum) {
    // A zero or negative count is logged and leaves the existing cells untouched.
    if (totalNum <= 0) {
      LogHelper.logWithValue("setTotalScores error, totalNum: ", totalNum, "ScoreView");
      return;
    }

    // Rebuilding drops the old cells and their listeners, so any current selection is lost.
    removeAllViews();
    for (int i = 0; i < totalNum; i++) {
      TextView textView = new TextView(getContext());
      LayoutParams params = new LayoutParams(itemWidth, itemHeight);
      // Each cell gets the margin on both sides, so neighbours sit 2 * itemMargin apart: 16 px
      // with the default of 8.
      params.rightMargin = params.leftMargin = itemMargin;

      textView.setLayoutParams(params);
      textView.setBackgroundColor(unselectedColor);
      textView.setTextColor(textColor);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      textView.setText(String.valueOf(i + 1));
      textView.setGravity(Gravity.CENTER);
      addView(textView);

      // The zero-based loop index becomes the listener's index, while the cell's label is i + 1.
      textView.setOnClickListener(new ScoreItemClickListener(this, i));
    }

  }

  private void setSelectedScores(int selectNum) {
    // A zero or negative value is logged and ignored, so the current colors stay.
    if (selectNum <= 0) {
      LogHelper.logWithValue("setSelectedScores error, selectNum: ", selectNum, "ScoreView");
      return;
    }

    // Paints only cells 0 to selectNum - 1 and never resets later cells. selectNum must not exceed
    // the cell count, because getChildAt then returns null and the call throws
    // NullPointerException.
    if (selectable) {
      for (int i = 0; i < selectNum; i++) {
        ((TextView) getChildAt(i)).setBackgroundColor(selectedColor);
      }
    }

  }

  public static interface OnScoreSelectedListener {}
}
