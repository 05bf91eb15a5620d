/*
 * View-binding holder for a layout whose root is a FrameLayout containing one TextView. getRoot
 * returns that frame, and both references are fixed at construction.
 */
package sport.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SportItemBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout rootView;

    public final TextView textView;


    public SportItemBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
