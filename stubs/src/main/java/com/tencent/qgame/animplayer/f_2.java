// Stand-in for a VAP playback step, under the shrunk name its callers use: c() plays the file, a()
// reports that it could not.
package com.tencent.qgame.animplayer;

public final class f_2 {
    private final AnimPlayer player;

    public f_2(AnimPlayer player) {
        this.player = player;
    }

    public void c(Object fileContainer) {
        player.a(fileContainer);
    }

    public void a() {
        player.p = false;
        if (player.d != null) {
            player.d.onFailed(10003, "0x3 play fail");
        }
    }
}
