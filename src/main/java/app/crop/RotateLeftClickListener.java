/*
 * Handles a button tap in the crop screen by undoing the image's current rotation. The negated
 * angle is applied to matrix d about the centre of rectangle q, and the matrix is set back on the
 * view. The angle from c is reported to listener g when one is set, and the image is then refitted
 * to the crop bounds.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropActivity$a;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

public final class RotateLeftClickListener implements View.OnClickListener {
  public final UCropActivity activity;

  public RotateLeftClickListener(UCropActivity uCropActivity) {
    this.activity = uCropActivity;
  }

  @Override
  public final void onClick(View view) {
    UCropActivity uCropActivity = this.activity;
    GestureCropImageView gestureCropImageView = uCropActivity.m;
    // Rotate back by the current angle to reset the rotation
    float angle = -gestureCropImageView.getCurrentAngle();
    RectF rectF = gestureCropImageView.q;
    float centerX = rectF.centerX();
    float centerY = rectF.centerY();
    // For example, at 30 degrees the matrix turns by -30. At 0 the matrix is left alone, but the
    // refit below still runs.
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
