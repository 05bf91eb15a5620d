// Stand-in for uCrop's GestureCropImageView.
package com.yalantis.ucrop.view;

import android.content.Context;

/**
 * No touch gestures are handled here, unlike uCrop's, which pinch-zooms, rotates and drags.
 */
public class GestureCropImageView extends CropImageView {
    public GestureCropImageView(Context context) {
        super(context);
    }
}
