/*
 * Implements the wheel callbacks that rotate the crop image. b rotates matrix d about the centre
 * of q and reports the new angle to listener g, a refits the image to the crop bounds, and c calls
 * i on the crop view.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropActivity$a;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class RotateWheelListener implements HorizontalProgressWheelView.a_2 {
  public final UCropActivity activity;

  public RotateWheelListener(UCropActivity uCropActivity) {
    this.activity = uCropActivity;
  }

  @Override
  public final void a() {
    this.activity.m.setImageToWrapCropBounds(true);
  }

  @Override
  public final void b(float f) {
    GestureCropImageView gestureCropImageView = this.activity.m;
    // Wheel values are scaled down by 42, so f = 84 turns the image 2 degrees. f = 0 leaves the
    // matrix untouched.
    float f2 = f / 42.0f;
    RectF rectF = gestureCropImageView.q;
    float centerX = rectF.centerX();
    float centerY = rectF.centerY();
    if (f2 != 0.0f) {
      Matrix matrix = gestureCropImageView.d;
      matrix.postRotate(f2, centerX, centerY);
      gestureCropImageView.setImageMatrix(matrix);
      TransformImageView.a_2 listener = gestureCropImageView.g;
      if (listener != null) {
        float angle = gestureCropImageView.c(matrix);
        ((UCropActivity$a) listener).a(angle);
      }
    }
  }

  @Override
  public final void c() {
    this.activity.m.i();
  }
}
