/*
 * Serializable holder for one question: its title, its answer strings and the texts for the lowest
 * and highest score, with plain getters and setters.
 */
package com.gardedex.sdk;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailBean implements Serializable {
  /**
   * Answer texts in the order given; null until setAnswers is called.
   */
  private List<String> answers;
  private ScoreDescBean scoreDesc;
  private String title;

  public List<String> getAnswers() {
    return answers;
  }

  public ScoreDescBean getScoreDesc() {
    return scoreDesc;
  }

  public String getTitle() {
    return title;
  }

  public void setAnswers(List<String> answers) {
    this.answers = answers;
  }

  public void setScoreDesc(ScoreDescBean scoreDesc) {
    this.scoreDesc = scoreDesc;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
