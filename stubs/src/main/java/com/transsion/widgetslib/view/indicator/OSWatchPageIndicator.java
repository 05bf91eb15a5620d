// Stand-in for the widgets library's watch-style page indicator: it keeps the marker state that its
// pager writes; drawing the markers is the library's and is left out.
package com.transsion.widgetslib.view.indicator;

import android.content.Context;
import android.view.View;

public class OSWatchPageIndicator extends View {
    public int mScrollState;
    public int mCurrentMarkerIndex;
    public int mNextMarkerIndex;
    public int mFinalMarkerIndex;
    public float mPercent;
    private int direction;

    public OSWatchPageIndicator(Context context) {
        super(context);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getScrollState() {
        return mScrollState;
    }
}
