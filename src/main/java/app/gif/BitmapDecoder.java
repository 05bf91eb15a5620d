/*
 * Turns a frame decoder into a bitmap resource by taking its next frame and wrapping it together
 * with the bitmap pool.
 */
package app.gif;

import java.io.IOException;

import engine.Resource;
import gifdecoder.FrameDecoder;
import load.DecodeOptions;
import load.Transcoder;
import pool.BitmapStore;
import resource.BitmapResources;

public final class BitmapDecoder implements Transcoder {

    public final BitmapStore bitmapPool;

    public BitmapDecoder(BitmapStore bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // Width, height and options are not used; the frame comes from getNextFrame unchanged.
        return BitmapResources.obtain(((FrameDecoder)source).getNextFrame(), bitmapPool);
    }

    @Override
    public boolean handles(Object source, DecodeOptions options) throws IOException {
        FrameDecoder decoder = (FrameDecoder) source;
        // Accepts every source.
        return true;
    }
}
