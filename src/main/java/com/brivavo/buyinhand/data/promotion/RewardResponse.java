/*
 * Holds one tips string that starts empty and can be replaced through its setter.
 */
package com.brivavo.buyinhand.data.promotion;

public final class RewardResponse {

  private String tips = "";

  public final String getTips() {
    return tips;
  }

  public final void setTips(String str) {
    this.tips = str;
  }
}
