/*
 * Implements the wheel callbacks that zoom the crop image. b turns the value f into a scale change
 * about the centre of q, a refits the image to the crop bounds, and c calls i on the crop view.
 */
package app.crop;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleWheelListener implements HorizontalProgressWheelView.a_2 {
  public final UCropActivity activity;

  public ScaleWheelListener(UCropActivity uCropActivity) {
    this.activity = uCropActivity;
  }

  @Override
  public final void a() {
    this.activity.m.setImageToWrapCropBounds(true);
  }

  @Override
  public final void b(float f) {
    UCropActivity uCropActivity = this.activity;
    // Each unit of f changes the scale by (max - min) / 15000. A positive f passes the new
    // absolute scale to k: with min 1, max 4, current 2 and f = 500, the new scale is 2.1.
    if (f > 0.0f) {
      GestureCropImageView gestureCropImageView = uCropActivity.m;
      gestureCropImageView.k(
          gestureCropImageView.getCurrentScale()
              + ((uCropActivity.m.getMaxScale() - uCropActivity.m.getMinScale()) / 15000.0f) * f,
          gestureCropImageView.q.centerX(),
          gestureCropImageView.q.centerY());
      return;
    }
    GestureCropImageView gestureCropImageView2 = uCropActivity.m;
    float currentScale =
        gestureCropImageView2.getCurrentScale()
            + ((uCropActivity.m.getMaxScale() - uCropActivity.m.getMinScale()) / 15000.0f) * f;
    float centerX = gestureCropImageView2.q.centerX();
    float centerY = gestureCropImageView2.q.centerY();
    // Shrinking passes a ratio to f and is skipped below the minimum. With the same bounds, f =
    // -500 gives 1.9 and a ratio of 0.95, while f = -6000 gives 0.8 and nothing changes.
    if (currentScale >= gestureCropImageView2.getMinScale()) {
      gestureCropImageView2.f(
          currentScale / gestureCropImageView2.getCurrentScale(), centerX, centerY);
    }
  }

  @Override
  public final void c() {
    this.activity.m.i();
  }
}
