/*
 * Drives GIF playback by loading one frame at a time through an image request and showing each
 * frame at its scheduled time. loadNextFrame advances the decoder, builds a FrameTarget stamped
 * with the uptime when the frame is due, and starts a request. The target's onResourceReady posts
 * message 1 for that time. The main-looper handler then calls onFrameReady, which swaps in the new
 * frame, notifies listeners, sends the previous frame off with message 2 and calls loadNextFrame
 * again. isRunning, isLoading, isRecycling and pendingTarget gate this loop.
 */
package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import bitmap.BitmapTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Preconditions;
import engine.CacheStrategy;
import gifdecoder.FrameDecoder;
import gifdecoder.StandardFrameDecoder;
import load.ImageTransform;
import pool.BitmapStore;
import request.ImageRequestOptions;
import signature.ValueKey;
import target.ImageTarget;
import transition.ImageTransition;
import util.ImageUtils;

import java.util.ArrayList;

public final class GifFrameLoader {
    public RequestBuilder<Bitmap> requestBuilder;
    public final Handler handler;
    public final ArrayList callbacks;
    public final BitmapStore bitmapPool;
    public final FrameDecoder gifDecoder;
    public boolean isRunning;
    /**
     * isLoading stays true from the start of a request until onFrameReady, so only one frame
     * request is in flight at a time.
     */
    public boolean isLoading;
    public boolean isRecycling;
    /**
     * Holds a frame that finished while playback was stopped; loadNextFrame shows it before
     * loading anything new.
     */
    public FrameTarget pendingTarget;
    public FrameTarget nextFrame;
    /**
     * The first frame passed to setFrameTransform is kept here until the first loaded frame
     * replaces it, and is then put back into the bitmap pool.
     */
    public Bitmap pendingBitmap;
    public int bitmapSize;
    public int width;
    public int height;
    public FrameTarget currentFrame;
    public final RequestManager requestManager;
    public ImageTransform<Bitmap> frameTransformation;

    public final class FrameHandler implements Handler.Callback {
        // what == 1: a frame has finished loading, what == 2: a frame target can be cleared
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                GifFrameLoader.this.onFrameReady((FrameTarget) msg.obj);
                return true;
            } else if (msg.what == 2) {
                FrameTarget target = (FrameTarget) msg.obj;
                GifFrameLoader.this.requestManager.d(target);
                return false;
            } else {
                return false;
            }
        }
    }

    public static final class FrameTarget extends ImageTarget {
        public Bitmap resource;
        public final Handler handler;
        public final int frameIndex;
        public final long frameTime;

        public FrameTarget(Handler handler, int frameIndex, long frameTime) {
            this.handler = handler;
            this.frameIndex = frameIndex;
            this.frameTime = frameTime;
        }

        @Override
        public final void onResourceReady(Object resource, ImageTransition transition) {
            Bitmap bitmap = (Bitmap) resource;
            this.resource = bitmap;
            Handler handler = this.handler;
            // sendMessageAtTime uses the uptime clock, which matches frameTime built from
            // SystemClock.uptimeMillis, so a frame that loads early still waits until it is due.
            handler.sendMessageAtTime(handler.obtainMessage(1, this), this.frameTime);
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
            this.resource = null;
        }
    }

    public interface FrameListener {
        void onFrameChanged();
    }

    public GifFrameLoader(Glide glide, StandardFrameDecoder gifDecoder, int width, int height, BitmapTransform transformation, Bitmap firstFrame) {
        BitmapStore bitmapPool = glide.a;
        ContextWrapper context = glide.c;
        RequestManager requestManager = Glide.e(context.getBaseContext());
        RequestBuilder<Bitmap> requestBuilder = Glide.e(context.getBaseContext()).b().a(((ImageRequestOptions)((ImageRequestOptions)ImageRequestOptions.cacheStrategyOf(CacheStrategy.NONE).applyDefaults())
                .skipMemoryCache(true)).overrideSize(width, height));

        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        // The handler runs on the main looper, so onFrameReady and the listener calls run on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandler());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        setFrameTransform(transformation, firstFrame);
    }

    public final void setFrameTransform(ImageTransform<Bitmap> transformation, Bitmap firstFrame) {
        Preconditions.checkNotNull(transformation);
        this.frameTransformation = transformation;
        Preconditions.checkNotNull(firstFrame);
        this.pendingBitmap = firstFrame;
        this.requestBuilder = this.requestBuilder.a(new ImageRequestOptions().withTransform(transformation, true));
        // Size and dimensions come from the first frame, which the check just above requires to be
        // non-null.
        this.bitmapSize = ImageUtils.byteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    public final void loadNextFrame() {
        FrameTarget nextTarget;
        if (!this.isRunning || this.isLoading) {
            return;
        }
        if (this.pendingTarget != null) {
            nextTarget = this.pendingTarget;
            this.pendingTarget = null;
            onFrameReady(nextTarget);
            return;
        }
        this.isLoading = true;
        FrameDecoder gifDecoder = this.gifDecoder;
        // The delay is read before advance and then added to the current time: at uptime 5000 with
        // a delay of 100, the new target is due at 5100.
        int delay = gifDecoder.getNextDelay();
        long next = SystemClock.uptimeMillis() + delay;
        gifDecoder.advance();
        this.nextFrame = new FrameTarget(this.handler, gifDecoder.getCurrentFrameIndex(), next);
        RequestBuilder<Bitmap> builder = this.requestBuilder;
        // Each frame request gets a new random value as its signature.
        ValueKey signature = new ValueKey(Math.random());
        RequestBuilder<Bitmap> request = builder.a((ImageRequestOptions) new ImageRequestOptions().withSignature(signature)).Z(gifDecoder);
        request.T(this.nextFrame, request);
    }

    public final void onFrameReady(FrameTarget target) {
        this.isLoading = false;
        // While recycling, a finished frame is never shown; it is sent for clearing straight away.
        if (this.isRecycling) {
            this.handler.obtainMessage(2, target).sendToTarget();
            return;
        }

        // Playback is stopped, so the frame is kept and a later loadNextFrame replays it instead
        // of loading another.
        if (!this.isRunning) {
            this.pendingTarget = target;
            return;
        }

        // A target with no bitmap is not shown, but loading still continues below.
        if (target.resource != null) {
            if (this.pendingBitmap != null) {
                this.bitmapPool.put(this.pendingBitmap);
                this.pendingBitmap = null;
            }
            FrameTarget previous = this.currentFrame;
            this.currentFrame = target;
            int i = this.callbacks.size();
            // Listeners are called from the last index to the first.
            while (--i >= 0) {
                FrameListener callback = (FrameListener) this.callbacks.get(i);
                callback.onFrameChanged();
            }
            // The old frame is sent off only after every listener has been told about the new one.
            if (previous != null) {
                this.handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        loadNextFrame();
    }
}
