// Stand-in for uCrop's UCropActivity transform listener, under the shrunk name its callers use.
package com.yalantis.ucrop;

import com.yalantis.ucrop.view.TransformImageView;

public final class UCropActivity$a implements TransformImageView.a_2 {
    private final UCropActivity activity;

    public UCropActivity$a(UCropActivity activity) {
        this.activity = activity;
    }

    // Shows the new angle in the title.
    @Override
    public void a(float currentAngle) {
        activity.setTitle(String.format(java.util.Locale.US, "%.1f°", currentAngle));
    }
}
