/*
 * Mutable holder for the pager card's content: a float progress, a value string and a unit string
 * for each of steps, time and calories, plus the action to run on click. Every accessor reads or
 * writes its field directly with no checks, and the strings and the action stay null until set.
 */
package com.transsion.healthlife.appwidget.outscreen.customview;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so lookups by
 * field name, such as those done by JSON mappers, still match.
 */
@Keep
public final class ViewPagerData {
    /**
     * No range is enforced on the three progress values, so any float is stored as given.
     */
    private float stepsProgress;

    private float timeProgress;

    private float calProgress;

    private String stepsText;

    private String stepsTextUnit;

    private String timeText;

    private String timeTextUnit;

    /**
     * The calorie text and unit use the names coloreiesText and coloreiesUnit, and any lookup by
     * name must use that spelling.
     */
    private String coloreiesText;

    private String coloreiesUnit;

    private ClickJumpAction clickJumpAction;

    public float getStepsProgress() {
        return stepsProgress;
    }

    public void setStepsProgress(float stepsProgress) {
        this.stepsProgress = stepsProgress;
    }

    public float getTimeProgress() {
        return timeProgress;
    }

    public void setTimeProgress(float timeProgress) {
        this.timeProgress = timeProgress;
    }

    public float getCalProgress() {
        return calProgress;
    }

    public void setCalProgress(float calProgress) {
        this.calProgress = calProgress;
    }

    public String getStepsText() {
        return stepsText;
    }

    public void setStepsText(String stepsText) {
        this.stepsText = stepsText;
    }

    public String getStepsTextUnit() {
        return stepsTextUnit;
    }

    public void setStepsTextUnit(String stepsTextUnit) {
        this.stepsTextUnit = stepsTextUnit;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getTimeTextUnit() {
        return timeTextUnit;
    }

    public void setTimeTextUnit(String timeTextUnit) {
        this.timeTextUnit = timeTextUnit;
    }

    public String getColoreiesText() {
        return coloreiesText;
    }

    public void setColoreiesText(String coloreiesText) {
        this.coloreiesText = coloreiesText;
    }

    public String getColoreiesUnit() {
        return coloreiesUnit;
    }

    public void setColoreiesUnit(String coloreiesUnit) {
        this.coloreiesUnit = coloreiesUnit;
    }

    public ClickJumpAction getClickJumpAction() {
        return clickJumpAction;
    }

    public void setClickJumpAction(ClickJumpAction clickJumpAction) {
        this.clickJumpAction = clickJumpAction;
    }
}
