/*
 * Click handler for one score cell. It repaints the row so that cells 1 through the chosen score
 * are highlighted. When a selection listener and a client callback are both present, it also
 * schedules the close task, builds the result JSON and posts the upload. The presenter is reached
 * through the listener's dialog.
 */
package com.gardedex.sdk.view;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gardedex.sdk.QuestionnaireData;
import com.gardedex.sdk.ScoreDialogPresenter;
import com.gardedex.sdk.ScoreResultBean;
import com.gardedex.sdk.dao.QuestionClientData;

import account.request.DispatchRunnable2;

import java.util.ArrayList;

import executor.TaskExecutor;

import questionnaire.DelayedCloseTask;
import questionnaire.PostUploadTask;
import questionnaire.QuestionnaireClient;
import questionnaire.UploadJob;

/**
   * 点击item选中
   */
public final class ScoreItemClickListener implements View.OnClickListener {
  /**
   * Zero-based position of this cell; the score it stands for is index + 1.
   */
  public final int index;
  public final ScoreView scoreView;

  public ScoreItemClickListener(ScoreView scoreView, int i) {
    this.scoreView = scoreView;
    this.index = i;
  }

  public void onClick(View v) {
    int i = ScoreView.NONE;
    int count = scoreView.getChildCount();
    // Clears every cell first, because selectScores only paints the leading cells and never resets
    // the rest.
    for (i = 0; i < count; i++) {
      ((TextView) this.scoreView.getChildAt(i)).setBackgroundColor(this.scoreView.unselectedColor);
    }
    ScoreView.OnScoreSelectedListener onScoreSelectedListener = scoreView.getSelectedItemListener();
    // For example, clicking index 2 paints cells 0, 1 and 2, which shows a score of 3.
    ScoreView.selectScores(this.scoreView, this.index + 1);
    if (onScoreSelectedListener != null) {
      ScoreDialog.ScoreDialogListener ScoreDialogListener =
          ((ScoreSelectListener) onScoreSelectedListener).dialog.presenter;
      ScoreDialogPresenter presenter = (ScoreDialogPresenter) ScoreDialogListener;
      Log.d("QuestionnaireClient", "showScoreDialog onScore");
      QuestionnaireClient client = presenter.uploader;
      // Without a callback, the click only changes the highlight and nothing is uploaded.
      if (client.callback != null) {
        // The Handler is bound to the looper of the click thread, and the close task runs about
        // 1000 ms later on it.
        new Handler().postDelayed(new DelayedCloseTask(presenter), 1000L);
        QuestionnaireData data = new QuestionnaireData();
        QuestionClientData clientData = presenter.clientData;
        data.setQuestionnaireId(clientData.getQuestionnaireId());

        // the selected score is sent as the single answer of question 0
        ScoreResultBean.QuestionInput input = new ScoreResultBean.QuestionInput();
        input.setInputX(String.valueOf(this.index + 1));
        ArrayList<ScoreResultBean.QuestionInput> inputs = new ArrayList<>();
        inputs.add(input);
        ScoreResultBean.QuestionResult result = new ScoreResultBean.QuestionResult();
        result.setIndex(0);
        result.setUserInput(inputs);
        ArrayList<ScoreResultBean.QuestionResult> results = new ArrayList<>();
        results.add(result);
        ScoreResultBean bean = new ScoreResultBean();
        bean.setQuestionnaireId(clientData.getQuestionnaireId());
        bean.setQuestions(results);
        // For index 2 this gives
        // {"questionnaireId":"<id>","questions":[{"index":0,"userInput":[{"x":"3"}]}]}. Gson's
        // default settings leave out a null id.
        data.setResult(new Gson().toJson(bean));

        Log.d("QuestionnaireClient", "uploadNPSResult");
        UploadJob uploadJob = new UploadJob(client, data);
        // The upload is posted to the client's own handler, then the dispatch task with code 10 is
        // queued on TaskExecutor.
        client.handler.post(new PostUploadTask(client, uploadJob));
        TaskExecutor.execute(new DispatchRunnable2(presenter, 10, clientData));
      }
    }
  }
}
