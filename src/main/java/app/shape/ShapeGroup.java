/*
 * Named, optionally hidden group of child shape models; createContent turns it into a
 * ShapeGroupContent.
 */
package app.shape;

import app.codec.LottieDrawable;
import app.content.ShapeContent;
import app.content.ShapeGroupContent;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentModel {
    public final String name;
    public final boolean hidden;
    public final List<ContentModel> items;
    public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        // Keeps the caller's list itself, so later changes to that list show up in this group.
        this.items = items;
        this.hidden = hidden;
    }
    @Override // app.shape.ContentModel
    public final ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        return new ShapeGroupContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Lists each child through its own toString.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.items.toArray()) + '}';
    }
}
