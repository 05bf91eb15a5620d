// Stand-in for uCrop's HorizontalProgressWheelView: the wheel that turns or scales the image.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.view.View;

public class HorizontalProgressWheelView extends View {
    // a: scroll ended, b: scrolled by delta, c: scroll started.
    public interface a_2 {
        void a();

        void b(float delta);

        void c();
    }

    public HorizontalProgressWheelView(Context context) {
        super(context);
    }
}
