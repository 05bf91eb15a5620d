/*
 * Serializable flat record that joins a questionnaire's configuration with display counters. The
 * configuration covers the id, title, link, type, display limit, trigger, score range texts and
 * result tips. It has no logic: every member reads or writes one field, with no range or null
 * checks. The score click handler reads its questionnaire id for the uploaded result and passes
 * the whole object to the dispatch tasks.
 */
package com.gardedex.sdk.dao;

import java.io.Serializable;

public class QuestionClientData implements Serializable {
  // 问卷ID
  private String questionnaireId;
  // 问卷标题
  private String title;
  // 调查问卷链接
  private String url;
  // 类型
  private int type;
  // 最大显示次数
  private int maxShow;
  // 展示时机
  private String triggerCond;
  // 最大分数
  private int maxScore;
  // 最低分描述
  private String minDesc;
  // 最高分描述
  private String maxDesc;
  // 提交成功tip
  private String successTip;
  // 提交失败tip
  private String failTip;
  // 显示时间
  private long showTimestamp;
  // 显示次数
  private int showCount;

  public String getFailTip() {
    return failTip;
  }

  public String getMaxDesc() {
    return maxDesc;
  }

  /**
   * Zero until setMaxScore is called, since int fields default to 0.
   */
  public int getMaxScore() {
    return maxScore;
  }

  public int getMaxShow() {
    return maxShow;
  }

  public String getMinDesc() {
    return minDesc;
  }

  /**
   * Copied into ScoreResultBean.questionnaireId when a score is uploaded.
   */
  public String getQuestionnaireId() {
    return questionnaireId;
  }

  public int getShowCount() {
    return showCount;
  }

  public long getShowTimestamp() {
    return showTimestamp;
  }

  public String getSuccessTip() {
    return successTip;
  }

  public String getTitle() {
    return title;
  }

  public String getTriggerCond() {
    return triggerCond;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public void setFailTip(String failTip) {
    this.failTip = failTip;
  }

  public void setMaxDesc(String maxDesc) {
    this.maxDesc = maxDesc;
  }

  public void setMaxScore(int maxScore) {
    this.maxScore = maxScore;
  }

  public void setMinDesc(String minDesc) {
    this.minDesc = minDesc;
  }

  /**
   * Writes maxShow, the value getMaxShow returns.
   */
  public void setMxShow(int maxShow) {
    this.maxShow = maxShow;
  }

  public void setQuestionnaireId(String questionnaireId) {
    this.questionnaireId = questionnaireId;
  }

  /**
   * showCount and showTimestamp are only stored here; nothing in this class changes them by
   * itself.
   */
  public void setShowCount(int showCount) {
    this.showCount = showCount;
  }

  public void setShowTimestamp(long showTimestamp) {
    this.showTimestamp = showTimestamp;
  }

  public void setSuccessTip(String successTip) {
    this.successTip = successTip;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTriggerCond(String triggerCond) {
    this.triggerCond = triggerCond;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
