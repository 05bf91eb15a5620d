/*
 * Serializable submission body: a questionnaire id plus one result per question, each with its
 * index and a list of user inputs. ScoreItemClickListener fills in one result with index 0 and a
 * single input that holds the chosen score, then turns the bean into JSON with Gson.
 */
package com.gardedex.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * 调查问卷提交对象
 */
public class ScoreResultBean implements Serializable {
  private String questionnaireId;
  private List<QuestionResult> questions;

  public String getQuestionnaireId() {
    return questionnaireId;
  }

  public List<QuestionResult> getQuestions() {
    return questions;
  }

  public void setQuestionnaireId(String questionnaireId) {
    this.questionnaireId = questionnaireId;
  }

  public void setQuestions(List<QuestionResult> questions) {
    this.questions = questions;
  }

  public static class QuestionInput implements Serializable {
    /**
     * Gson writes this field under its own name, x, so the accessor names do not change the JSON.
     */
    private String x;

    public String getInputX() {
      return x;
    }

    public void setInputX(String x) {
      this.x = x;
    }
  }

  public static class QuestionResult implements Serializable {
    private int index;
    private List<ScoreResultBean.QuestionInput> userInput;

    public int getIndex() {
      return index;
    }

    public List<ScoreResultBean.QuestionInput> getUserInput() {
      return userInput;
    }

    public void setIndex(int index) {
      this.index = index;
    }

    public void setUserInput(List<ScoreResultBean.QuestionInput> userInput) {
      this.userInput = userInput;
    }
  }
}
