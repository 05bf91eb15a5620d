/*
 * Decode option keys for GIF loading, with their defaults: DecodeFormat.DEFAULT, and animation
 * enabled because DISABLE_ANIMATION defaults to false, which StreamGifDecoder.handles reads.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;

import load.DecodeOption;

public final class GifOptions {
    public static final DecodeOption<DecodeFormat> DECODE_FORMAT = DecodeOption.of(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final DecodeOption<Boolean> DISABLE_ANIMATION = DecodeOption.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
