/*
 * Describes one item that is either an icon or a text label and supplies its size, colors, alpha
 * and bitmap to a layout. Bitmaps come from renderDrawable, which draws a drawable resource and
 * stores the result in a cache shared by all items; getImage looks up the item's resId there, so
 * it returns null until that id has been rendered. The item counts as an icon only when its image
 * field is set, which also picks between icon and text width.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.transsion.widgetslib.R;

import java.util.HashMap;

public final class IconItem {
    /**
     * Shared by all items and keyed by resource id; rendering the same id again replaces the
     * entry.
     */
    public static final HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    public final int titleColor;
    public final Context context;
    public int position = 0;
    public int resId;
    public Bitmap image;
    public ColorDrawable background;
    public int textSize = 12;
    public int iconWidth = 64;
    public int textWidth = 82;
    public int iconAlpha;
    public String contentDescription;

    public IconItem(Context context) {
        this.context = context;
        titleColor = Color.parseColor("#FFFFFF");
        textWidth = context.getResources().getDimensionPixelSize(R.dimen.os_dimen_sm_text_item_width);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.os_dimen_sm_text_item_text_size);
        // Only the alpha channel of the toggle color is kept.
        iconAlpha = Color.alpha(context.getColor(R.color.os_fill_icon_toggle_color));
    }

    public Drawable getBackground() {
        return background;
    }

    // Draws the drawable into a bitmap and caches it by resource id
    public static Bitmap renderDrawable(Context context, int resId) {
        //noinspection DataFlowIssue
        Drawable drawable = context.getDrawable(resId);
        // Sized to the drawable's intrinsic size; a drawable reporting none (-1) makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        bitmapCache.put(resId, bitmap);
        return bitmap;
    }

    public Drawable getCircleBackground() {
        return null;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public int getHeight() {
        return -1;
    }

    public int getIconAlpha() {
        return iconAlpha;
    }

    public void setIconColorResForAlpha(int colorRes) {
        // Keeps only the alpha of the color, e.g. 0x80FFFFFF gives 128.
        iconAlpha = Color.alpha(context.getColor(colorRes));
    }

    public Bitmap getImage() {
        // Null when nothing has been rendered yet or when this resId was never rendered.
        if (bitmapCache != null && !bitmapCache.isEmpty()) {
            return bitmapCache.get(resId);
        }
        return null;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return null;
    }


    public int getTextAppearance() {
        return 0;
    }

    public int getTextSize() {
        return textSize;
    }

    public Typeface getTextTypeface() {
        return null;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     *
     * @return 1 for icon, 0 for text
     */
    public int getType() {
        // Follows the image field alone; the cached bitmap that getImage returns is not consulted.
        return image == null ? 0 : 1;
    }

    public int getWeight() {
        return 0;
    }

    public int getWidth() {
        // Text items take the resource text width; icons take iconWidth, 64 until setIsHios runs.
        return getType() == 0 ? textWidth : iconWidth;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setIsHios(boolean isHios) {
        iconWidth = context.getResources()
                .getDimensionPixelSize(isHios ? R.dimen.os_dimen_sm_icon_item_width_hios
                        : R.dimen.os_dimen_sm_icon_item_width_xos);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
