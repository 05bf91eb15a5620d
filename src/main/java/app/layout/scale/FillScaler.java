/*
 * Stretches content to MATCH_PARENT on both axes, ignoring its aspect ratio and the ow and oh
 * arguments.
 */
package app.layout.scale;

import android.widget.FrameLayout;

import kotlin.Pair;

public final class FillScaler implements LayoutScaler {

    public int width;
    public int height;

    @Override
    public FrameLayout.LayoutParams computeLayout(int vw, int vh, int ow, int oh, FrameLayout.LayoutParams lp) {
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        // The view's own size is recorded, because stretched content takes exactly the view's
        // dimensions.
        width = vw;
        height = vh;
        return lp;
    }

    @Override
    public Pair<Integer, Integer> getSize() {
        return new Pair<>(width, height);
    }
}
