// Stand-in for a VAP file-loading step, under the shrunk name its callers use: hands the file to
// the player.
package com.tencent.qgame.animplayer;

public final class e_2 {
    private final AnimPlayer player;

    public e_2(AnimPlayer player) {
        this.player = player;
    }

    public void a(Object fileContainer) {
        player.a(fileContainer);
    }
}
