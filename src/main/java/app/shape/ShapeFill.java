/*
 * Immutable description of a solid fill: the path fill type, animated colour and opacity, a name,
 * an enabled flag and a hidden flag. createContent builds a FillContent for a layer.
 */
package app.shape;

import app.animatable.PointKeyframes;
import app.animatable.ShapePathAnimatable;
import app.codec.LottieDrawable;
import app.content.FillContent;
import app.content.ShapeContent;
import app.format.TextFormatHelper;

import android.graphics.Path;

public final class ShapeFill implements ContentModel {
    public final Path.FillType fillType;
    public final ShapePathAnimatable color;
    public final PointKeyframes opacity;
    public final String name;
    public final boolean fillEnabled;
    public final boolean hidden;
    /**
     * Argument order is name, fillEnabled, fillType, color, opacity, hidden.
     */
    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, ShapePathAnimatable color, PointKeyframes opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }
    @Override // app.shape.ContentModel
    public final ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        return new FillContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Output covers only fillEnabled, which TextFormatHelper appends along with the closing
        // brace.
        return TextFormatHelper.appendBooleanChar(new StringBuilder("ShapeFill{color=, fillEnabled="), this.fillEnabled, '}');
    }
}
