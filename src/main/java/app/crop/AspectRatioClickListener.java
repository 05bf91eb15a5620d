/*
 * Handles a tap on one aspect-ratio option in the crop screen. The tapped view is a ViewGroup
 * whose first child is an AspectRatioTextView, and that child's l value becomes the crop view's
 * target ratio. The image is then refitted to the crop bounds, and a newly chosen option becomes
 * the only selected view in u.
 */
package app.crop;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class AspectRatioClickListener implements View.OnClickListener {
  public final UCropActivity activity;

  public AspectRatioClickListener(UCropActivity uCropActivity) {
    this.activity = uCropActivity;
  }

  @Override
  public final void onClick(View view) {
    UCropActivity uCropActivity = this.activity;
    CropImageView cropImageView = uCropActivity.m;
    AspectRatioTextView aspectRatioTextView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
    if (view.isSelected()) {
      // Clicking the selected ratio again flips it (e.g. 4:3 becomes 3:4)
      if (aspectRatioTextView.l != 0.0f) {
        // Worked example: n = 16 and o = 9 become n = 9 and o = 16, so l = 9 / 16 = 0.5625. When l
        // is 0, the values are left unchanged.
        float f = aspectRatioTextView.n;
        aspectRatioTextView.n = aspectRatioTextView.o;
        aspectRatioTextView.o = f;
        aspectRatioTextView.l = aspectRatioTextView.n / aspectRatioTextView.o;
      }
      aspectRatioTextView.m();
    }
    cropImageView.setTargetAspectRatio(aspectRatioTextView.l);
    uCropActivity.m.setImageToWrapCropBounds(true);
    if (!view.isSelected()) {
      Iterator it = uCropActivity.u.iterator();
      while (it.hasNext()) {
        View childAt = (ViewGroup) it.next();
        childAt.setSelected(childAt == view);
      }
    }
  }
}
