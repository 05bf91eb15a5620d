/*
 * Holds the arguments for one of two image-loading steps on a view so the step can be run later as
 * a Runnable. The constructor that is called picks the step, and run dispatches to it.
 */
package com.transsion.module.device.view.widget;

import android.view.View;
import android.widget.ImageView;

public final class DelayedImageTask implements Runnable {
    /**
     * The two int fields change roles with kind: for kind 0, count holds the drawable id and
     * duration the duration; for kind 1, count holds the duration and duration the play count.
     */
    public final int count;
    public final int duration;
    public final boolean flag;
    public final Object value;
    public final View view;
    /**
     * 0 selects the local-image step and 1 the remote-image step; value holds a ScaleType for 0
     * and a String for 1, and the casts in run depend on this pairing.
     */
    public final int kind;

    public DelayedImageTask(
            ImageView view,
            ImageView.ScaleType src,
            boolean animate,
            int drawableId,
            int duration
    ) {
        this.kind = 0;
        this.view = view;
        this.value = src;
        this.flag = animate;
        this.count = drawableId;
        this.duration = duration;
    }

    public DelayedImageTask(
            ProgressImageView view,
            String value,
            int duration,
            boolean key,
            int playCount
    ) {
        this.kind = 1;
        this.view = view;
        this.value = value;
        this.count = duration;
        this.flag = key;
        this.duration = playCount;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoadingImageView.lambda$postLocalImage$0(
                        (ImageView) this.view,
                        (ImageView.ScaleType) this.value,
                        this.flag,
                        this.count,
                        this.duration);
                return;
            // Any kind other than 0 lands here, so view and value must be the ProgressImageView
            // and String set by the second constructor.
            default:
                ProgressImageView.lambda$loadRemoteImageInView$0(
                        (ProgressImageView) this.view,
                        (String) this.value,
                        this.count,
                        this.flag,
                        this.duration);
        }
    }
}
