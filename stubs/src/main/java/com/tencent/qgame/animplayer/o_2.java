// Stand-in for the VAP player's default render, under the shrunk name its callers use. There is no
// GL here, so it owns no texture and draws nothing.
package com.tencent.qgame.animplayer;

import android.graphics.SurfaceTexture;

public class o_2 implements l_2 {
    protected final SurfaceTexture surfaceTexture;

    public o_2(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    // Sets the video's width and height.
    public void e(int width, int height) {
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public void h() {
    }

    @Override
    public void b() {
    }
}
