/*
 * Immutable description of a stroke with animated colour and opacity, a width, a name and a hidden
 * flag.
 */
package app.shape;

import app.animatable.FloatAnimatable;
import app.animatable.FloatDimension;
import app.codec.LottieDrawable;
import app.content.GradientStrokeContent;
import app.content.ShapeContent;

public final class ShapeStroke implements ContentModel {
    public final FloatAnimatable color;
    public final String name;
    public final FloatAnimatable opacity;
    public final FloatDimension width;
    public final boolean hidden;
    public ShapeStroke(String name, FloatAnimatable color, FloatAnimatable opacity, FloatDimension width, boolean hidden) {
        this.name = name;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.hidden = hidden;
    }
    @Override // app.shape.ContentModel
    public final ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        // Each call builds a new GradientStrokeContent from this model, the drawable and the
        // layer.
        return new GradientStrokeContent(drawable, layer, this);
    }
}
