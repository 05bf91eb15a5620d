/*
 * Keeps the dialog so that item clicks can reach its presenter through dialog.presenter.
 */
package com.gardedex.sdk.view;

public final class ScoreSelectListener implements ScoreView.OnScoreSelectedListener {
  public final ScoreDialog dialog;

  public ScoreSelectListener(ScoreDialog dialog) {
    this.dialog = dialog;
  }


}
