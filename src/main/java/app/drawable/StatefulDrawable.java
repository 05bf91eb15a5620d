/*
 * DrawableBase subclass, generic in S, that overrides the level, intrinsic size, state, drawing
 * and jump-to-state hooks.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class StatefulDrawable<S> extends DrawableBase {

    @Override
    public boolean onLevelChange(int x) {
        throw null;
    }

    @Override
    public int getIntrinsicWidth() {
        throw null;
    }

    @Override
    public int getIntrinsicHeight() {
        throw null;
    }

    @Override
    public void applyState(final boolean reset) {
        super.applyState(reset);
        throw null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = new Rect();
        // getClipBounds fills rect with the canvas clip and returns false when the clip is empty.
        // Drawing is therefore skipped for empty bounds, hidden drawables or an empty clip.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            canvas.save();
            getBounds();
            throw null;
        }
    }

    @Override
    public void jumpToCurrentState() {
        throw null;
    }
}
