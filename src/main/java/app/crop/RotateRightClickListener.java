/*
 * Handles a button tap in the crop screen by turning the image a further 90 degrees about the
 * centre of rectangle q. It sets the updated matrix on the view, reports the new angle from c to
 * listener g when one is set, and refits the image to the crop bounds.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropActivity$a;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

public final class RotateRightClickListener implements View.OnClickListener {
  public final UCropActivity activity;

  public RotateRightClickListener(UCropActivity uCropActivity) {
    this.activity = uCropActivity;
  }

  @Override
  public final void onClick(View view) {
    UCropActivity uCropActivity = this.activity;
    GestureCropImageView gestureCropImageView = uCropActivity.m;
    float angle = 90.0f;
    RectF rectF = gestureCropImageView.q;
    float centerX = rectF.centerX();
    float centerY = rectF.centerY();
    // The angle is fixed at 90, so this check always passes.
    if (angle != 0.0f) {
      Matrix matrix = gestureCropImageView.d;
      matrix.postRotate(angle, centerX, centerY);
      gestureCropImageView.setImageMatrix(matrix);
      TransformImageView.a_2 listener = gestureCropImageView.g;
      if (listener != null) {
        float currentAngle = gestureCropImageView.c(matrix);
        ((UCropActivity$a) listener).a(currentAngle);
      }
    }
    uCropActivity.m.setImageToWrapCropBounds(true);
  }
}
