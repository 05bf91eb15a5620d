/*
 * Serializable pair of texts for the lowest and highest score of a rating question; both stay null
 * until set.
 */
package com.gardedex.sdk;

import java.io.Serializable;

public class ScoreDescBean implements Serializable {
  // 最低分描述
  private String  minDesc;
  // 最高分描述
  private String  maxDesc;

  public String getMaxDesc() {
    return maxDesc;
  }

  public String getMinDesc() {
    return minDesc;
  }

  public void setMaxDesc(String maxDesc) {
    this.maxDesc = maxDesc;
  }

  public void setMinDesc(String minDesc) {
    this.minDesc = minDesc;
  }
}
