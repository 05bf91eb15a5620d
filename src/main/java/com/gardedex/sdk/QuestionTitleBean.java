/*
 * Serializable configuration of one questionnaire: its id, type, app name, display limit, trigger
 * condition, list of questions and the tips shown after a submission succeeds or fails. Every
 * member reads or writes one field with no checks, so nulls and any int values pass through
 * unchanged.
 */
package com.gardedex.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * 调查问卷配置数据结构
 */
public class QuestionTitleBean implements Serializable {
  /**
   * Questionnaire identifier; null until setId is called.
   */
  private String id;
  // 类型
  private int type;
  // 应用名
  private String appName;
  // 最大显示次数
  private int maxShow;
  // 展示时机
  private String triggerCond;
  // 问卷内容
  private List<QuestionDetailBean> questions;
  // 提交成功tip
  private String submitSuccTip;
  // 提交失败tip
  private String submitFailTip;

  public String getAppName() {
    return appName;
  }

  public String getId() {
    return id;
  }

  public int getMaxShow() {
    return maxShow;
  }

  /**
   * Returns the same list object that was set, so a caller's changes to it show up in this bean.
   */
  public List<QuestionDetailBean> getQuestions() {
    return questions;
  }

  public String getSubmitFailTip() {
    return submitFailTip;
  }

  public String getSubmitSuccTip() {
    return submitSuccTip;
  }

  public String getTriggerCond() {
    return triggerCond;
  }

  public int getType() {
    return type;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Writes maxShow, the field that getMaxShow returns.
   */
  public void setMxShow(int maxShow) {
    this.maxShow = maxShow;
  }

  public void setQuestions(List<QuestionDetailBean> questions) {
    this.questions = questions;
  }

  public void setSubmitFailTip(String submitFailTip) {
    this.submitFailTip = submitFailTip;
  }

  public void setSubmitSuccTip(String submitSuccTip) {
    this.submitSuccTip = submitSuccTip;
  }

  public void setTriggerCond(String triggerCond) {
    this.triggerCond = triggerCond;
  }

  public void setType(int type) {
    this.type = type;
  }

}
