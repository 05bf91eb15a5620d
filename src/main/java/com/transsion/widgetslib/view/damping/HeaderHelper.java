package com.transsion.widgetslib.view.damping;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.widgetslib.view.OSLoadingView;

/**
 * The pull-to-refresh header of an OSDampingLayout: a spinner and a line of text, shown as tall as
 * the content has been pulled down.
 */
public class HeaderHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_REFRESHING = 2;

    public final LinearLayout headerView;
    public final OSLoadingView loadingView;
    public final TextView refreshText;
    // The state the header returns to after a refresh.
    public final int originalState = STATE_IDLE;
    public int state = STATE_IDLE;
    // How far the current drag has gone, 1 at the refresh threshold; 0 while no finger pulls.
    public float mCurrentDragPercent;
    public boolean refreshFinished;
    // True while the header is open and has to be closed again.
    public boolean needReset;

    public HeaderHelper(Context context) {
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        loadingView = new OSLoadingView(context);
        loadingView.setVisibility(ViewGroup.GONE);
        headerView.addView(loadingView, new LinearLayout.LayoutParams(size, size));
        refreshText = new TextView(context);
        headerView.addView(refreshText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Shows the header height for a pull of the given distance.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    public void startRefreshing(int height) {
        state = STATE_REFRESHING;
        needReset = true;
        refreshFinished = false;
        refreshText.setText("");
        loadingView.setVisibility(ViewGroup.VISIBLE);
        loadingView.start();
        setHeight(height);
    }

    /**
     * Closes the header and puts it back into the given state.
     */
    public void restore(int state) {
        this.state = state;
        mCurrentDragPercent = 0f;
        needReset = false;
        loadingView.stop();
        loadingView.setVisibility(ViewGroup.GONE);
        refreshText.setText("");
        setHeight(0);
    }
}
