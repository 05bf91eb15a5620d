/*
 * Builds image decoders from the context's resources, fields of the Glide instance and the
 * registry itself, then hands each one to the registry along with a source type (ByteBuffer or
 * InputStream), a result type and a string label. Bitmap results get two decoder chains: one built
 * on downsampler and one built on webpBitmapDecoder. Results of type q4.k_2 come from
 * animationDecoder. Last, an encoder for q4.k_2 is put at the front of the registry's encoder
 * list.
 */
package com.bumptech.glide.integration.webp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.caltenex.health.HalfHourDataHelper;

import g5.d_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WebpGlideLibraryModule extends d_2 {
    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        Resources resources = context.getResources();
        u4.c_2 bitmapPool = glide.a;
        // One downsampler instance backs both byteBufferDecoder and streamDecoder, so both source
        // types share the same bitmapPool and display metrics.
        q4.j_2 downsampler = new q4.j_2(
                registry.d(), resources.getDisplayMetrics(), bitmapPool, glide.d);
        q4.a_2 webpBitmapDecoder = new q4.a_2(glide.d, bitmapPool);
        q4.c_2 byteBufferDecoder = new q4.c_2(downsampler);
        q4.f_2 streamDecoder = new q4.f_2(downsampler, glide.d);
        q4.d_2 animationDecoder = new q4.d_2(context, glide.d, bitmapPool);
        String BITMAP = "Bitmap";
        String BITMAP_DRAWABLE = "BitmapDrawable";
        String PREPEND_ALL = "legacy_prepend_all";
        registry.g(byteBufferDecoder, ByteBuffer.class, Bitmap.class, BITMAP);
        registry.g(streamDecoder, InputStream.class, Bitmap.class, BITMAP);
        // Each BitmapDrawable entry wraps an already built Bitmap decoder together with resources
        // instead of decoding on its own.
        registry.g(new a5.a_2<>(resources, byteBufferDecoder), ByteBuffer.class, BitmapDrawable.class, BITMAP_DRAWABLE);
        registry.g(new a5.a_2<>(resources, streamDecoder), InputStream.class, BitmapDrawable.class, BITMAP_DRAWABLE);
        registry.g(new q4.b_2(webpBitmapDecoder), ByteBuffer.class, Bitmap.class, BITMAP);
        registry.g(new q4.e_2(webpBitmapDecoder), InputStream.class, Bitmap.class, BITMAP);
        registry.g(animationDecoder, ByteBuffer.class, q4.k_2.class, PREPEND_ALL);
        registry.g(new q4.g_2(animationDecoder, glide.d), InputStream.class, q4.k_2.class, PREPEND_ALL);
        HalfHourDataHelper encoder = new HalfHourDataHelper();
        // Insert the encoder ahead of the already registered ones
        h5.d_2 resourceEncoders = registry.d;
        synchronized (resourceEncoders) {
            // Index 0 places this entry ahead of every entry already in the list, and the lock on
            // resourceEncoders is held for the insert.
            resourceEncoders.a.add(0, new h5.d_2.a_2(q4.k_2.class, encoder));
        }
    }
}
