/*
 * FrameLayout that hosts one inflated layout and looks up view ids inside it. addContextView must
 * run before getTargetView is called with a real id; the id TYPE_ADD_CONTENT_VIEW returns the stub
 * itself instead. Of the TranRemoteInterface callbacks, only onDestroy acts, by removing the child
 * views.
 */
package com.transsion.secondaryhome.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.secondaryhome.common.KolunKeep;

@KolunKeep
public class DefaultStubView extends FrameLayout implements TranRemoteInterface {
    View mContentView;

    public static final int TYPE_ADD_CONTENT_VIEW = -100;

    public DefaultStubView(Context context) {
        super(context);
    }

    /**
     * Replaces any previous content. The layout is inflated against this parent without attaching,
     * so its root gets layout params, and both dimensions are then forced to MATCH_PARENT.
     */
    public void addContextView(int layoutResID) {
        removeAllViews();
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, this, false);
        ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
        // Null when the inflated root has no layout params; new FrameLayout params that fill the
        // parent are used instead.
        if (contentParams == null) {
            contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            contentParams.width = LayoutParams.MATCH_PARENT;
            contentParams.height = LayoutParams.MATCH_PARENT;
        }

        addView(mContentView, contentParams);
    }

    /**
     * Returns null when the id is not found in the content; throws IllegalArgumentException if no
     * content has been added yet.
     */
    public View getTargetView(int viewId) {
        if (TYPE_ADD_CONTENT_VIEW == viewId) {
            return this;
        }
        if (mContentView == null) {
            throw new IllegalArgumentException("addContextView  fist!!!!");
        }
        return mContentView.findViewById(viewId);
    }


    @Override
    public void onPreShow() {
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDestroy() {
        // mContentView is not cleared, so later lookups still search the removed layout.
        removeAllViews();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }
}
