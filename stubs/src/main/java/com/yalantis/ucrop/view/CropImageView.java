// Stand-in for uCrop's CropImageView: the image under a crop frame of a set aspect ratio.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CropImageView extends TransformImageView {
    // The crop frame in view pixels.
    public final RectF q = new RectF();
    private float targetAspectRatio;
    private float maxScale = 10f;
    private float minScale = 1f;

    public CropImageView(Context context) {
        super(context);
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    // Width / height of the crop frame; 0 keeps the image's own ratio.
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        layoutCropFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCropFrame();
    }

    // The largest frame of the ratio that fits the view, centred.
    private void layoutCropFrame() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float ratio = targetAspectRatio;
        Drawable image = getDrawable();
        if (ratio == 0f && image != null && image.getIntrinsicHeight() > 0) {
            ratio = image.getIntrinsicWidth() / (float) image.getIntrinsicHeight();
        }
        float frameW = w;
        float frameH = ratio == 0f ? h : w / ratio;
        if (frameH > h) {
            frameH = h;
            frameW = h * ratio;
        }
        q.set((w - frameW) / 2f, (h - frameH) / 2f, (w + frameW) / 2f, (h + frameH) / 2f);
        if (image != null && image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() > 0) {
            minScale = Math.max(frameW / image.getIntrinsicWidth(), frameH / image.getIntrinsicHeight());
            maxScale = minScale * 10f;
        }
    }

    // Scales the image so that it covers the crop frame again.
    public void setImageToWrapCropBounds(boolean animate) {
        float scale = getCurrentScale();
        if (scale > 0 && scale < minScale) {
            f(minScale / scale, q.centerX(), q.centerY());
        }
    }

    // Zooms to an absolute scale around (px, py), within the scale limits.
    public void k(float scale, float px, float py) {
        if (scale <= maxScale) {
            f(scale / getCurrentScale(), px, py);
        }
    }

    // Stops a running fit animation; the stand-in fits at once.
    public void i() {
    }
}
