package app.layout.scale;

import android.widget.FrameLayout;

import kotlin.Pair;

public interface LayoutScaler {
    /** Sizes the params for a view of vw x vh showing content of ow x oh. */
    FrameLayout.LayoutParams computeLayout(
            int vw, int vh,
            int ow, int oh,
            FrameLayout.LayoutParams lp
    );

    /**
     * Width and height stored by the most recent computeLayout that changed the params.
     */
    Pair<Integer, Integer> getSize();
}
