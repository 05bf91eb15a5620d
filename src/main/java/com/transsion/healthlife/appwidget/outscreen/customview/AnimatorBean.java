/*
 * Mutable data holder describing one view animation: the target view id, start and end position,
 * start and end alpha, visibility, duration, delay and an extra float array. It has no logic, and
 * every getter returns the field as set. getFloatArray hands back the stored array reference, so
 * changes made through it reach this object.
 */
package com.transsion.healthlife.appwidget.outscreen.customview;

public final class AnimatorBean {
    private int viewId;//view id
    /**
     * Stored and returned as the same reference, and null until set.
     */
    private float[] floatArray;
    private int startX;//view start x
    private int startY;//view start y
    private int endX;//view end x
    private int endY;//view end y
    private float startAlpha;//start alpha
    private float endAlpha;//end alpha
    private boolean visible = true;//can visible
    /**
     * Defaults to -1 rather than 0, so code reading it must cope with a negative value when no
     * duration was set.
     */
    private int duration = -1;//duration
    /**
     * Held as a long, unlike the int duration.
     */
    private long delay = 0;//delay


    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public float[] getFloatArray() {
        return floatArray;
    }

    public void setFloatArray(float[] floatArray) {
        this.floatArray = floatArray;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getEndX() {
        return endX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getEndY() {
        return endY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public float getStartAlpha() {
        return startAlpha;
    }

    public void setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    public float getEndAlpha() {
        return endAlpha;
    }

    public void setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
