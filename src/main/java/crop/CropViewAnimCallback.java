/*
 * Holds a UCropView for the CropAnimCallback interface and adds no methods of its own.
 */
package crop;

import com.yalantis.ucrop.view.UCropView;

import callback.CropAnimCallback;

public final class CropViewAnimCallback implements CropAnimCallback {
    public final UCropView cropView;

    public CropViewAnimCallback(UCropView cropView) {
        this.cropView = cropView;
    }

}
