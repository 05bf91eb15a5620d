/*
 * Decodes a bitmap from a file descriptor. It wraps the descriptor, together with two values from
 * the wrapped decoder, in an input object and passes that, with the requested size and options, to
 * the wrapped decoder. handles refuses large files on some manufacturers' devices and refuses
 * every source when running under Robolectric.
 */
package image.decode;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import engine.Resource;
import load.Options;
import load.ResourceDecoder;

import java.io.IOException;

public final class ParcelFileBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {

    public final com.bumptech.glide.load.resource.bitmap.a_2 bitmapDecoder;

    public ParcelFileBitmapDecoder(com.bumptech.glide.load.resource.bitmap.a_2 bitmapDecoder) {
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final Resource<Bitmap> decode(ParcelFileDescriptor source, int width, int height, Options options) throws IOException {
        // The wrapped decoder is read into a local once, so the input object and the call use the
        // same instance.
        com.bumptech.glide.load.resource.bitmap.a_2 decoder = bitmapDecoder;
        return decoder.a(new com.bumptech.glide.load.resource.bitmap.b_2.c_2(source, decoder.d, decoder.c), width, height, options, com.bumptech.glide.load.resource.bitmap.a_2.k);
    }

    @Override
    public final boolean handles(ParcelFileDescriptor source, Options options) throws IOException {
        // Starts as accepted and is cleared by either rejection rule below.
        boolean allHeightAvailable = true;
        String manufacturer = Build.MANUFACTURER;
        // The match ignores case, so "Honor" counts too. The size limit is 512 * 1024 * 1024 =
        // 536,870,912 bytes, which fits in an int before it is compared with the long stat size.
        boolean isHuaWei = "HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
        // files above 512 MiB are not decoded from a descriptor on these devices
        if (isHuaWei && source.getStatSize() > 512 * 1024 * 1024)
            allHeightAvailable = false;
        // Robolectric test runs report this fingerprint, so descriptor decoding is turned off
        // there whatever the file size.
        if (allHeightAvailable && "robolectric".equals(Build.FINGERPRINT))
            allHeightAvailable = false;

        return allHeightAvailable;
    }
}
