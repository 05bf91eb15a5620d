package image.decode;

import android.widget.RemoteViews;

/**
 * Copies a RemoteViews subclass into a plain RemoteViews, which any host can unparcel.
 */
public final class RemoteViewsConverter {
    private RemoteViewsConverter() {
    }

    public static RemoteViews convert(RemoteViews views) {
        return new RemoteViews(views);
    }
}
