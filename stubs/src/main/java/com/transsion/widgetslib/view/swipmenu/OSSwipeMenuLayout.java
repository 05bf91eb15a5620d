// Stand-in for the Transsion widgets library's swipe-menu row (com.transsion.widgetslib, not served).
package com.transsion.widgetslib.view.swipmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A row whose menu item sits just past its end, hidden until the row is swiped towards the start;
 * a click on the item reports the delete to the listener.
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
    private final int touchSlop;
    private float downX;
    private int downScroll;

    public OSSwipeMenuLayout(Context context) {
        this(context, null);
    }

    public OSSwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Builds the menu again through the creator. */
    public void setMenuCreator(MenuCreator creator) {
        if (menuItem != null) {
            removeView(menuItem);
            menuItem = null;
        }
        scrollTo(0, 0);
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
        scrollTo(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuItem != null) {
            menuItem.layout(getWidth(), 0, getWidth() + menuItem.getMeasuredWidth(), getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScroll = getScrollX();
        }
        return menuItem != null && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuItem == null) {
            return super.onTouchEvent(event);
        }
        int menuWidth = menuItem.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(Math.max(0, Math.min(menuWidth, (int) (downScroll + downX - event.getX()))), 0);
                break;
            default:
                // On release the menu opens fully past half its width, else it closes.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
        }
        return true;
    }
}
