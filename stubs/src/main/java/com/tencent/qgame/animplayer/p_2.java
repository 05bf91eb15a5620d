// Stand-in for the VAP player's YUV render (for widths not a multiple of 16), under the shrunk
// name its callers use. It draws nothing.
package com.tencent.qgame.animplayer;

import android.graphics.SurfaceTexture;

public final class p_2 extends o_2 {
    public p_2(SurfaceTexture surfaceTexture) {
        super(surfaceTexture);
    }
}
