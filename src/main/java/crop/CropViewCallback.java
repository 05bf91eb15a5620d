/*
 * Holds a UCropView for the CropGestureCallback interface and adds no methods of its own.
 */
package crop;

import com.yalantis.ucrop.view.UCropView;

import callback.CropGestureCallback;

public final class CropViewCallback implements CropGestureCallback {
    public final UCropView cropView;

    public CropViewCallback(UCropView cropView) {
        this.cropView = cropView;
    }
}
