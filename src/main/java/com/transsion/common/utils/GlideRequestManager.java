/*
 * Subclasses the library's request manager so the builders it creates are GlideRequestBuilder
 * instances. Builders are made in a(Class), using the parent's fields a and b as the first and
 * last constructor arguments and this manager as the second. The other load overloads call the
 * parent and cast. Options given to j are first brought into GlideRequestOptions form and then
 * stored.
 */
package com.transsion.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * 扩展 RequestManager，使其创建的请求构建器为 GlideRequestBuilder。
 */
public final class GlideRequestManager extends com.bumptech.glide.l_2 {

    public GlideRequestManager(com.bumptech.glide.c_2 glide,
                        com.bumptech.glide.manager.g_2 lifecycle,
                        com.bumptech.glide.manager.l_2 treeNode,
                        Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    /**
     * 创建 GlideRequestBuilder 作为请求构建器。
     */
    @Override
    public final com.bumptech.glide.k_2 a(Class resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public final com.bumptech.glide.k_2 b() {
        return (GlideRequestBuilder<?>) super.b();
    }


    @Override
    public final com.bumptech.glide.k_2 c() {
        return (GlideRequestBuilder<?>) super.c();
    }

    @Override
    public final GlideRequestBuilder<Drawable> f(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.f(resourceId);
    }

    @Override
    public final GlideRequestBuilder<Drawable> h(String string) {
        return (GlideRequestBuilder<Drawable>) super.h(string);
    }

    @Override
    public final com.bumptech.glide.k_2 e(Uri uri) {
        return (GlideRequestBuilder<?>) super.e(uri);
    }

    @Override
    public final com.bumptech.glide.k_2 g(Object object) {
        return (GlideRequestBuilder<?>) super.g(object);
    }

    @Override
    public final void j(i5.e_2 requestOptions) {
        // 非 GlideRequestOptions 时先包装成 GlideRequestOptions
        if (!(requestOptions instanceof GlideRequestOptions)) {
            // A plain options object is applied onto a fresh GlideRequestOptions through a(), so
            // the stored value keeps the subclass type. An instance that already is one is used as
            // is.
            requestOptions = new GlideRequestOptions().a(requestOptions);
        }
        synchronized (this) {
            // The c_5() then b() chain and the write to j both run under this manager's monitor,
            // which is shared with any other code synchronized on it.
            this.j = requestOptions.c_5().b();
        }
    }
}
