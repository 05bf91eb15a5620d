package sport.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Plain holder for a root FrameLayout and its TextView; b() hands back the root given to the
 * constructor.
 */
public final class SportItemBinding implements z2.a_2 {

    public final FrameLayout rootView;

    public final TextView textView;


    public SportItemBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View b() {
        return rootView;
    }

}
