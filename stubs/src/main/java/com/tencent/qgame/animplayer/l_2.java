// Stand-in for the VAP player's IRender, under the shrunk name its callers use.
package com.tencent.qgame.animplayer;

public interface l_2 {
    // The external texture id frames are decoded into.
    int c();

    // Clears the drawn frame.
    void h();

    // Releases the texture.
    void b();
}
