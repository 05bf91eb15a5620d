package com.transsion.xuanniao.account.comm.mvpbase;

/**
 * Base of the account screens' presenters. The screen sets view when it is created and clears it
 * when it is destroyed, so replies that come later find no view.
 */
public class BasePresenter<V> {

    public V view;

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
