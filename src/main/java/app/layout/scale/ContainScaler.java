/*
 * Computes centered FrameLayout params that fit ow x oh content wholly inside a vw x vh view,
 * keeping the content's aspect ratio, and records that size for getSize.
 */
package app.layout.scale;

import android.view.Gravity;
import android.widget.FrameLayout;

import kotlin.Pair;

public final class ContainScaler implements LayoutScaler {

    public int width;
    public int height;

    @Override
    public FrameLayout.LayoutParams computeLayout(int vw, int vh, int ow, int oh, FrameLayout.LayoutParams lp) {
        float vr = (float) vw / vh;
        float or = (float) ow / oh;

        int w, h;
        // When the view is relatively wider than the content, heights match. For example, a
        // 1000x500 view (2.0) with 400x400 content (1.0) gives 500x500.
        if (vr > or) {
            h = vh;
            w = (int) (vh * or);
        } else {
            w = vw;
            h = (int) (vw / or);
        }

        Pair<Integer, Integer> layout = new Pair<>(w, h);
        int w1 = layout.component1(), h1 = layout.component2();

        // When both sides are non-positive, lp is returned untouched and the stored size keeps its
        // previous values.
        if (w1 <= 0 && h1 <= 0) return lp;
        width = w1;
        height = h1;

        lp.width = w1;
        lp.height = h1;
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    @Override
    public Pair<Integer, Integer> getSize() {
        return new Pair<>(width, height);
    }
}
