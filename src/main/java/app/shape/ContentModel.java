/*
 * Contract for shape models that create their drawable content for a layer.
 */
package app.shape;

import app.codec.LottieDrawable;
import app.content.ShapeContent;

public interface ContentModel {
    ShapeContent createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer);
}
