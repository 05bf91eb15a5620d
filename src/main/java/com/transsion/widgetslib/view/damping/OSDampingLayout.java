/*
 * Lets the content be pulled down from the top of its scroll to refresh. onFinishInflate puts the
 * header above the single child. Touch handling starts a pull only when the content is at the top,
 * a listener is set and the finger has moved down past the touch slop. While pulling, each move
 * sets the header height and drag percent. Up or cancel calls release, which closes the header,
 * holds it open or starts a refresh. downY and pulling are shared between the two touch methods.
 */
package com.transsion.widgetslib.view.damping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.transsion.widgetslib.view.OSLoadingView;

/**
 * A scrolling container whose content can be pulled down past its top to refresh. The pull is
 * damped to half the finger's travel; a release beyond the threshold starts the refresh.
 */
public class OSDampingLayout extends NestedScrollView implements DampingViewHost {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final HeaderHelper refreshHeader;
    private final int threshold;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private float downY;
    private boolean pulling;

    public OSDampingLayout(Context context) {
        this(context, null);
    }

    public OSDampingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new HeaderHelper(context);
        // The threshold is 64 dp. At density 2 that is 128 px, so the finger must travel 256 px to
        // reach it.
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The one child of the layout is put below the header inside a column.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        // The child is removed before being added to the column, because a view can have only one
        // parent.
        removeView(content);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(refreshHeader.headerView);
        column.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTextColor(int color) {
        refreshHeader.refreshText.setTextColor(color);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public OSLoadingView getLoadingView() {
        return refreshHeader.loadingView;
    }

    @Override
    public HeaderHelper getHeaderHelper() {
        return refreshHeader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // This is the starting point for the distances measured in both touch methods.
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && ev.getY() - downY > touchSlop) {
            pulling = true;
            if (refreshHeader.state != HeaderHelper.STATE_REFRESHING) {
                refreshHeader.state = HeaderHelper.STATE_PULLING;
            }
            // Returning true takes the gesture from the child, so later events go to onTouchEvent
            // with pulling already set.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This repeats the intercept check for moves that reach here without passing through
        // onInterceptTouchEvent.
        if (!pulling && ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && ev.getY() - downY > touchSlop) {
            pulling = true;
            if (refreshHeader.state != HeaderHelper.STATE_REFRESHING) {
                refreshHeader.state = HeaderHelper.STATE_PULLING;
            }
        }
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger 200 px below downY gives a height of 100. With threshold 128, the drag
                // percent is 0.78. Upward movement clamps to 0.
                int height = (int) Math.max(0f, (ev.getY() - downY) / 2);
                refreshHeader.mCurrentDragPercent = (float) height / threshold;
                refreshHeader.needReset = true;
                refreshHeader.setHeight(height);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // release reads the drag percent from the last move.
                release();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Opens the header to the given share of the refresh threshold; 0 closes it.
     */
    public void y(float rate) {
        refreshHeader.mCurrentDragPercent = rate;
        // A rate of 0.5 with threshold 128 gives 64 px. This changes neither state nor needReset.
        refreshHeader.setHeight((int) (rate * threshold));
    }

    private boolean canPull() {
        // A listener is required because release calls onRefresh on it.
        return onRefreshListener != null && getScrollY() == 0;
    }

    /**
     * A finished refresh or a short pull closes the header; a pull past the threshold starts a
     * refresh, or keeps the running one open.
     */
    private void release() {
        HeaderHelper header = refreshHeader;
        // A last percent of 0.78 does not count as reached. A percent of exactly 1 does.
        boolean reached = header.mCurrentDragPercent >= 1f;
        header.mCurrentDragPercent = 0f;
        // refreshFinished wins over everything else, so a finished refresh closes even after a
        // long pull.
        if (header.refreshFinished || (!reached && header.state != HeaderHelper.STATE_REFRESHING)) {
            header.restore(header.originalState);
        } else if (header.state == HeaderHelper.STATE_REFRESHING) {
            // During a running refresh, the header snaps back to the threshold height and the
            // listener is not called again.
            header.setHeight(threshold);
        } else {
            header.startRefreshing(threshold);
            onRefreshListener.onRefresh();
        }
    }
}
