/*
 * Turns an android.resource URI into a bitmap. It loads the URI as a drawable through the drawable
 * loader, then passes that drawable, the requested width and height, and the bitmap pool to the
 * drawable-to-bitmap converter.
 */
package image.decode;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import drawable.DrawableLoader;
import engine.Resource;
import load.Options;
import load.ResourceDecoder;
import pool.BitmapPool;

import java.io.IOException;

public final class UriDrawableDecoder implements ResourceDecoder<Uri, Bitmap> {

    public final BitmapPool bitmapPool;
    public final DrawableLoader uriLoader;

    public UriDrawableDecoder(DrawableLoader uriLoader, BitmapPool bitmapPool) {
        this.uriLoader = uriLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource<Bitmap> decode(Uri source, int width, int height, Options options) throws IOException {
        Resource<Drawable> resource = uriLoader.load(source, options);
        // When the loader returns no drawable resource, this decoder returns null instead of a
        // bitmap, so callers must handle a missing result.
        if (resource == null) {
            return null;
        }
        return DrawableToBitmapConverter.convert(bitmapPool, resource.get(), width, height);
    }

    @Override
    public final boolean handles(Uri source, Options options) throws IOException {
        // Only android.resource URIs are accepted. Content, file and other schemes return false,
        // and so does a URI with no scheme, because a null scheme does not equal the constant.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }
}
