/*
 * Handles the dialog's close button: it logs, queues a DispatchRunnable on TaskExecutor with code
 * 14 and the presenter's client data, then dismisses the dialog.
 */
package com.gardedex.sdk.view;

import android.util.Log;
import android.view.View;

import app.tasks.DispatchRunnable;

import com.gardedex.sdk.ScoreDialogPresenter;

import executor.TaskExecutor;

public final class ScoreDialogCloseListener implements View.OnClickListener {
  public final ScoreDialog dialog;

  public ScoreDialogCloseListener(ScoreDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View v) {
    ScoreDialog.ScoreDialogListener ScoreDialogListener = this.dialog.presenter;

    // The cast assumes the presenter set on the dialog is a ScoreDialogPresenter.
    ScoreDialogPresenter presenter = (ScoreDialogPresenter) ScoreDialogListener;
    Log.d("QuestionnaireClient", "showScoreDialog onClose");
    TaskExecutor.execute(new DispatchRunnable(presenter, 14, presenter.clientData));

    this.dialog.dismiss();
  }
}
