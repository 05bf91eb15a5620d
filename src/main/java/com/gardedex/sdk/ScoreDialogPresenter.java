/*
 * Holds the questionnaire client, the score dialog and its client data. The dialog's close and
 * item click listeners cast the dialog's presenter to this class to reach uploader and clientData.
 */
package com.gardedex.sdk;

import com.gardedex.sdk.dao.QuestionClientData;
import com.gardedex.sdk.view.ScoreDialog;

import questionnaire.QuestionnaireClient;

public final class ScoreDialogPresenter implements ScoreDialog.ScoreDialogListener {
  public final QuestionnaireClient uploader;
  public final ScoreDialog dialog;
  public final QuestionClientData clientData;

  public ScoreDialogPresenter(QuestionnaireClient client, ScoreDialog dialog, QuestionClientData clientData) {
    this.uploader = client;
    this.dialog = dialog;
    this.clientData = clientData;
  }
}
