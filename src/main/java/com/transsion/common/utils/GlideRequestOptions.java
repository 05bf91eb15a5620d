package com.transsion.common.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 这个类的作用：它将Glide的请求选项扩展到一个层次结构中，这样可以在RequestOptions类中继续使用方法链。
 */
public final class GlideRequestOptions extends i5.e_2 {
    @Override
    public final GlideRequestOptions a(i5.a_2<?> o) {
        // The cast throws ClassCastException at run time if the parent returns an object of
        // another class; the same holds for every cast below.
        return (GlideRequestOptions) super.a(o);
    }

    @Override
    public final i5.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone() returns the parent's c_5 result, the same value the c_5 override at the end
        // yields, so both paths behave alike.
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public final i5.a_2 d(Class clazz) {
        return (GlideRequestOptions) super.d(clazz);
    }

    @Override
    public final i5.a_2 e(t4.f_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public final i5.a_2 f(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public final i5.a_2 g(int resourceId) {
        return (GlideRequestOptions) super.g(resourceId);
    }

    @Override
    public final i5.a_2 h(int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }


    @Override
    public final i5.a_2 l() {
        // Only the inherited field t changes. The parent's l is not called, and this same object
        // is returned.
        t = true;
        return this;
    }

    @Override
    public final i5.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final i5.a_2 q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public final i5.a_2 r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    public final void u(a5.h_2 obj) {
        // Passes obj to J with false as the second argument. Because the method is void, nothing
        // is handed back for chaining.
        J(obj,false);
    }

    @Override
    public final void v(q4.m_2 target) {
        // Passes q4.k_2.class together with target to I, again with false as the final argument.
        I(q4.k_2.class, target,false);
    }

    @Override
    public final i5.a_2 w(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.w(overrideWidth, overrideHeight);
    }

    @Override
    public final i5.a_2 y(int resourceId) {
        return (GlideRequestOptions) super.y(resourceId);
    }

    @Override
    public final i5.a_2 z(Drawable drawable) {
        return (GlideRequestOptions) super.z(drawable);
    }

    @Override
    public final i5.a_2 A(Priority priority) {
        return (GlideRequestOptions) super.A(priority);
    }

    @Override
    public final i5.a_2 D(r4.c_2 option, Object value) {
        return (GlideRequestOptions) super.D(option, value);
    }

    @Override
    public final i5.a_2 E(r4.b_2 key) {
        return (GlideRequestOptions) super.E(key);
    }

    @Override
    public final i5.a_2 F(boolean value) {
        return (GlideRequestOptions) super.F(value);
    }

    @Override
    public final i5.a_2 G(Resources.Theme theme) {
        return (GlideRequestOptions) super.G(theme);
    }

    @Override
    public final i5.a_2 K() {
        return (GlideRequestOptions) super.K();
    }

    @Override
    public final i5.a_2 c_5() {
        return (GlideRequestOptions) super.c_5();
    }
}
