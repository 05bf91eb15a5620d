/*
 * Carries a screen-light state from EScreenLightTime together with current, recommended, maximum
 * and minimum durations, all stored exactly as given. Nothing checks that minDuration <=
 * currentDuration <= maxDuration, or that the recommendation lies in that range. Callers must keep
 * those values consistent themselves.
 */
package com.evmero.protocol.model.datas;

import app.text.TextLogHelper;

import com.evmero.protocol.model.enums.EScreenLightTime;

/**
 * 屏幕亮屏时间值
 */
public class ScreenLightTimeData {
    private EScreenLightTime screenLightState;
    private int currentDuration;
    private int recommendDuration;
    private int maxDuration;
    private int minDuration;

    /**
     * Arguments come as state, current, recommend, max, min. new ScreenLightTimeData(s, 10, 15,
     * 30, 5) gives current 10, recommended 15, maximum 30 and minimum 5.
     */
    public ScreenLightTimeData(EScreenLightTime screenLightState, int currentDuration, int recommendDuration, int maxDuration, int minDuration) {
        this.screenLightState = screenLightState;
        this.currentDuration = currentDuration;
        this.recommendDuration = recommendDuration;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getRecommendDuration() {
        return recommendDuration;
    }

    public EScreenLightTime getScreenLightState() {
        return screenLightState;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setRecommendDuration(int recommendDuration) {
        this.recommendDuration = recommendDuration;
    }

    public void setScreenLightState(EScreenLightTime screenLightState) {
        this.screenLightState = screenLightState;
    }

    @Override
    public String toString() {
        // screenLightState is left out of this text. Only the four durations are printed, the last
        // handed to appendIntChar with '}'.
        StringBuilder sb = new StringBuilder("ScreenLightTimeData{currentDuration=");
        sb.append(this.currentDuration);
        sb.append(", recommendDuration=");
        sb.append(this.recommendDuration);
        sb.append(", maxDuration=");
        sb.append(this.maxDuration);
        sb.append(", minDuration=");
        return TextLogHelper.appendIntChar(sb, this.minDuration, '}');
    }
}
