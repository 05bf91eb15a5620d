/*
 * Subclasses the library's request builder so chained calls hand back this class instead of the
 * parent type. The constructor passes its four arguments straight to the parent, and all state
 * lives there. Most overrides call the inherited method of the same name and cast the result.
 * GlideRequestManager creates these builders in its a(Class) method, and later chained calls flow
 * through the overrides here.
 */
package com.transsion.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.transsion.module.device.view.activity.CameraActivity;

/**
 * 此类扩展 RequestBuilder，并重写其方法，使链式调用返回本类。
 */
public final class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.k_2 {
    public GlideRequestBuilder(com.bumptech.glide.c_2 glide,
                        com.bumptech.glide.l_2 requestManager,
                        Class transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    public final GlideRequestBuilder<TranscodeType> a(i5.a_2<?> o) {
        // This cast, like the others below, throws ClassCastException at run time whenever the
        // inherited call returns an object of another class.
        return (GlideRequestBuilder) super.a(o);
    }

    public final GlideRequestBuilder<TranscodeType> M(i5.d_2<TranscodeType> object) {
        return (GlideRequestBuilder) super.M(object);
    }

    @Override
    public final com.bumptech.glide.k_2 U(CameraActivity.AlbumLoadListener object) {
        return (GlideRequestBuilder<?>) super.U(object);
    }

    @Override
    public final com.bumptech.glide.k_2 a0(String object) {
        // The string is routed through the parent's b0, so a String argument takes the same path
        // as the Object overload Z below.
        return (GlideRequestBuilder<?>) super.b0(object);
    }

    @Override
    public final com.bumptech.glide.k_2 Z(Object object) {
        return (GlideRequestBuilder<?>) super.b0(object);
    }

    @Override
    public final com.bumptech.glide.k_2 Y(Integer object) {
        return (GlideRequestBuilder<?>) super.Y(object);
    }

    @Override
    public final com.bumptech.glide.k_2 X(Uri object) {
        return (GlideRequestBuilder<?>) super.X(object);
    }

    @Override
    public final com.bumptech.glide.k_2 W(Bitmap object) {
        return (GlideRequestBuilder<?>) super.W(object);
    }

    @Override
    public final com.bumptech.glide.k_2 R_3() {
        // R_3, clone() and c_5() all go through the parent's R_3, so the three give the same kind
        // of result.
        return (GlideRequestBuilder<?>) super.R_3();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // This body never throws the declared CloneNotSupportedException itself; it reuses the
        // parent's R_3 instead of Object.clone.
        return (GlideRequestBuilder<?>) super.R_3();
    }

    @Override
    public final i5.a_2 c_5() {
        return (GlideRequestBuilder<?>) super.R_3();
    }

    @Override
    public final i5.a_2 e(t4.f_2 strategy) {
        return (GlideRequestBuilder<?>) super.e(strategy);
    }

    @Override
    public final i5.a_2 f(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<?>) super.f(strategy);
    }

    @Override
    public final i5.a_2 d(Class clazz) {
        return (GlideRequestBuilder<?>) super.d(clazz);
    }

    @Override
    public final i5.a_2 g(int resourceId) {
        return (GlideRequestBuilder<?>) super.g(resourceId);
    }

    @Override
    public final i5.a_2 h(int resourceId) {
        return (GlideRequestBuilder<?>) super.h(resourceId);
    }

    @Override
    public final i5.a_2 l() {
        // Only the inherited field t changes. The parent's l is not called, and this same builder
        // continues the chain.
        t = true;
        return this;
    }

    @Override
    public final i5.a_2 p() {
        return (GlideRequestBuilder<?>) super.p();
    }

    @Override
    public final i5.a_2 q() {
        return (GlideRequestBuilder<?>) super.q();
    }

    @Override
    public final i5.a_2 r() {
        return (GlideRequestBuilder<?>) super.r();
    }


    @Override
    public final i5.a_2 w(int overrideWidth, int overrideHeight) {
        // Width and height pass through unchanged; this class applies no range check of its own.
        return (GlideRequestBuilder<?>) super.w(overrideWidth, overrideHeight);
    }


    @Override
    public final i5.a_2 y(int drawableResId) {
        return (GlideRequestBuilder<?>) super.y(drawableResId);
    }

    @Override
    public final i5.a_2 z(Drawable drawable) {
        return (GlideRequestBuilder<?>) super.z(drawable);
    }

    @Override
    public final i5.a_2 A(Priority priority) {
        return (GlideRequestBuilder<?>) super.A(priority);
    }

    @Override
    public final i5.a_2 D(r4.c_2 option, Object value) {
        return (GlideRequestBuilder<?>) super.D(option, value);
    }

    @Override
    public final i5.a_2 E(r4.b_2 key) {
        return (GlideRequestBuilder<?>) super.E(key);
    }

    @Override
    public final i5.a_2 F(boolean value) {
        return (GlideRequestBuilder<?>) super.F(value);
    }

    @Override
    public final i5.a_2 G(Resources.Theme theme) {
        return (GlideRequestBuilder<?>) super.G(theme);
    }

    @Override
    public final i5.a_2 K() {
        return (GlideRequestBuilder<?>) super.K();
    }
}
