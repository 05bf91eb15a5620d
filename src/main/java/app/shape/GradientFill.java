/*
 * Immutable description of a gradient fill: the gradient type, path fill type, animated colours,
 * start and end points, opacity, name and a hidden flag. createContent builds a
 * GradientFillContent for a layer.
 */
package app.shape;

import app.animatable.GradientColorAnimatable;
import app.animatable.PointKeyframes;
import app.animatable.SizeAnimatable;
import app.codec.LottieDrawable;
import app.content.GradientFillContent;
import app.content.ShapeContent;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;

public final class GradientFill implements ContentModel {
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final GradientColorAnimatable color;
    public final PointKeyframes startPoint;
    public final SizeAnimatable endPoint;
    public final SizeAnimatable opacity;
    public final String name;
    public final boolean hidden;
    /**
     * The constructor takes name first and hidden last, an order that differs from the field
     * declarations, so check argument positions when calling it.
     */
    public GradientFill(String name, GradientType gradientType, Path.FillType fillType, GradientColorAnimatable color, PointKeyframes startPoint, SizeAnimatable endPoint, SizeAnimatable opacity, boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.color = color;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.opacity = opacity;
        this.name = name;
        this.hidden = hidden;
    }
    @Override // app.shape.ContentModel
    public final ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        // Each call creates a new content object bound to this model.
        return new GradientFillContent(drawable, layer, this);
    }
}
