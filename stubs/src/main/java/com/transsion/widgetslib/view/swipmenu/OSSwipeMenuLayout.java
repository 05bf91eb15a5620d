// Stand-in for the Transsion widgets library's swipe-menu row (com.transsion.widgetslib, not served).
package com.transsion.widgetslib.view.swipmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A row whose menu items show at its end, over the content; a click on an item reports the
 * delete to the listener. No swipe gesture: the items show as soon as the creator adds them.
 */
public class OSSwipeMenuLayout extends FrameLayout {

    public interface OnSwipeDeleteListener {
        void onSwipeDelete();
    }

    public interface MenuCreator {
        void create(OSSwipeMenuLayout layout);
    }

    private OnSwipeDeleteListener listener;
    private ImageView menuItem;

    public OSSwipeMenuLayout(Context context) {
        this(context, null);
    }

    public OSSwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the menu again through the creator. */
    public void setMenuCreator(MenuCreator creator) {
        if (menuItem != null) {
            removeView(menuItem);
            menuItem = null;
        }
        creator.create(this);
    }

    public void addMenuItem(int iconRes) {
        menuItem = new ImageView(getContext());
        menuItem.setImageResource(iconRes);
        menuItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSwipeDelete();
            }
        });
        addView(menuItem, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                android.view.Gravity.END));
    }

    public void setOnMenuItemClickListener(OnSwipeDeleteListener listener) {
        this.listener = listener;
    }

    public void closeMenu() {
    }
}
