// Stand-in for BannerViewPager's BaseBannerAdapter: the adapter of the banner pages.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    // A page's click. The app sets no page-click listener, so there is no one to tell.
    public static <T> void c(BaseBannerAdapter<T> adapter, BaseViewHolder<T> holder, View view) {
    }
}
