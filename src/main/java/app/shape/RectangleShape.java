/*
 * Immutable description of a rectangle with animated position, size and corner radius, a name and
 * a reversed flag; createContent turns it into a RectangleContent.
 */
package app.shape;

import app.animatable.FloatAnimatable;
import app.animatable.PointAnimatable;
import app.animatable.SizeAnimatable;
import app.codec.LottieDrawable;
import app.content.RectangleContent;
import app.content.ShapeContent;

import android.graphics.PointF;

public final class RectangleShape implements ContentModel {
    public final FloatAnimatable cornerRadius;
    public final String name;
    public final PointAnimatable<PointF, PointF> position;
    public final PointAnimatable<PointF, PointF> size;
    public final boolean reversed;
    /**
     * Arguments arrive as name, position, size, corner radius and reversed, with position taken as
     * a raw PointAnimatable.
     */
    public RectangleShape(String name, PointAnimatable position, SizeAnimatable size, FloatAnimatable cornerRadius, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }
    @Override // app.shape.ContentModel
    public final ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        return new RectangleContent(drawable, layer, this);
    }
    @Override
    public final String toString() {
        // Shows only position and size, each through its own toString.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
