// Stand-in for the VAP AnimPlayer, with the shrunk member names its callers use. It holds the
// playback settings; there is no renderer, so a started playback completes at once.
package com.tencent.qgame.animplayer;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import java.util.ArrayList;
import java.util.List;

public final class AnimPlayer {
    // The view to draw in.
    public final AnimView a;
    // The listener of playback events, and the one asked to accept a file's config.
    public IAnimListener d;
    public IAnimListener c;
    // Config parser.
    public final ConfigParser r = new ConfigParser();
    // Plugins.
    public final Plugins s = new Plugins();
    // Whether version 1 files are played, the default video mode and the default fps.
    public boolean k;
    public int l = 1;
    public int g = 30;
    // Whether a playback is running, and whether threads are kept after it.
    public boolean p;
    public boolean m;

    public AnimPlayer(AnimView view) {
        a = view;
    }

    // Starts playing the file; with nothing to draw it is complete at once.
    public void a(Object fileContainer) {
        p = false;
        if (d != null) {
            d.onVideoComplete();
        }
    }

    public static final class ConfigParser {
        // The last parsed config.
        public a_2 b;

        // Reads the file's config; 0 when it is usable.
        public int b(Object fileContainer, boolean enableVersion1, int defaultVideoMode, int defaultFps) {
            b = new a_2();
            return 0;
        }
    }

    public static final class Plugins {
        public final List<Plugin> b = new ArrayList<>();
    }

    public interface Plugin {
        void onDestroy();
    }
}
