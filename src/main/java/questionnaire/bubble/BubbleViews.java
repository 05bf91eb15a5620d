/*
 * Holds the bubble's views and its listener as plain mutable fields, read by the click listeners
 * when tapped.
 */
package questionnaire.bubble;

import android.view.View;
import android.widget.ImageView;

public final class BubbleViews {
    public BubbleListener listener;
    public View bubbleView ;
    public ImageView iconImage;
    public ImageView closeImage;

    public interface BubbleListener {
    }
}
