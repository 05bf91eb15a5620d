// Stand-in for Google Maps' MapView: a view that draws nothing. Its lifecycle helper hands out
// a GoogleMap stand-in once created.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public final z9.g_2 a;

    public MapView(Context context) {
        super(context);
        a = new z9.g_2(this);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a = new z9.g_2(this);
    }

    // A tap goes to the map's click listener.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && a.a != null) {
            a.a.map.click(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
