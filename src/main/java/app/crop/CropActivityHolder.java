/*
 * Wraps a UCropActivity reference as a CropCallback and declares no methods of its own.
 */
package app.crop;

import app.callback.CropCallback;

import com.yalantis.ucrop.UCropActivity;

public final class CropActivityHolder implements CropCallback {
  public final UCropActivity activity;

  public CropActivityHolder(UCropActivity uCropActivity) {
    this.activity = uCropActivity;
  }
}
