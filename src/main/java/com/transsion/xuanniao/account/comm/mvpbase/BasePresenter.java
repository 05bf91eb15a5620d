package com.transsion.xuanniao.account.comm.mvpbase;

import android.content.Context;

import context.ContextProvider;

/**
 * Base of the account screens' presenters. The screen sets view when it is created and clears it
 * when it is destroyed, so replies that come later find no view.
 */
public class BasePresenter<V extends ContextProvider> {

    public V view;

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /** The screen's context, or null once the view is gone. */
    public Context getContext() {
        return view != null ? view.getContext() : null;
    }
}
