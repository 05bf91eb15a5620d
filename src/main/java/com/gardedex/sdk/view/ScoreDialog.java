/*
 * Bottom-anchored rating dialog. It picks a ScoreView by scoreCount, fills in the title and the
 * two end tips, and wires up the close button and score clicks. Callers set the public fields
 * before the first show, because onCreate runs then and chooses the view.
 */
package com.gardedex.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardedex.sdk.R;

public final class ScoreDialog extends Dialog {
  /**
   * 点击回调接口
   */
  public interface ScoreDialogListener {}

  public ScoreView scoreView;
  public int scoreCount;
  public TextView negativeTipView;
  public TextView positiveTipView;
  public ImageView closeButton;
  public TextView titleView;
  public String title;
  public String negativeTip;
  public String positiveTip;
  /**
   * Must hold a ScoreDialogPresenter before any click, because the close and item listeners cast
   * it directly. Another type throws ClassCastException, and null throws NullPointerException.
   */
  public ScoreDialogListener presenter;

  public ScoreDialog(Context context) {
    super(context, R.style.Questionsdk_ScoreDialog);
  }

  /**
   * Null or empty strings leave the layout's own text in place. show calls this again, so values
   * set after onCreate still appear.
   */
  public void bindTexts() {
    if (!TextUtils.isEmpty(this.title)) {
      this.titleView.setText(this.title);
    }
    if (!TextUtils.isEmpty(this.negativeTip)) {
      this.negativeTipView.setText(this.negativeTip);
    }
    if (!TextUtils.isEmpty(this.positiveTip)) {
      this.positiveTipView.setText(this.positiveTip);
    }
  }

  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.questionsdk_score_dialog);
    this.closeButton = ((ImageView) findViewById(R.id.questionsdk_nps_close));
    this.titleView = ((TextView) findViewById(R.id.questionsdk_title));
    this.negativeTipView = ((TextView) findViewById(R.id.questionsdk_negative_tip));

    this.positiveTipView = ((TextView) findViewById(R.id.questionsdk_positive_tip));
    // Any value other than 5 or 7, including the default 0, falls through to the
    // questionsdk_score_view_10 view.
    if (this.scoreCount == 5) {
      this.scoreView = ((ScoreView) findViewById(R.id.questionsdk_score_view_5));
    } else if (this.scoreCount == 7) {
      this.scoreView = ((ScoreView) findViewById(R.id.questionsdk_score_view_7));
    } else {
      this.scoreView = ((ScoreView) findViewById(R.id.questionsdk_score_view_10));
    }
    this.scoreView.setVisibility(View.VISIBLE);

    bindTexts();

    // Together with the back-key listener, this means neither outside touches nor the back button
    // dismiss the dialog.
    setCanceledOnTouchOutside(false);
    getWindow().setGravity(Gravity.BOTTOM);

    setOnKeyListener(new ScoreDialogBackKeyListener());
    closeButton.setOnClickListener(new ScoreDialogCloseListener(this));

    this.scoreView.setSelectedScoreListener(new ScoreSelectListener(this));
  }

  public final void show() {
    super.show();
    bindTexts();
  }

}
