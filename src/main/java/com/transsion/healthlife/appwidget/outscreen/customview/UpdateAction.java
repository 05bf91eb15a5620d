/*
 * Batch of view changes applied together, held as lists of image, text, visibility and animator
 * entries. Each list stays null until set, and the getters return the stored list itself, so
 * callers share and can change that one list.
 */
package com.transsion.healthlife.appwidget.outscreen.customview;

import java.util.List;

public final class UpdateAction {
    private List<ImageBean> imageBean;

    private List<TextBean> textBean;

    private List<VisibilityBean> visibilityBean;

    private List<AnimatorBean> AnimatorBean;

    public List<AnimatorBean> getAnimatorBean() {
        return AnimatorBean;
    }

    /**
     * Assigning without this works because the parameter is lowercase and the field is
     * capitalized.
     */
    public void setAnimatorBean(List<AnimatorBean> animatorBean) {
        AnimatorBean = animatorBean;
    }

    public List<ImageBean> getImageBean() {
        return imageBean;
    }

    public void setImageBean(List<ImageBean> imageBean) {
        this.imageBean = imageBean;
    }

    public List<TextBean> getTextBean() {
        return textBean;
    }

    public void setTextBean(List<TextBean> textBean) {
        this.textBean = textBean;
    }

    public List<VisibilityBean> getVisibilityBean() {
        return visibilityBean;
    }

    public void setVisibilityBean(List<VisibilityBean> visibilityBean) {
        this.visibilityBean = visibilityBean;
    }


}
