/*
 * Immutable description of an ellipse with animated position and size, a name, and hidden and
 * reversed flags; createContent turns it into an EllipseContent.
 */
package app.shape;

import app.animatable.PointAnimatable;
import app.animatable.SizeAnimatable;
import app.codec.LottieDrawable;
import app.content.EllipseContent;
import app.content.ShapeContent;

import android.graphics.PointF;

public final class EllipseShape implements ContentModel {
    public final boolean hidden;
    public final String name;
    public final PointAnimatable<PointF, PointF> position;
    public final SizeAnimatable size;
    public final boolean reversed;
    public EllipseShape(String name, PointAnimatable<PointF, PointF> position, SizeAnimatable size, boolean hidden, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.hidden = hidden;
        this.reversed = reversed;
    }
    @Override // app.shape.ContentModel
    public final ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        // Each call creates a new EllipseContent tied to this model, the drawable and the layer.
        return new EllipseContent(drawable, layer, this);
    }
}
