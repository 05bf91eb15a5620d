// Stand-in for JieLi's watch image converter (com.jieli.bmp_convert): the converter.
package com.jieli.bmp_convert;

/**
 * The converter to the watch's image format is native code that isn't here, so every conversion
 * reports failure.
 */
public class BmpConvert {
    public void bitmapConvert(int type, String inPath, String outPath, OnConvertListener listener) {
        c(listener, inPath);
        listener.onStop(false, outPath);
    }

    public static void c(OnConvertListener listener, String path) {
        listener.onStart(path);
    }
}
