// Stand-in for the VAP HardDecoder, with the shrunk member names its callers use: the decoder's
// state, and its end and failure reports to the player's listener.
package com.tencent.qgame.animplayer;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

public final class HardDecoder implements SurfaceTexture.OnFrameAvailableListener {
    public final AnimPlayer a;
    public l_2 b;
    // The audio and video threads.
    public final PlayThread c = new PlayThread();
    public final PlayThread d = new PlayThread();
    // Output width and height given to the render.
    public int e;
    public int f;
    public SurfaceTexture m;
    public Surface l;
    // Video width and height, and the aligned ones.
    public int p;
    public int q;
    public int r;
    public int s;
    // Whether frames are read from buffers instead of a surface.
    public boolean t;

    public HardDecoder(AnimPlayer player) {
        a = player;
    }

    public static final class PlayThread {
        public HandlerThread a;
        public Handler b;
    }

    // The video size is known.
    public void a(int width, int height) {
    }

    // Stops and releases the codec and extractor; the playback is complete when it ran.
    public void b(MediaCodec codec, MediaExtractor extractor, boolean completed) {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // Not started.
            }
            codec.release();
        }
        if (extractor != null) {
            extractor.release();
        }
        a.p = false;
        if (completed && a.d != null) {
            a.d.onVideoComplete();
        }
    }

    public void onFailed(int errorType, String errorMsg) {
        if (a.d != null) {
            a.d.onFailed(errorType, errorMsg);
        }
    }

    public void onVideoDestroy() {
        if (a.d != null) {
            a.d.onVideoDestroy();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
