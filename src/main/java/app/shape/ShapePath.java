/*
 * Immutable description of a single animated path with a name, an index and a hidden flag;
 * createContent turns it into a ShapePathContent.
 */
package app.shape;

import app.animatable.ShapePathAnimatable;
import app.codec.LottieDrawable;
import app.content.ShapeContent;
import app.content.ShapePathContent;

import app.text.TextLogHelper;

public final class ShapePath implements ContentModel {
    public final String name;
    public final int index;
    public final ShapePathAnimatable shapePath;

    public final boolean hidden;

    public ShapePath(String name, int index, ShapePathAnimatable shapePathAnimatable, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePathAnimatable;
        this.hidden = hidden;
    }

    @Override // app.shape.ContentModel
    public final ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // After the name, this passes the index and '}' to TextLogHelper.appendIntChar to finish
        // the text.
        return TextLogHelper.appendIntChar(new StringBuilder().append("ShapePath{name=").append(name).append(", index="), index,
            '}');
    }
}
